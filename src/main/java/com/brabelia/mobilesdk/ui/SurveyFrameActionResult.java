/*
 * Immutable result of a SurveyFrame action. success is true when the checks passed, and message is
 * then empty; otherwise message holds the refusal text. Null messages are rejected.
 */
package com.brabelia.mobilesdk.ui;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyFrameActionResult {
    private final boolean success;
    private final String message;

    public SurveyFrameActionResult(boolean success, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.success = success;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getSuccess() {
        return success;
    }
}
