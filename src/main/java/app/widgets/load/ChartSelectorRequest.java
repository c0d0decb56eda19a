/*
 * Carries one chart-selector request: its id, an index, the widget requests and runtime set, and a
 * ResultCallback stored in a DelegateHolder under the single key in delegates. The constructor
 * writes the callback into the holder right away, so getListener returns it without any further
 * setup.
 */
package app.widgets.load;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.reporting.widgets.chart.operations.ChartSelectorOperation;

import delegates.DelegateHolder;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChartSelectorRequest {

    /**
     * Slot 0 is the listener property reference, used as the key for every getValue and setValue
     * on listenerHolder.
     */
    public static final KProperty[] delegates;

    public final long requestId;
    public final int index;
    @NonNull
    public final List<WidgetRequest> widgets;
    @NonNull
    public final DelegateHolder listenerHolder;
    @NonNull
    public final RuntimeSetCdl runtimeSet;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChartSelectorRequest.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/widgets/chart/operations/ChartSelectorOperation$ResultCallback;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        properties[0] = listenerProperty;
        delegates = properties;
    }

    public ChartSelectorRequest(@NonNull ChartSelectorOperation.ResultCallback listener,
                                long requestId,
                                int index,
                                @NonNull List<? extends WidgetRequest> widgets, @NonNull RuntimeSetCdl runtimeSet) {
        this.requestId = requestId;
        this.index = index;
        // Keeps the caller's list reference with only a cast to the wider element type; no copy is
        // made here.
        this.widgets = (List<WidgetRequest>)widgets;
        this.listenerHolder = new DelegateHolder(null);
        this.runtimeSet = runtimeSet;
        // Writing the listener here replaces the holder's null start value before the constructor
        // returns.
        this.listenerHolder.setValue(delegates[0], listener);
    }

    /** The listener told of the operation's result. */
    public ChartSelectorOperation.ResultCallback getListener() {
        return (ChartSelectorOperation.ResultCallback) listenerHolder.getValue(delegates[0]);
    }
}
