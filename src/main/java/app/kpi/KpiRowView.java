/*
 * A LinearLayout that shows several KPIs side by side in one row. bindKpis rebuilds the row from
 * scratch on each call. It clears the old children and bindings, then inflates one item binding
 * per KpiConfig. KpiRenderer draws the arc, the tile and the value tiles of each item. Items get
 * equal layout weight, and spacers go between them. The bindings map keeps each item's views under
 * its position so they can be looked up later.
 */
package app.kpi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.kpi2.KpiRenderer;

import app.ui.views.KpiMultiItemBinding;

import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiValueTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.views.KpiArcView;

import formatter.FormatterRegistry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import util.ViewListUtils;

public final class KpiRowView extends LinearLayout {
    /**
     * Keys are positions in the config list, from 0 upward; LinkedHashMap keeps them in insertion
     * order.
     */
    public final Map<Integer, KpiMultiItemBinding> bindings = new LinkedHashMap<>();

    public KpiRowView(Context context) {
        super(context);
    }

    public final void bindKpis(List<? extends KpiConfig> list, List<? extends KpiData> list2, FormatterRegistry stringBuilderFormat) {
        Intrinsics.checkNotNullParameter(list, "kpiConfigs");
        Intrinsics.checkNotNullParameter(stringBuilderFormat, "formatterStore");
        // Clearing views and bindings first means a second call replaces the row instead of
        // appending to it.
        removeAllViews();
        this.bindings.clear();
        int i = 0;
        for (Object next : list) {
            int i2 = i + 1;
            KpiConfig kpiConfig = (KpiConfig) next;
            // Data is matched to configs by position. If there are 3 configs and 2 data entries,
            // the third KPI is rendered with null data.
            KpiData kpiData = (KpiData) CollectionsKt.getOrNull(list2, i);
            LayoutInflater from = LayoutInflater.from(getContext());
            // Inflated without a parent; it is attached below through addView with explicit layout
            // params.
            KpiMultiItemBinding inflate = KpiMultiItemBinding.inflate(from, (ViewGroup) null, false);
            KpiRenderer kpiRenderer = KpiRenderer.INSTANCE;
            KpiArcView kpiArcView = inflate.arcView;
            Intrinsics.checkNotNullExpressionValue(kpiArcView, "binding.arcView");
            kpiRenderer.updateArc(kpiConfig, kpiData, stringBuilderFormat, kpiArcView);
            KpiTile kpiTile = inflate.kpiTile;
            Intrinsics.checkNotNullExpressionValue(kpiTile, "binding.kpiTile");
            // The total KPI count is passed in, unlike KpiSingleView, which passes 1.
            kpiRenderer.bindKpiTile(kpiConfig, kpiData, stringBuilderFormat, kpiTile, list.size());
            KpiValueTile kpiValueTile = inflate.kpiValueTile;
            Intrinsics.checkNotNullExpressionValue(kpiValueTile, "binding.kpiValueTile");
            // false here, while the single view passes true for the same value-tile flag.
            kpiRenderer.bindValueTiles(kpiConfig, kpiData, stringBuilderFormat, kpiValueTile, false);
            // Width MATCH_PARENT, height WRAP_CONTENT and weight 1.0 give every item an equal
            // share of the leftover space. With 3 items, each gets a third.
            addView(inflate.rootView, new LinearLayout.LayoutParams(-1, -2, 1.0f));
            this.bindings.put(Integer.valueOf(i), inflate);
            // a spacer goes between tiles, not after the last one
            if (i < ViewListUtils.lastIndex(list)) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                addView(kpiRenderer.createSpacer(context));
            }
            // i is advanced through i2 so the index stays in step with the for-each loop.
            i = i2;
        }
    }
}
