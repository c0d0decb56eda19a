/*
 * RecyclerView that reports scroll deltas to an attached SyncScrollManager through a listener
 * added in the constructor. The manager is kept in a Kotlin property delegate, as in
 * SyncHorizontalScrollView.
 */
package ui.scroll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

public class SyncRecyclerView extends RecyclerView implements ScrollSyncable {

	public final DelegateHolder managerHolder = new DelegateHolder((Object) null);
	/**
	 * The reflected property reference is the key that DelegateHolder uses when getting and
	 * setting the manager.
	 */
	public static final KProperty[] $$delegatedProperties = {
		new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SyncRecyclerView.class), "manager", "getManager()Lcom/fenlanor/platform/ui/scrolling/SyncScrollManager;")
	};

	public SyncRecyclerView(Context context) {
		super(context, null);
		// The listener is added once per instance, so every scroll reaches syncScroll, including
		// ones the manager causes with scrollBy. The syncing flag drops those nested calls.
		addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				SyncScrollManager manager = SyncRecyclerView.getManagerOf(SyncRecyclerView.this);
				if (manager != null) {
					// Deltas go in the old-position slots with zeros as positions. For example,
					// dx=0 and dy=12 gives top 0 versus oldTop 12, so vertical mode: ScrollView
					// and RecyclerView peers both scroll by 12.
					manager.syncScroll(SyncRecyclerView.this, 0, 0, dx, dy);
				}
			}
		});
	}

	private final SyncScrollManager getManager() {
		return (SyncScrollManager) managerHolder.getValue($$delegatedProperties[0]);
	}

	/**
	 * Static accessor so the anonymous listener can reach the private getter.
	 */
	public static final SyncScrollManager getManagerOf(SyncRecyclerView syncRecyclerView) {
		return syncRecyclerView.getManager();
	}

	private final void setManager(SyncScrollManager syncScrollManager) {
		managerHolder.setValue($$delegatedProperties[0], syncScrollManager);
	}

	@Override
	public void setScrollManager(SyncScrollManager syncScrollManager) {
		setManager(syncScrollManager);
	}
}
