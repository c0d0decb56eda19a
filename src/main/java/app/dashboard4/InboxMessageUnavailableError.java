/*
 * ApiException with a fixed message for an inbox message that is not available.
 */
package app.dashboard4;

import net.brimeza.ApiException;

public final class InboxMessageUnavailableError extends ApiException {
    public InboxMessageUnavailableError() {
        super("Inbox: Message is not available");
    }
}
