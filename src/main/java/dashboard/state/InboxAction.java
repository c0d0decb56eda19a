/*
 * Lists inbox actions: load the inbox, one message, a batch, or the count.
 */
package dashboard.state;

public enum InboxAction {
    LOAD_INBOX,
    LOAD_INBOX_MESSAGE,
    BATCH_INBOX,
    LOAD_COUNT,
}
