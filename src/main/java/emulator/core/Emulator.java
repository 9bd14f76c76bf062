/*
 * Contract between the screens and an emulation core: it describes the system and its video, loads
 * a game, renders frames into a buffer and applies cheat codes.
 */
package emulator.core;

import java.nio.ByteBuffer;

import nostalgia.framework.ui.gamegallery.GameDescription;

public interface Emulator {
    EmulatorInfo getSystemInfo();

    VideoInfo getVideoInfo(GameDescription description);

    /** Loads the game into the core; false when it can't be loaded. */
    boolean start(GameDescription game);

    /** Emulates one frame into the direct buffer. */
    void emulateFrame(ByteBuffer frame);

    void applyCheat(String cheat);
}
