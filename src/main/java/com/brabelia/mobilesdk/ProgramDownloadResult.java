/*
 * An immutable pair fixed by the constructor and only read back through the two getters. Nothing
 * here checks that a false success comes with an exception, or a true one without.
 */
package com.brabelia.mobilesdk;

/**
 * Outcome of a TriggerSDK program or counters download: success, or the exception that stopped it.
 */
public final class ProgramDownloadResult {
    private final boolean success;
    private final Exception exception;

    public ProgramDownloadResult(boolean success, Exception exception) {
        this.success = success;
        this.exception = exception;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final Exception getException() {
        return exception;
    }
}
