/*
 * Emulator whose start and frame calls go straight to the bridge a subclass supplies; start passes
 * the game's absolute path, so the game must not be null.
 */
package nostalgia.framework.base;

import emulator.core.Emulator;

import java.nio.ByteBuffer;

import nostalgia.framework.ui.gamegallery.GameDescription;

public abstract class JniEmulator implements Emulator {
    public abstract JniBridge getJniBridge();

    @Override
    public boolean start(GameDescription game) {
        return getJniBridge().loadGame(game.path);
    }

    @Override
    public void emulateFrame(ByteBuffer frame) {
        getJniBridge().emulate(frame);
    }
}
