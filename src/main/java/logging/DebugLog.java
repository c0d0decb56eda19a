package logging;

import android.util.Log;

/**
 * Debug lines of the survey engine's actions: the three parts joined, e.g. "🔶", ' ', "Jump" logs
 * "🔶 Jump" under the tag.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void write(String prefix, char separator, String message, String tag) {
        Log.d(tag, prefix + separator + message);
    }
}
