/*
 * Each constant logs through android.util.Log with its own name as the tag, so INTERNAL's lines
 * appear under the tag "INTERNAL".
 */
package app.sdk.core.logging;

import android.util.Log;

/**
 * Named loggers that write to android.util.Log under their own name as the tag.
 */
public enum Logger {
    INTERNAL;

    public void debug(String message) {
        Log.d(name(), message);
    }

    public void error(String message) {
        Log.e(name(), message);
    }
}
