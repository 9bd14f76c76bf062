/*
 * Stand-in for PermissionUtils of com.blankj:utilcodex, whose AAR Maven can't resolve: only the
 * members this app calls. It asks the system for the requested runtime permissions and answers
 * the callback.
 */
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    private static final String STORAGE_GROUP = "android.permission-group.STORAGE";

    /** The callback that PermissionActivity answers. */
    private static SimpleCallback pending;

    private final List<String> permissions = new ArrayList<String>();
    private SimpleCallback callback;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            if (STORAGE_GROUP.equals(permission)) {
                this.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                this.permissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Application app = currentApplication();
        for (String permission : permissions) {
            if (app.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                pending = callback;
                // Every listed permission is asked for again, even ones already granted; the
                // library itself asks only for those not yet granted.
                app.startActivity(new Intent(app, PermissionActivity.class)
                        .putExtra("permissions", permissions.toArray(new String[0]))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
        callback.onGranted();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            SimpleCallback callback = pending;
            pending = null;
            finish();
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
