/*
 * Lets SyncScrollManager attach itself to a view, or detach with null.
 */
package ui.scroll;

public interface ScrollSyncable {
	void setScrollManager(SyncScrollManager syncScrollManager);
}
