/*
 * Covers the three outcomes of SplashActivity's storage request. When granted, it copies the
 * packaged game.gbc asset to external storage and opens GALLERY2. A game already present, with
 * permissions already granted, opens GALLERY4 with no prompt or copy. When denied, the splash
 * closes and nothing is started or written.
 */
package nostalgia.framework.ui;

import static nostalgia.appgbc.AppLauncher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File game = new File(Environment.getExternalStorageDirectory(), "game.gbc");

    @Test
    public void allowedCopiesTheGameAndOpensGallery2() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        answerPrompt(true);
        assertEquals("nostalgia.gbc.GALLERY2", nextStarted().getAction());
        assertTrue(splash.isFinishing());
        // Byte-for-byte match with the packaged asset.
        assertArrayEquals(app.getAssets().open("game.gbc").readAllBytes(), Files.readAllBytes(game.toPath()));
    }

    @Test
    public void existingGameOpensGallery4WithoutCopying() throws Exception {
        Files.write(game.toPath(), new byte[] {1});
        // With both granted beforehand the request calls back at once, so no permission screen
        // starts and nextStarted sees the gallery directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("nostalgia.gbc.GALLERY4", nextStarted().getAction());
        assertTrue(splash.isFinishing());
        // The one-byte file is left as it was.
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(game.toPath()));
    }

    @Test
    public void deniedClosesTheSplash() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        answerPrompt(false);
        assertTrue(splash.isFinishing());
        // answerPrompt already consumed the permission screens, so any further start would show up
        // here.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(game.exists());
    }
}
