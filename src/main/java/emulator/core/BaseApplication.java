/*
 * Application base for the app; each subclass answers whether ads are shown.
 */
package emulator.core;

import android.app.Application;

public abstract class BaseApplication extends Application {
    public abstract boolean isAdEnabled();
}
