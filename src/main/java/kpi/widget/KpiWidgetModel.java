/*
 * Holds a KPI widget's definition, builds its data request and, when new data arrives, prepares
 * the ranges that KpiTransition animates. onDataChanged pairs old and new data set entries by
 * index. Each pair of arc percentages becomes a FloatRange for the arc's percent (startRanges) and
 * one for its target percent (endRanges). TransitionFactory, passed in through WidgetStateOptions,
 * supplies the animator that holds a KpiTransition.
 */
package kpi.widget;

import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.generated.kpis.KpiValueConfig;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetData;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import app.animation.ChainedWidgetAnimator;
import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.kpi2.KpiArcPercent;
import app.kpi2.KpiRenderer;

import formatter.FormatterRegistry;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KpiWidgetModel extends DataWidgetState {
	public List<FloatRange> startRanges = new ArrayList<>();
	public List<FloatRange> endRanges = new ArrayList<>();
	public final KpiWidgetCdl definition;
	
	public KpiWidgetModel(KpiWidgetCdl definition, FormatterRegistry formatterStore) {
		super(definition, formatterStore,
				new WidgetStateOptions(false, true, false, TransitionFactory.INSTANCE, 5));
		this.definition = definition;
	}
	
	@Override
	public WidgetRequest createRequest() {
		// modes marks each KPI id true and each of its value ids false. The linked maps keep
		// config order, and a later duplicate id overwrites the earlier flag.
		LinkedHashMap<String, Boolean> modes = new LinkedHashMap<>();
		Map<String, List<String>> valueIdsByKpiId = new LinkedHashMap<>();
		
		for (KpiConfig kpi : ((KpiWidgetCdl) definition).getConfigs()) {
			String kpiId = kpi.getConfigId();
			modes.put(kpiId, true);
			
			List<String> valueIds = new ArrayList<>();
			for (KpiValueConfig value : kpi.getValueConfigs()) {
				String valueId = value.getValueId();
				modes.put(valueId, false);
				valueIds.add(valueId);
			}
			
			valueIdsByKpiId.put(kpiId, valueIds);
		}
		
		return new KpiWidgetRequest(((KpiWidgetCdl) definition).getEntityId(), new ArrayList<>(), ((KpiWidgetCdl) definition).getSelector(),
				new ArrayList<>(), ((KpiWidgetCdl) definition).getType(), modes, valueIdsByKpiId);
	}
	
	@Override
	public void onDataChanged(WidgetData data, WidgetData newData) {
		KpiWidgetData currentData = (KpiWidgetData) data;
		KpiWidgetData newKpiData = (KpiWidgetData) newData;
		
		// Without old data nothing is prepared, and the previous ranges stay in place.
		if (currentData == null) return;
		
		List<FloatRange> startRanges = new ArrayList<>();
		List<FloatRange> endRanges = new ArrayList<>();
		
		int i = 0;
		for (KpiData value : newKpiData.getDataSet()) {
			// Where the new set is longer than the old one, getOrNull gives a null old entry for
			// the extra positions. For example, an old percent of 0.3 and a new one of 0.7 give a
			// range starting at 0.3 with a delta of 0.4.
			KpiData oldValue = CollectionsKt.getOrNull(currentData.getDataSet(), i);
			KpiArcPercent newPercents = KpiRenderer.computeArcPercents(value);
			KpiArcPercent oldPercents = KpiRenderer.computeArcPercents(oldValue);
			
			startRanges.add(new FloatRange(oldPercents.percent, newPercents.percent));
			endRanges.add(new FloatRange(oldPercents.targetPercent, newPercents.targetPercent));
			i++;
		}
		
		// all values removed: animate the old arcs down to zero
		if (!currentData.getDataSet().isEmpty() && newKpiData.getDataSet().isEmpty()) {
			// This runs only when the new set is empty, so the loop above added nothing and each
			// old entry gets one range ending at 0.
			for (KpiData value : currentData.getDataSet()) {
				KpiArcPercent oldPercents = KpiRenderer.computeArcPercents(value);
				
				startRanges.add(new FloatRange(oldPercents.percent, 0f));
				endRanges.add(new FloatRange(oldPercents.targetPercent, 0f));
			}
		}
		
		// New lists are assigned whole rather than filled in place, so the fields switch from one
		// complete set of ranges to the next.
		this.startRanges = startRanges;
		this.endRanges = endRanges;
	}
	
	public static final class TransitionFactory extends Lambda implements Function0 {
		public static final TransitionFactory INSTANCE = new TransitionFactory();
		
		@Override
		public Object invoke() {
			// Each call builds a fresh animator with its own KpiTransition, so transitions never
			// share a stored view.
			ChainedWidgetAnimator result = new ChainedWidgetAnimator();
			result.extraAnimator = new KpiTransition();
			
			return result;
		}
		
		public TransitionFactory() {
			super(0);
		}
	}
}
