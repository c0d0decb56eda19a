/*
 * Writes debug-level messages to the Android log under one fixed tag through the shared LoggerImpl
 * instance, passing each text through prefix first. Output is gated by the static
 * LogFlags.debugEnabled, which starts false, so nothing is logged until that flag is set.
 */
package app.richtext;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import text.MessageFormatter;

/**
 * Android日志工具
 * 这个对象被共享到整个应用程序，并提供访问日志级别为Android的操作系统
 */
public final class Logger2 {
    public static final Logger2.LoggerImpl instance = new Logger2.LoggerImpl((DefaultConstructorMarker) null);

    public static final class LoggerImpl {
        public final String prefix(String level, String message) {
            return MessageFormatter.format(level, ' ', message);
        }

        public final void logMessage(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            if (Logger2.LogFlags.debugEnabled) {
                Log.d("MobileSDK", this.prefix("🔶", message));
            }

        }

        public final void logIndented(String message, int indentLevel) {
            Intrinsics.checkNotNullParameter(message, "message");
            if (Logger2.LogFlags.debugEnabled) {
                StringBuilder builder = new StringBuilder();
                // Each indent level adds four spaces, and one more space follows the indent: level
                // 2 gives nine spaces before the message. A negative level throws
                // IllegalArgumentException, but only while debug logging is enabled.
                int count = indentLevel * 4;
                if (count < 0) {
                    throw new IllegalArgumentException(("Count 'n' must be non-negative, but was " + count + '.').toString());
                }

                String indent;
                if (count == 0) {
                    indent = "";
                } else if (count == 1) {
                    indent = " ";
                } else {
                    char space = " ".charAt(0);
                    char[] chars = new char[count];
                    for (int i = 0; i < count; i++) {
                        chars[i] = space;
                    }
                    indent = new String(chars);
                }

                Log.d("MobileSDK", this.prefix("🔶", builder.append(indent).append(' ').append(message).toString()));
            }

        }

        public LoggerImpl(DefaultConstructorMarker marker) {
        }
    }

    public static final class LogFlags {
        /**
         * Plain static fields with no synchronization; of these four, the shown code reads only
         * debugEnabled.
         */
        public static boolean errorEnabled;
        public static boolean infoEnabled;
        public static boolean debugEnabled;
        public static boolean verboseEnabled;
    }
}
