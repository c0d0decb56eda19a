/*
 * A holder for one static helper, with a private constructor that keeps it from being created.
 */
package com.brabelia.mobilesdk.utils;

/** The script executors' error messages (moved out of util.ViewListUtils, where R8 had merged it). */
public final class Exceptions {
    private Exceptions() {
    }

    /**
     * Never returns null: a missing localized message becomes the empty string.
     */
    public static final String getMessageOrEmpty(Exception exc) {
        // Null when the exception carries no message, as for new Exception(); in that case the
        // empty string comes back instead.
        String message = exc.getLocalizedMessage();
        if (message == null) {
            return "";
        }
        return message;
    }
}
