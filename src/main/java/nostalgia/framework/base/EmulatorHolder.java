/*
 * Process-wide static slot that the application writes once and that is read later to find the
 * core class.
 */
package nostalgia.framework.base;

import emulator.core.Emulator;

/** Holds the emulator class that the application registers at start. */
public class EmulatorHolder {
    private static Class<? extends Emulator> emulatorClass;

    public static void setEmulatorClass(Class<? extends Emulator> clazz) {
        emulatorClass = clazz;
    }

    public static Class<? extends Emulator> getEmulatorClass() {
        return emulatorClass;
    }
}
