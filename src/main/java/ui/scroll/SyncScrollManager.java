package ui.scroll;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the linked views and mirrors a scroll from one of them onto the others.
 */
public final class SyncScrollManager {

	public volatile boolean syncing;
	public final List<ScrollSyncable> scrollViews = new ArrayList<>();
	public int scrollMode = 1; // 1 horizontal, 2 vertical

	public final void register(ScrollSyncable view) {
		this.scrollViews.add(view);
		view.setScrollManager(this);
	}

	public final void unregisterAll() {
		List<ScrollSyncable> list = this.scrollViews;
		for (ScrollSyncable view : list) {
			view.setScrollManager(null);
		}
		// Cleared only after every view has been detached.
		this.scrollViews.clear();
	}

	public final void syncScroll(View source, int left, int top, int oldLeft, int oldTop) {
		// Scrolling a peer fires that peer's own callback; this guard stops it re-entering and
		// looping.
		if (this.syncing) {
			return;
		}
		this.syncing = true;

		// Decide scroll mode depending on delta
		if (left != oldLeft) {
			// A horizontal change wins when both axes moved.
			this.scrollMode = 1; // horizontal
		} else if (top != oldTop) {
			this.scrollMode = 2; // vertical
		} else {
			// Must be reset before returning, or every later scroll would be ignored.
			this.syncing = false; // nothing changed
			return;
		}

		List<ScrollSyncable> list = this.scrollViews;
		for (ScrollSyncable syncable : list) {
			// Every registered item must be a View, or this cast fails.
			View view = (View) syncable;
			if (view == source) {
				continue;
			}
			int currentScrollMode = this.scrollMode;
			if (currentScrollMode == 1 && view instanceof HorizontalScrollView
				|| currentScrollMode == 2 && (view instanceof ScrollView)
			) {
				// Peers follow the source (absolute position, or the delta from a RecyclerView
				// source), but only a HorizontalScrollView in mode 1 or a ScrollView in mode 2.
				if (source instanceof RecyclerView) {
					view.scrollBy(oldLeft, oldTop);
				} else {
					view.scrollTo(left, top);
				}
			}

			currentScrollMode = this.scrollMode;
			if (currentScrollMode == 2) {
				if (view instanceof RecyclerView) {
					// RecyclerView peers scroll relatively by oldTop, which carries dy under the
					// SyncRecyclerView convention.
					view.scrollBy(0, oldTop);
				}
			}

		}

		this.syncing = false;
	}
}
