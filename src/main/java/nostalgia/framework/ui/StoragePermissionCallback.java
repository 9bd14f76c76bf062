/*
 * Handles the storage permission answer for the splash: on grant, a missing game file starts
 * LaunchTask, which copies it and opens the gallery, while an existing file opens the gallery
 * through a different action at once; on denial the splash just finishes.
 */
package nostalgia.framework.ui;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;

/**
 * Continues the splash flow once the storage permission request is answered.
 */
class StoragePermissionCallback implements PermissionUtils.SimpleCallback {
    final SplashActivity activity;
    final File file;

    StoragePermissionCallback(SplashActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onGranted() {
        if (!file.exists()) {
            activity.new LaunchTask().execute();
        } else {
            Intent intent = new Intent();
            intent.setAction("nostalgia.gbc.GALLERY4");
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onDenied() {
        activity.finish();
    }
}
