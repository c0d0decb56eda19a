/*
 * Relays scroll events from a widget state to one action listener, but only after a root view
 * group has been attached. The root view and the listener are kept in two DelegateHolder
 * instances, read and written through the matching entries of properties. onScroll reads both and
 * does nothing while either is null.
 */
package app.clip;

import android.view.ViewGroup;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard2.DashboardBarScrollListener;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import delegates.DelegateHolder;
import kotlin.reflect.KProperty;
import util.ViewListUtils;

public final class WidgetScrollManager implements BaseWidgetState.ScrollListener {
    /**
     * Entry 0 keys the root view holder and entry 1 the listener holder; every getter and setter
     * below relies on this order.
     */
    public static final KProperty[] properties = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WidgetScrollManager.class), "widgetRootView", "getWidgetRootView()Landroid/view/ViewGroup;"), new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WidgetScrollManager.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/ui/shared/WidgetScrollManager$ActionListener;")};
    public static final int thresholdPx;
    public final DelegateHolder rootViewHolder = new DelegateHolder(null);
    public final DelegateHolder listenerHolder = new DelegateHolder(null);

    static {
        // Computed once when the class loads, converting 40 dp to pixels.
        thresholdPx = ViewListUtils.toIntDp(40);
    }

    public final ViewGroup getWidgetRootView() {
        return (ViewGroup) this.rootViewHolder.getValue(properties[0]);
    }

    public final void attachTo(ViewGroup viewGroup) {
        this.rootViewHolder.setValue(properties[0], viewGroup);
    }

    public final void setActionListener(ActionListener actionListener) {
        this.listenerHolder.setValue(properties[1], actionListener);
    }

    public interface ActionListener {
        void onScrollChanged(WidgetScrollManager widgetScrollManager, DashboardBarScrollListener dashboardBarScrollListener, int oldX, int oldY, int newX, int newY);
    }

    @Override
    public void onScroll(DashboardBarScrollListener dashboardBarScrollListener, int i, int i2, int i3, int i4) {
        // With no attached root view the event is dropped, even when a listener is set.
        if (((ViewGroup) this.rootViewHolder.getValue(properties[0])) == null) {
            return;
        }
        ActionListener actionListener = (ActionListener) this.listenerHolder.getValue(properties[1]);
        if (actionListener != null) {
            // The four scroll values are passed on in the order received.
            actionListener.onScrollChanged(this, dashboardBarScrollListener, i, i2, i3, i4);
        }
    }
}
