package app.logging;

import android.util.Log;

import net.brimeza.AppContextHolder;

public final class Logging {
  public static final Logger instance = new Logger();

  /** Logger.logInfo on the shared instance, for callers that name the class. */
  public static void logInfo(String message) {
    instance.logInfo(message);
  }

  public static final class Logger {
    public final void logToLogcat(String logSign, String message) {
      // Nothing reaches logcat until AppContextHolder.initialized is set, so earlier messages are
      // dropped.
      if (AppContextHolder.initialized) {
        Log.d("PlatformLib", formatMessage(logSign, message));
      }
    }

    public final String formatMessage(String logSign, String message) {
      // Joins the sign and the message with one space, so sign "X" and "hi" give "X hi".
      return logSign + ' ' + message;
    }

    public final void logInfo(String message) {
      logToLogcat("\ud83d\udd37\ufe0f", message);
    }

    public final void warn(String message) {
      logToLogcat("\u26a0\ufe0f", message);
    }

    public final void logBug(String message) {
      logToLogcat("\ud83d\udc1e", message);
    }

    // The levels the callers name: log, info and debug go out as info, warning and error with
    // their own signs.
    public final void log(String message) {
      logInfo(message);
    }

    public final void info(String message) {
      logInfo(message);
    }

    public final void debug(String message) {
      logInfo(message);
    }

    public final void warning(String message) {
      warn(message);
    }

    public final void error(String message) {
      logToLogcat("\u203c\ufe0f", message);
    }
  }
}
