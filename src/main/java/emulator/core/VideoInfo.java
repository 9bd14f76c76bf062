/*
 * Plain description of one video mode: name, frame rate and size.
 */
package emulator.core;

public abstract class VideoInfo {
    public String name;
    public int fps;
    public int width;
    public int height;

    public abstract int getType();
}
