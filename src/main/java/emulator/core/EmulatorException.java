/*
 * Unchecked error holding a string resource id and the value that caused it, so a screen can show
 * a localized message about that value.
 */
package emulator.core;

import android.content.Context;

public class EmulatorException extends RuntimeException {
    private final int stringId;

    /** The plain message is the offending value itself. */
    public EmulatorException(int stringId, String formatArg) {
        super(formatArg);
        this.stringId = stringId;
    }

    /** The message resource with the offending value filled in. */
    public String getMessage(Context context) {
        return context.getString(stringId, getMessage());
    }
}
