/*
 * Timer callbacks run on the Timer's own thread, so run only posts requestStoragePermission to the
 * activity's UI thread.
 */
package nostalgia.framework.ui;

import java.util.TimerTask;

/** Ends the splash delay by asking for storage on the UI thread. */
class SplashTimerTask extends TimerTask {
    private final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::requestStoragePermission);
    }
}
