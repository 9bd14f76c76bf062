/*
 * Serializable so it can ride in an intent extra; path is absolute because the core loads the file
 * by it.
 */
package nostalgia.framework.ui.gamegallery;

import java.io.File;
import java.io.Serializable;

/** A game file: its name and path. */
public class GameDescription implements Serializable {
    public final String name;
    public final String path;

    public GameDescription(File file) {
        name = file.getName();
        path = file.getAbsolutePath();
    }

    @Override
    public String toString() {
        return name;
    }
}
