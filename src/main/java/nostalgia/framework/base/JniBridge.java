/*
 * loadGame and enableCheat return a boolean, and emulate writes one frame into the buffer it is
 * given.
 */
package nostalgia.framework.base;

import java.nio.ByteBuffer;

/** Natives of the emulation core; a subclass loads the library that implements them. */
public abstract class JniBridge {
    public native boolean loadGame(String path);

    public native void emulate(ByteBuffer frame);

    public native boolean enableCheat(String code, int type);
}
