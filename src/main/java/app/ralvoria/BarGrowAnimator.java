/*
 * Grows survey-response bar rows from their start fill to their end fill. onBind stores the tabs
 * layout in a delegate holder, and createAnimator builds a 0-to-1 float animation wired to this
 * object. onUpdate maps each frame's fraction onto every span's fill ratio. If onBind has not run,
 * or the widget state is null, updates return early and nothing draws.
 */
package app.ralvoria;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import app.animation.AbstractWidgetAnimator;
import app.bar.SurveyResponseBarRow;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;
import delegates.DelegateHolder;
import kotlin.reflect.KProperty;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts.RalvoRiaResponseTabsLayout;

import util.ChartUtilsKt;
import util.ViewUtilsKt;

public final class BarGrowAnimator extends AbstractWidgetAnimator {

    /**
     * This property reference is the key used when setting and reading layoutRef, so both sides
     * must pass properties[0].
     */
    public static final KProperty[] properties = {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BarGrowAnimator.class), "layTabsContainer", "getLayTabsContainer()Lcom/brabelia/horizonapp/reporting/widgets/contactsurveyresponse/layouts/RalvoRiaResponseTabsLayout;")
    };
    /**
     * The holder starts as null, so onUpdate skips frames until onBind stores a layout.
     */
    public final DelegateHolder layoutRef = new DelegateHolder(null);

    @Override
    public void onBind(WidgetViewHolder2 holder, BaseWidgetState state) {
        // The holder must be a RalvoRiaResponseViewHolder, or the cast throws.
        RalvoRiaResponseWidget widget = (RalvoRiaResponseWidget) holder;
        RalvoRiaResponseTabsLayout layout = (RalvoRiaResponseTabsLayout) widget.getBinding2().tabsLayout;
        layoutRef.setValue(properties[0], layout);
    }

    @Override
    public void onUpdate(ValueAnimator animator, Object value) {
        // The cast relies on the ofFloat animator below, whose values are Floats.
        float fraction = (Float) value;
        RalvoRiaResponseWidget2 state = (RalvoRiaResponseWidget2) this.widgetState;
        if (state == null) return;

        RalvoRiaResponseTabsLayout layout = (RalvoRiaResponseTabsLayout) layoutRef.getValue(properties[0]);
        if (layout == null) return;

        for (ValueSpan span : state.bars) {
            ViewRegistry viewRegistry = layout.getViewMap();
            String label = span.label;
            // Rows are looked up by the span's raw label, not by a key built with buildKey.
            View findView = viewRegistry.views.get(label);
            // Missing views, and views that are not SurveyResponseBarRow, are skipped rather than
            // failing the whole frame.
            SurveyResponseBarRow findView2 = (SurveyResponseBarRow) (findView instanceof SurveyResponseBarRow ? findView : null);
            if (findView2 == null) continue;

            float start = span.start;
            float v = span.length;
            // Example: start 0.2, length 0.5 and fraction 0.4 give 0.2 + 0.4 × 0.5 = 0.4.
            float curr = start + fraction * v;
            float end = start + v;

            // This caps the fill at the span's end, so it holds if the fraction ever goes past 1.
            // It clamps only the upper side.
            if (curr > end) curr = end;

            // The fill ratio is written directly, so invalidate is needed for the bar to redraw
            // with it.
            findView2.binding.barMetric.fillRatio = curr;
            findView2.binding.barMetric.invalidate();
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
        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The duration is read from the motion_widget_transition integer resource.
        animator.setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_widget_transition).getLongInteger());
        ViewUtilsKt.addAllListeners(animator, this);
        // The set holds a single animator, so playing it in sequence just runs that one animation.
        set.playSequentially(animator);
        return set;
    }
}
