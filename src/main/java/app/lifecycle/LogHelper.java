/*
 * Writes category, symbol and message, joined without spaces, as one debug log line.
 */
package app.lifecycle;

import android.util.Log;

public final class LogHelper {
    public static void log(String category, char symbol, String message, String tag) {
        Log.d(tag, category + symbol + message);
    }
}
