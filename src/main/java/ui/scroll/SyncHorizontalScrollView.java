/*
 * Horizontal scroll view that reports its scroll positions to an attached SyncScrollManager. The
 * manager is stored through a Kotlin property delegate keyed by a reflected property reference.
 */
package ui.scroll;

import android.content.Context;
import android.widget.HorizontalScrollView;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

public class SyncHorizontalScrollView extends HorizontalScrollView implements ScrollSyncable {

	public final DelegateHolder managerHolder = new DelegateHolder((Object) null);
	public static final KProperty[] $$delegatedProperties = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SyncHorizontalScrollView.class), "manager", "getManager()Lcom/fenlanor/platform/ui/scrolling/SyncScrollManager;")};

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	private final SyncScrollManager getManager() {
		return (SyncScrollManager) managerHolder.getValue($$delegatedProperties[0]);
	}

	private final void setManager(SyncScrollManager syncScrollManager) {
		managerHolder.setValue($$delegatedProperties[0], syncScrollManager);
	}

	/**
	 * Passes the absolute new and old positions. When the manager's own scrollTo moves this view,
	 * the call comes back here and the manager's syncing flag makes it return at once.
	 */
	@Override
	public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		SyncScrollManager manager = getManager();
		// There is no manager before register or after unregisterAll, so those scrolls stay local.
		if (manager != null) {
			manager.syncScroll(this, left, top, oldLeft, oldTop);
		}
	}

	@Override
	public void setScrollManager(SyncScrollManager syncScrollManager) {
		setManager(syncScrollManager);
	}
}
