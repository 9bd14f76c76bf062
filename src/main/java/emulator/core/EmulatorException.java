package emulator.core;

import android.content.Context;

public class EmulatorException extends RuntimeException {
    private final int stringId;
    private final String formatArg;

    public EmulatorException(int stringId, String formatArg) {
        super(formatArg);
        this.stringId = stringId;
        this.formatArg = formatArg;
    }

    /** The message resource with the offending value filled in. */
    public String getMessage(Context context) {
        return context.getString(stringId, formatArg);
    }
}
