/*
 * Animates the fill of each drop-off bar from its previous value to its new one while a widget
 * state change plays. onBind stores the question container from the DropOffView holder in a
 * delegate. createAnimator builds a 0-to-1 ValueAnimator whose listener callbacks land in this
 * class. onUpdate then maps each fraction onto the view model's ranges and writes the resulting
 * fill ratio into the bar of the matching row. onUpdate returns early whenever the state or the
 * stored container is null.
 */
package ui.dropoff;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.animation.AbstractWidgetAnimator;
import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

import delegates.DelegateHolder;

import dropoff.DropOffQuestionView;

import kotlin.reflect.KProperty;

import util.ChartUtilsKt;
import util.ViewUtilsKt;

public final class BarAnimator extends AbstractWidgetAnimator {
    /**
     * Property key under which the question container is kept in bindings; index 0 is its only
     * entry.
     */
    public static final KProperty[] properties = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BarAnimator.class), "layQuestionsContainer", "getLayQuestionsContainer()Landroid/view/ViewGroup;")};

    public final DelegateHolder bindings = new DelegateHolder((Object) null);

    @Override
    public void onBind(WidgetViewHolder2 widgetViewHolder, BaseWidgetState baseWidgetState) {
        // The cast throws ClassCastException unless the holder is a DropOffView.
        bindings.setValue(properties[0], (LinearLayout) ((DropOffView) widgetViewHolder).getBinding().layQuestionsContainer);
    }

    @Override
    public void onStarted(Animator animator) {
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator, Object v) {
        // The fraction runs from 0 to 1, as set up in createAnimator.
        float fractionValue = (Float) v;
        DropOffViewModel dropOffViewModel = (DropOffViewModel) widgetState;
        if (dropOffViewModel == null) {
            return;
        }
        ViewGroup layQuestionsContainer = ((ViewGroup) bindings.getValue(properties[0]));
        if (layQuestionsContainer == null) {
            return;
        }
        // size is the last valid index, so an empty ranges list gives -1 and skips the loop.
        int size = dropOffViewModel.ranges.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int index = i;
                ++i;
                // Rows and ranges are matched by position, and a range with no child at its index
                // is skipped.
                View child = layQuestionsContainer.getChildAt(index);
                if (child != null) {
                    DropOffQuestionView view = (DropOffQuestionView) child;
                    BarRange range = dropOffViewModel.ranges.get(index);
                    float valueFrom = range.start;
                    // Example: start 0.2, delta 0.3 and fraction 0.5 give 0.2 + 0.15 = 0.35.
                    float valueTo = valueFrom + (range.delta * fractionValue);
                    float f = valueTo;
                    float rangeMaxValue = valueFrom + range.delta;
                    if (valueTo > rangeMaxValue) {
                        f = rangeMaxValue;
                    }
                    BarMetricView barView = (BarMetricView) view.binding.barView;
                    // fillRatio is a plain field write, so invalidate() follows to schedule a
                    // redraw with the new value.
                    barView.fillRatio = f;
                    barView.invalidate();
                }
                // Stops after index size, so every index from 0 to size is visited once.
                if (i > size) break;
            }
        }
    }

    @Override
    public void onFinished(Animator animator) {
    }

    @Override
    public Animator createAnimator() {
        AnimatorSet animator = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        ViewUtilsKt.addAllListeners(valueAnimator, this);
        // The duration is read from the motion_widget_transition integer resource.
        valueAnimator.setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_widget_transition).getLongInteger());
        // The set holds only this value animator, and the listeners attached to it are what drive
        // the bars.
        animator.playSequentially(valueAnimator);
        return animator;
    }
}
