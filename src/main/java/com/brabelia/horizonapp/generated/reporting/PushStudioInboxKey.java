/*
 * Holds a single message-id key string; the private constructor makes INSTANCE the only object.
 */
package com.brabelia.horizonapp.generated.reporting;

public final class PushStudioInboxKey {
    public static final PushStudioInboxKey INSTANCE = new PushStudioInboxKey();

    public static final String MESSAGE_ID = "inboxMessageId";

    private PushStudioInboxKey() {
    }
}
