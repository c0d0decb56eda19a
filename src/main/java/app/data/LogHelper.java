/*
 * Logs an error at Android error level, building the message from prefix, separator and suffix
 * joined without spaces.
 */
package app.data;

import android.util.Log;

public final class LogHelper {
   public static final void logError(String prefix, char separator, String suffix, String tag, Exception error) {
      StringBuilder message = new StringBuilder();
      message.append(prefix);
      message.append(separator);
      message.append(suffix);
      Log.e(tag, message.toString(), error);
   }
}
