/*
 * Builds a list of at most one entry. The entry is the file named by the game_name string, in the
 * root of external storage. Tapping it starts the emulator screen with that entry.
 */
package nostalgia.framework.ui.gamegallery;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import emulator.core.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nostalgia.framework.base.EmulatorActivity;

/**
 * Lists the game on external storage; a tap opens it in the emulator.
 */
public class GalleryActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<GameDescription> games = new ArrayList<GameDescription>();
        // A missing file leaves the list empty; nothing else is scanned.
        File game = new File(Environment.getExternalStorageDirectory(), getString(R.string.game_name));
        if (game.exists()) {
            games.add(new GameDescription(game));
        }
        // simple_list_item_1 shows each item's toString, which is the file name.
        setListAdapter(new ArrayAdapter<GameDescription>(this, android.R.layout.simple_list_item_1, games));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The action is implicit, so the manifest decides which activity opens; the
        // GameDescription travels serialized under the key EmulatorActivity reads.
        Intent intent = new Intent("nostalgia.gbc.EMULATOR");
        intent.putExtra(EmulatorActivity.EXTRA_GAME, (GameDescription) list.getItemAtPosition(position));
        startActivity(intent);
    }
}
