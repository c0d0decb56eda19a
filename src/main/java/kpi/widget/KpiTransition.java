/*
 * Drives the KPI arc animation that runs when widget data changes. onBind takes the content view
 * built by KpiWidgetPresenter and keeps it in viewStore under the layKpiContainer property
 * reference. createAnimator returns a set holding one 0-to-1 ValueAnimator that reports back to
 * this object. Each onUpdate turns the current fraction into values from the model's startRanges
 * and endRanges and pushes them into the arc views. onBind must run before updates arrive, since
 * onUpdate reads the view back from viewStore.
 */
package kpi.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.animation.AbstractWidgetAnimator;
import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;
import delegates.DelegateHolder;
import app.kpi.KpiRowView;
import app.kpi.KpiSingleView;
import app.ui.views.KpiMultiItemBinding;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.widgets.kpi.views.KpiArcView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

import util.ViewUtilsKt;
import util.ChartUtilsKt;

public final class KpiTransition extends AbstractWidgetAnimator {
	/**
	 * The single property reference is the key under which viewStore holds the content view;
	 * onBind and onUpdate both use index 0.
	 */
	public static final KProperty[] delegatedProperties = {
			new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(KpiTransition.class), "layKpiContainer", "getLayKpiContainer()Landroid/view/ViewGroup;")};
	public final DelegateHolder viewStore = new DelegateHolder(null);
	
	@Override
	public void onBind(WidgetViewHolder2 holder, BaseWidgetState widgetState) {
		KpiWidgetPresenter builder = (KpiWidgetPresenter) holder;
		KpiWidgetModel model = (KpiWidgetModel) widgetState;
		ViewGroup layKpi = builder.getLayKpiContent();
		viewStore.setValue(delegatedProperties[0], layKpi);
	}
	
	@Override
	public void onUpdate(ValueAnimator valueAnimator, Object value) {
		float progress = (float) value;
		KpiWidgetModel model = (KpiWidgetModel) widgetState;
		if (model == null) return;
		final ViewGroup layKpi = (ViewGroup) viewStore.getValue(delegatedProperties[0]);
		// A single view uses only the first pair of ranges, and the frame is skipped if either
		// list is empty. Start ranges set the arc's progress and end ranges its value, so a start
		// range of 0.2 to 0.8 at progress 0.5 sets the arc progress to 0.5.
		if (layKpi instanceof KpiSingleView) {
			FloatRange start = CollectionsKt.getOrNull(model.startRanges, 0);
			FloatRange end = CollectionsKt.getOrNull(model.endRanges, 0);
			if (start == null || end == null) return;
			KpiSingleView kpi = (KpiSingleView) layKpi;
			float startValue = start.interpolate(progress);
			float endValue = end.interpolate(progress);
			KpiArcView arcView = kpi.binding.arcView;
			arcView.progress = startValue;
			arcView.value = endValue;
			arcView.invalidate();
		} else if (layKpi instanceof KpiRowView) {
			List<Float> startValues = new ArrayList<>();
			List<Float> endValues = new ArrayList<>();
			
			int i = 0;
			for (FloatRange startValue : model.startRanges) {
				// Indexing endRanges by the position in startRanges works because onDataChanged
				// appends to both lists together, so they keep the same length.
				FloatRange endValue = model.endRanges.get(i);
				startValues.add(startValue.interpolate(progress));
				endValues.add(endValue.interpolate(progress));
				i++;
			}
			
			KpiRowView kpi = (KpiRowView) layKpi;
			i = 0;
			for (Float startValue : startValues) {
				Float endValue = endValues.get(i);
				KpiMultiItemBinding binding = kpi.bindings.get(i);
				if (binding != null) {
					KpiArcView arcView = binding.arcView;
					arcView.progress = startValue;
					arcView.value = endValue;
					arcView.invalidate();
				}
				i++;
			}
		}
	}
	
	@Override
	public void onStarted(Animator animator) {
	
	}
	
	@Override
	public void onFinished(Animator animator) {
	
	}
	
	@Override
	public Animator createAnimator() {
		AnimatorSet result = new AnimatorSet();
		
		{
			// The animated value runs from 0 to 1, the progress fraction that
			// FloatRange.interpolate expects.
			ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
			ViewUtilsKt.addAllListeners(animator, this);
			animator.setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_widget_transition).getLongInteger());
			
			result.playSequentially(animator);
		}
		
		return result;
	}
}
