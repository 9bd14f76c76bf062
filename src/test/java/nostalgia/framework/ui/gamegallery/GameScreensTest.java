/*
 * Drives the gallery and emulator screens through their manifest actions, with a one-byte game.gbc
 * written to external storage. Both gallery actions open GalleryActivity, and a tap hands the game
 * to the emulator. The emulator stays open while the file exists and closes once it is gone.
 */
package nostalgia.framework.ui.gamegallery;

import static nostalgia.appgbc.AppLauncher.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    private final File game = new File(Environment.getExternalStorageDirectory(), "game.gbc");

    @Test
    public void listsTheGameAndATapOpensTheEmulator() throws Exception {
        // No file has been written yet, so the list starts empty.
        assertEquals(0, ((GalleryActivity) open(new Intent("nostalgia.gbc.GALLERY4"))).getListView().getCount());
        Files.write(game.toPath(), new byte[] {1});
        ListView list = ((GalleryActivity) open(new Intent("nostalgia.gbc.GALLERY2"))).getListView();
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        Intent emulator = nextStarted();
        assertEquals("nostalgia.gbc.EMULATOR", emulator.getAction());
        // The key game is EmulatorActivity.EXTRA_GAME, and the path is the absolute one
        // GameDescription stores.
        assertEquals(game.getAbsolutePath(), ((GameDescription) emulator.getSerializableExtra("game")).path);
    }

    @Test
    public void emulatorRunsTheGameOrClosesWithoutIt() throws Exception {
        Files.write(game.toPath(), new byte[] {1});
        Intent intent = new Intent("nostalgia.gbc.EMULATOR").putExtra("game", new GameDescription(game));
        Activity emulator = open(intent);
        assertFalse(emulator.isFinishing());
        // A started core keeps the activity open with its GLSurfaceView as the content.
        assertTrue(((ViewGroup) emulator.findViewById(android.R.id.content)).getChildAt(0) instanceof GLSurfaceView);
        // false means this screen turns the options menu off.
        assertFalse(emulator.onCreateOptionsMenu(null));
        game.delete();
        // With the file gone, start fails and the activity finishes in onCreate.
        assertTrue(open(intent).isFinishing());
    }
}
