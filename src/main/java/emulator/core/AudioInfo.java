/*
 * Plain description of one audio output: its name, channels, sample encoding, buffer size and
 * rate.
 */
package emulator.core;

public abstract class AudioInfo {
    public enum SoundEncoding {
        PCM16
    }

    public String name;
    public boolean isStereo;
    public SoundEncoding encoding;
    public int bufferSize;
    public int rate;

    public abstract int getType();
}
