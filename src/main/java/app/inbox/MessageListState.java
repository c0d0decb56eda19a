/*
 * Immutable holder for a message list screen: a placeholder status, the messages to show and
 * whether to show the placeholder.
 */
package app.inbox;

import java.util.List;

import app.status.Status2;
import app.sync.model.InboxMessage;

public final class MessageListState {
    public final Status2 placeholderItem;
    public final List<InboxMessage> newMessages;
    public final boolean showPlaceholder;

    public MessageListState(Status2 placeholderItem, List<? extends InboxMessage> newMessages, boolean showPlaceholder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeholderItem, "placeholderItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newMessages, "newMessages");
        this.placeholderItem = placeholderItem;
        // Null arguments are rejected above. The list is stored as given, so later changes by the
        // caller show through.
        this.newMessages = (List<InboxMessage>) newMessages;
        this.showPlaceholder = showPlaceholder;
    }
}
