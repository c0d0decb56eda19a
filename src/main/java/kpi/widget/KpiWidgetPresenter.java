/*
 * Builds and refreshes the KPI widget's views inside the given container. populateContent creates
 * a KpiSingleView for exactly one config or a KpiRowView otherwise, stores it in layKpiContent and
 * adds it with buildLayoutParams. onBound later pushes current data into that same view without
 * rebuilding it, while showSkeleton builds a separate placeholder layout. getLayKpiContent throws
 * until populateContent has assigned the view, so onBound and KpiTransition.onBind depend on it
 * running first. When a widget error is registered, populateContent and onBound both swap the data
 * for an empty list, so the views show configs without values.
 */
package kpi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.dashboard.widget.BaseWidgetComponent;
import app.error.AppError;
import app.kpi.KpiRowView;
import app.kpi.KpiSingleView;
import app.kpi2.KpiRenderer;
import app.ui.views.KpiMultiItemBinding;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetData;
import com.facebook.shimmer.ShimmerFrameLayout;

import formatter.FormatterRegistry;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import util.DpUtils;
import util.ViewUtilsKt;

public final class KpiWidgetPresenter extends BaseWidgetComponent<KpiWidgetCdl, KpiWidgetModel> {
	
	public static int margin = ViewUtilsKt.toIntDp(16);
	public static int bottomMargin = ViewUtilsKt.toIntDp(24);
	public ViewGroup layKpiContent;
	
	@Override
	public void populateContent(FrameLayout container) {
		KpiWidgetData kpiWidgetData = (KpiWidgetData) model.data;
		List<KpiData> data = kpiWidgetData == null ? null : kpiWidgetData.getDataSet();
		// With no data the method returns before layKpiContent is assigned or any view is added.
		if (data == null) return;
		
		List<KpiConfig> kpiConfigs = definition.getConfigs();
		if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
			data = CollectionsKt.emptyList();
		}
		
		// create kpi content
		{
			ViewGroup content;
			if (kpiConfigs.size() == 1) {
				KpiSingleView kpiSingle = new KpiSingleView(getItemContext());
				kpiSingle.bindData(kpiConfigs.get(0), CollectionsKt.getOrNull(data, 0), host.formatterStore);
				
				content = kpiSingle;
			} else {
				KpiRowView kpiRow = new KpiRowView(getItemContext());
				kpiRow.bindKpis(kpiConfigs, data, host.formatterStore);
				
				content = kpiRow;
			}
			
			layKpiContent = content;
		}
		
		container.addView(getLayKpiContent(), buildLayoutParams());
	}
	
	@Override
	public void showSkeleton(ShimmerFrameLayout container) {
		List<KpiConfig> kpiConfigs = definition.getConfigs();
		
		// configure kpi content to show skeleton mode
		ViewGroup content;
		if (kpiConfigs.size() == 1) {
			KpiSingleView kpiSingle = new KpiSingleView(getItemContext());
			kpiSingle.setupSkeleton(kpiConfigs.get(0));
			
			content = kpiSingle;
		} else {
			KpiRowView kpiRow = new KpiRowView(getItemContext());
			// Each item's width is its equal share of the widget width minus the two 16dp side
			// margins, less another 16dp. At a density of 3, with a 1000px widget and three
			// configs: 1000 - 96 = 904, then 904 / 3 = 301, then 301 - 48 = 253px.
			int desiredWidth = getWidgetWidth() - margin * 2;
			
			List<KpiConfig> rowConfigs = definition.getConfigs();
			int i = 0;
			for (KpiConfig config : rowConfigs) {
				KpiMultiItemBinding binding = KpiMultiItemBinding.inflate(LayoutInflater.from(kpiRow.getContext()), null, false);
				int itemWidth = desiredWidth / rowConfigs.size() - ViewUtilsKt.toIntDp(16);
				binding.arcView.showDemoState();
				binding.kpiTile.setupSkeleton(itemWidth);
				binding.kpiValueTile.populate(config.getValueConfigs(), false, itemWidth);
				// The equal weight of 1 gives every item the same share of the row.
				kpiRow.addView(binding.rootView, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						1.0F));
				// dividers only between items
				if (i < CollectionsKt.getLastIndex(rowConfigs)) {
					Context context = kpiRow.getContext();
					// With three configs, spacers follow items 0 and 1 only.
					kpiRow.addView(KpiRenderer.createSpacer(context));
				}
				i++;
			}
			content = kpiRow;
		}
		
		container.addView(content, buildLayoutParams());
	}
	
	@Override
	public void onBound() {
		KpiWidgetData kpiWidgetData = (KpiWidgetData) model.data;
		List<KpiData> data = kpiWidgetData == null ? null : kpiWidgetData.getDataSet();
		if (data == null) return;
		
		List<KpiConfig> kpiConfigs = definition.getConfigs();
		if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
			data = CollectionsKt.emptyList();
		}
		
		final ViewGroup kpiViewComponent = getLayKpiContent();
		if (kpiViewComponent instanceof KpiSingleView) {
			KpiSingleView kpiSingle = (KpiSingleView) getLayKpiContent();
			kpiSingle.updateData(kpiConfigs.get(0), CollectionsKt.getOrNull(data, 0), host.formatterStore);
		} else if (kpiViewComponent instanceof KpiRowView) {
			KpiRowView kpiRow = (KpiRowView) getLayKpiContent();
			FormatterRegistry formatterStore = host.formatterStore;
			int i = 0;
			for (KpiConfig config : kpiConfigs) {
				// Configs are walked by index, so when data is shorter, or emptied by a registered
				// error, the remaining items are rebound with null data. An index with no binding
				// is skipped.
				KpiData itemData = CollectionsKt.getOrNull(data, i);
				KpiMultiItemBinding binding = kpiRow.bindings.get(i);
				if (binding != null) {
					KpiRenderer.updateArcColor(config, itemData, formatterStore, binding.arcView);
					KpiRenderer.bindKpiTile(config, itemData, formatterStore, binding.kpiTile, kpiConfigs.size());
					KpiRenderer.bindValueTiles(config, itemData, formatterStore, binding.kpiValueTile, false);
				}
				i++;
			}
		}
	}
	
	public final FrameLayout.LayoutParams buildLayoutParams() {
		FrameLayout.LayoutParams lpRow = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lpRow.setMarginStart(margin);
		lpRow.setMarginEnd(margin);
		lpRow.topMargin = margin;
		lpRow.bottomMargin = bottomMargin;
		
		return lpRow;
	}
	
	public final ViewGroup getLayKpiContent() {
		ViewGroup contentLay = this.layKpiContent;
		if (contentLay == null) {
			// The message names layKpiContainer, the same property name KpiTransition uses for its
			// stored view. The throw after it only ends the path for Java, since the call itself
			// throws.
			Intrinsics.throwUninitializedPropertyAccessException("layKpiContainer");
			throw null;
		}
		
		return contentLay;
	}
	
	public KpiWidgetPresenter(WidgetHost widgetHost) {
		super(widgetHost);
	}
}
