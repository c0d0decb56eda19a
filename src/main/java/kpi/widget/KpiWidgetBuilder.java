/*
 * Builds the KPI widget's content view. Exactly one config gives a KpiSingleView bound to the
 * first data entry, and any other count gives a KpiRowView bound to all configs. Either view is
 * wrapped in a FrameLayout with a 16dp margin on every side.
 */
package kpi.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dashboard.widget.WidgetViewHolder;
import app.kpi.KpiRowView;
import app.kpi.KpiSingleView;
import app.ui.fragments.MultiStateWidgetParts;

import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetData;

import kotlin.collections.CollectionsKt;

import java.util.List;

import util.ViewUtilsKt;

public final class KpiWidgetBuilder extends WidgetViewHolder<KpiWidgetCdl, KpiWidgetModel> {
	public static int margin = ViewUtilsKt.toIntDp(16);
	
	@Override
	public View createContentView() {
		KpiWidgetData kpiData = (KpiWidgetData) widgetState.data;
		// When widget data is missing, data is null: the single view then gets a null entry and
		// the row view an empty list, so both still render from the configs alone.
		final List<KpiData> data = kpiData == null ? null : kpiData.getDataSet();
		List<KpiConfig> kpiConfigs = widgetModel.getConfigs();
		
		FrameLayout rootLay = new FrameLayout(getContext());
		ViewGroup content;
		
		if (kpiConfigs.size() == 1) {
			KpiSingleView kpiView = new KpiSingleView(getContext());
			kpiView.bindData(kpiConfigs.get(0), data != null ? CollectionsKt.getOrNull(data, 0) : null, formatters);
			
			content = kpiView;
		} else {
			KpiRowView kpiRowView = new KpiRowView(getContext());
			kpiRowView.bindKpis(kpiConfigs, data == null ? CollectionsKt.<KpiData>emptyList() : data, formatters);
			
			content = kpiRowView;
		}
		
		FrameLayout.LayoutParams lpRow = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lpRow.setMarginStart(margin);
		lpRow.setMarginEnd(margin);
		// Top and bottom margins are both 16dp here, unlike KpiWidgetPresenter, which leaves 24dp
		// below.
		lpRow.bottomMargin = lpRow.topMargin = margin;
		rootLay.addView(content, lpRow);
		
		return rootLay;
	}
	
	public KpiWidgetBuilder(MultiStateWidgetParts stateHolder) {
		super(stateHolder);
	}
}
