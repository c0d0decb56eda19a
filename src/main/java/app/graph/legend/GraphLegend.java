/*
 * Abstract base for a graph legend that keeps a list of legend items and sends item clicks to a
 * GraphService held in a property delegate. updateLegend refills the item list and then hands off
 * to the subclass's bindLegend. The same instance is the click and long-click listener for the
 * item views, which carry their index as an Integer tag. A click toggles the service's selection
 * and each item's animation flag, and a long click passes the item's label to the service. The
 * selected index comes from the service and is -1 whenever no service is set.
 */
package app.graph.legend;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import delegates.DelegateHolder;

import app.graph.view.GraphService;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public abstract class GraphLegend extends LinearLayout implements View.OnClickListener,
    View.OnLongClickListener {

    public List<GraphLegendItem> legendItems = new ArrayList<>();

    /**
     * Created with a null value; getService and setService read and write it under the key built
     * in the static block.
     */
    public final DelegateHolder<GraphService> serviceStore = new DelegateHolder<>(null);
    public static final KProperty[] properties;

    static {
        // Builds a one-element array whose mutable reference to service is the key passed to the
        // delegate holder.
        KProperty[] props = new KProperty[1];
        MutablePropertyReference1Impl serviceRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GraphLegend.class), "service",
            "getService()Lcom/brabelia/horizonapp/reporting/ui/graph/GraphService;");
        Reflection.mutableProperty1(serviceRef);
        props[0] = serviceRef;
        properties = props;
    }

    public final GraphService getService() {
        return serviceStore.getValue(properties[0]);
    }
    public final void setService(GraphService service) {
        serviceStore.setValue(properties[0], service);
    }

    public GraphLegend(Context context) {
        super(context);
    }

    public abstract void bindLegend(GraphService service, List<? extends GraphLegendItem> items);

    public boolean isSelectable(GraphService service) {
        return false;
    }

    public void onSelectionChanged(GraphService service, int selectedIndex) {
        Intrinsics.checkNotNullParameter(service, "service");
    }

    /**
     * Refills the list in place rather than replacing it, so an adapter holding getItems() sees
     * the new items. An empty list clears it and still calls bindLegend.
     */
    public final void updateLegend(GraphService service, List<? extends GraphLegendItem> items) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(items, "items");
        legendItems.clear();
        legendItems.addAll(items);
        bindLegend(service, items);
    }

    public final int getSelectedIndex() {
        GraphService service = getService();
        // -1 is also the value onClick sends to the service to clear the selection, so both mean
        // nothing is selected.
        return service == null ? -1 : service.selectedIndex;
    }

    public void scrollToItem(int position) { }

    public int getLegendWidthForShare() {
        return 0;
    }

    // region View.OnClickListener | View.OnLongClickListener

    @Override public void onClick(View clicked) {
        // The tag is read as an item position; a null view or a missing tag ends the click here.
        Integer position = (Integer)(clicked == null ? null : clicked.getTag());
        if (position == null) return;
        final int selectedIndex = getSelectedIndex();
        // negative index - nothing to do
        if (position < 0) return;
        // if click the same item that was already selected - clear selection
        if (selectedIndex == position) {
            // The flag is cleared before deselecting so that a later rebind does not animate this
            // item.
            legendItems.get(position).setNeedAnimation(false);
            GraphService service = getService();
            if (service != null) service.selectIndex(-1);
            // if clicked another item - move it to selection
        } else {
            // scroll to the clicked item
            scrollToItem(position);
            GraphLegendItem item = CollectionsKt.getOrNull(legendItems, position);
            if (item == null) return;
            item.setNeedAnimation(true);
            // getSelectedIndex still returns the old index here, and getOrNull gives null for -1,
            // so with no prior selection nothing is unflagged. Example: item 2 is selected and
            // item 5 is clicked, so item 5 is set to animate, item 2 is not, and then
            // selectIndex(5) runs.
            item = CollectionsKt.getOrNull(legendItems, getSelectedIndex());
            if (item != null) item.setNeedAnimation(false);
            GraphService service = getService();
            if (service != null) service.selectIndex(position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A missing, non-Integer or negative tag returns false so the long click is not consumed;
        // otherwise the click is consumed even when there is no service.
        Integer position = view == null ? null : view.getTag() instanceof Integer
            ? (Integer)view.getTag()
            : null;
        if (position == null) return false;
        if (position < 0) return false;
        GraphService service = getService();
        if (service != null) {
            GraphLegendItem item = legendItems.get(position);
            service.notifyLabel(item.getLabel());
        }
        return true;
    }

    // endregion
    public final List<GraphLegendItem> getItems() {
        return legendItems;
    }

    /**
     * Replaces the list object instead of refilling it the way updateLegend does; anything that
     * took the old list from getItems keeps that old list.
     */
    public final void setItems(List<GraphLegendItem> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.legendItems = items;
    }

}
