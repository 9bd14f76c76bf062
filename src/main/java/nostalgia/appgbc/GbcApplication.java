/*
 * Registers GbcSystem as the emulator class once base application startup has run, and reports ads
 * as disabled.
 */
package nostalgia.appgbc;

import emulator.core.BaseApplication;

import nostalgia.framework.base.EmulatorHolder;

public class GbcApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        EmulatorHolder.setEmulatorClass(GbcSystem.class);
    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }
}
