/*
 * Animates the response-rate widget's bars by growing each one from its start point. onBind stores
 * the chart container in the delegate holder, keyed by the single property reference.
 * createAnimator returns a set that plays one 0 to 1 value animator, with this object passed to
 * the listener helper and the duration read from an integer resource. Each onUpdate reads the
 * container back and takes its first child as the row layout. It then sets every row's bar fill
 * from the matching span in the widget state, and returns early when the state, container or
 * layout is missing.
 */
package app.responserate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.animation.AbstractWidgetAnimator;
import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;
import app.layout.WidgetRowsLayout;
import app.ui.response.ResponseRateBarRow;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

import kotlin.reflect.KProperty;

import delegates.DelegateHolder;

import util.ChartUtilsKt;
import util.ViewUtilsKt;

public final class BarChartAnimator extends AbstractWidgetAnimator {

    /**
     * Key for the delegate entry that holds the chart container; onBind writes it and onUpdate
     * reads it, both at index 0.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BarChartAnimator.class),
                    "layChartContainer",
                    "getLayChartContainer()Landroid/view/ViewGroup;"
            )
    };

    public final DelegateHolder delegates = new DelegateHolder((Object) null);

    @Override
    public void onBind(WidgetViewHolder2 viewHolder, BaseWidgetState state) {
        ViewGroup container = ((ResponseRateWidgetView) viewHolder).getBinding().chartContainer;

        delegates.setValue(PROPERTIES[0], container);
    }

    @Override
    public void onStarted(Animator animation) {

    }

    @Override
    public Animator createAnimator() {
        AnimatorSet set = new AnimatorSet();
        Animator[] animatorArr = new Animator[1];
        ValueAnimator objectAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        ViewUtilsKt.addAllListeners(objectAnim, this);
        objectAnim.setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_widget_transition).getInteger2());
        animatorArr[0] = objectAnim;
        set.playSequentially(animatorArr);
        return set;
    }

    @Override
    public void onFinished(Animator animation) {

    }

    @Override
    public void onUpdate(ValueAnimator animation, Object progress) {
        float percent = (float) progress;

        ResponseRateWidget state = (ResponseRateWidget) this.widgetState;
        if (state == null) return;

        ViewGroup container = (ViewGroup) delegates.getValue(PROPERTIES[0]);
        if (container == null) return;

        // Only the first child is checked; any other layout there stops the update.
        View child = container.getChildAt(0);
        WidgetRowsLayout layout = (child instanceof WidgetRowsLayout) ? (WidgetRowsLayout) child : null;

        if (layout == null) return;

        // Each bar grows from its start by its length as progress goes from 0 to 1
        int index = 0;
        // Rows are matched to spans by position, so the layout needs at least as many rows as the
        // state has rates.
        for (Span one : state.rates) {
            BarMetricView metric = ((ResponseRateBarRow) layout.getRows().get(index++)).getBinding().barMetric;

            // With start 0.2, length 0.5 and progress 0.4, the fill is 0.2 + 0.2 = 0.4; at
            // progress 1 it reaches 0.7, which the min caps it at.
            metric.fillRatio = Math.min(one.start + percent * one.length, one.start + one.length);
            metric.invalidate();
        }
    }
}
