/*
 * Splash screen that shows its layout and schedules SplashTimerTask after 500 ms.
 * requestStoragePermission passes the storage permission answer and the destination file to
 * StoragePermissionCallback, which either runs LaunchTask or opens the gallery. LaunchTask copies
 * the bundled game from assets to the external storage root in the background, then opens the
 * gallery by action and finishes.
 */
package nostalgia.framework.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import emulator.core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

/**
 * Splash activity that copies the bundled game and opens the gallery.
 */
public class SplashActivity  extends Activity {

    private void copyAssetsToStorage() {
        AssetManager assetManager = getAssets();
        String[] files = null;

        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        // Each listed asset triggers one pass, yet every pass opens the asset named by game_name
        // and writes it to the same file; filename only appears in the error log.
        for (String filename : files) {
            String str=Environment.getExternalStorageDirectory().getAbsolutePath();
            File outFile = new File( str,getString(R.string.game_name));
            // Try-with-resources closes both streams even when copying fails; an IOException is
            // logged and the loop moves on.
            try (InputStream in = assetManager.open(getString(R.string.game_name));
                 FileOutputStream out = new FileOutputStream(outFile)) {

                copyStream(in, out);
                out.flush();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }
        }
    }
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 at end of stream; only the bytes actually read are written, so a final
        // 300-byte chunk writes 300, not 1024.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // continue after a short splash delay
        new Timer().schedule(new SplashTimerTask(this), 500L);
    }

    class LaunchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            copyAssetsToStorage();
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // Runs on the main thread after the copy; finish closes the splash once the gallery is
            // started.
            Intent intent = new Intent();
            intent.setAction("nostalgia.gbc.GALLERY2");
            startActivity(intent);
            finish();
        }

    }
    @TargetApi(16)
    final void requestStoragePermission() {

        // Same path copyAssetsToStorage writes to, so the callback can tell whether the game was
        // already copied.
        File outFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.game_name));

        Log.v("outdirrrr", outFile+"");

        PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{"android.permission-group.STORAGE"});

        permissionUtils.callback(new StoragePermissionCallback(SplashActivity.this, outFile));

        permissionUtils.request();
    }

}
