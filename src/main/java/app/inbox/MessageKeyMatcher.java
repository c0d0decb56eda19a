/*
 * Predicate over InboxMessage that returns Boolean true when the message key equals key, for
 * places expecting a one-argument Kotlin function.
 */
package app.inbox;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.sync.model.InboxMessage;

public final class MessageKeyMatcher extends Lambda implements Function1 {
    public final String key;

    public MessageKeyMatcher(String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(Object obj) {
        InboxMessage inboxMessage = (InboxMessage) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inboxMessage, "it");
        // areEqual treats two nulls as equal; a null message is already rejected above.
        return kotlin.jvm.internal.Intrinsics.areEqual(inboxMessage.getMessageKey(), this.key);
    }
}
