/*
 * Base for widget animators. bind stores the widget holder and its state and then hands both to
 * onBind. The Android animator callbacks are funnelled into three hooks: start goes to onStarted,
 * each update goes to onUpdate with the raw animated value, and both cancel and end go to
 * onFinished. Every callback ignores a null animator. Pause, resume and repeat do nothing, and
 * these methods are final, so subclasses cannot react to them.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import java.util.Objects;

import util.MotionUtils;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;

public abstract class AbstractWidgetAnimator<Widget extends WidgetViewHolder2, WidgetState extends BaseWidgetState> implements AnimationCallback {
    /**
     * Holds one entry, the KProperty for the bound widget. It is passed to widgetDelegate on every
     * read and write, and subclasses read the bound widget with properties[0] as well.
     */
    public static final KProperty[] properties;
    public final DelegateHolder widgetDelegate = new DelegateHolder(null);
    /**
     * Set by bind and read by subclasses. It stays null until the first bind, so the subclasses
     * shown check it for null before reaching its state holder.
     */
    public WidgetState widgetState;

    // Property metadata for the delegated widget reference
    static {
        KProperty[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl widgetProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractWidgetAnimator.class), "widget", "getWidget()Lcom/brabelia/horizonapp/reporting/core/BaseWidget;");
        Objects.requireNonNull(Reflection.mutableProperty1(widgetProperty));
        propertyArray[0] = widgetProperty;
        properties = propertyArray;
    }

    @Override
    public void bind(@Nullable WidgetViewHolder2 widget, @Nullable BaseWidgetState widgetState) {
        widgetDelegate.setValue(properties[0], widget);
        // The cast is unchecked under erasure, so the caller must pass a state matching
        // WidgetState.
        this.widgetState = (WidgetState) widgetState;
        onBind((Widget) widget, this.widgetState);
    }

    @Override
    public final void onAnimationPause(@Nullable Animator animator) {
        if (animator == null) {
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");

    }

    @Override
    public final void onAnimationResume(@Nullable Animator animator) {
        if (animator == null) {
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");

    }

    @Override
    public final void onAnimationCancel(@Nullable Animator animator) {
        if (animator == null) {
            return;
        }
        // Android calls onAnimationEnd after onAnimationCancel for a cancelled animator, so a
        // cancel reaches onFinished through both callbacks.
        onFinished(animator);
    }

    @Override
    public final void onAnimationEnd(@Nullable Animator animator) {
        if (animator == null) {
            return;
        }
        onFinished(animator);
    }

    @Override
    public final void onAnimationRepeat(@Nullable Animator animator) {

    }

    @Override
    public final void onAnimationStart(@Nullable Animator animator) {
        if (animator == null) {
            return;
        }
        onStarted(animator);
    }

    @Override
    public final void onAnimationUpdate(@Nullable ValueAnimator animator) {
        if (animator == null) {
            return;
        }
        // The value is passed on as the animator produced it: a Float for ofFloat and an Integer
        // for ofInt. onUpdate must cast it to the matching type.
        Object newAlpha = animator.getAnimatedValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newAlpha, "newAlpha");
        onUpdate(animator, newAlpha);
    }

    public abstract void onBind(Widget widget, WidgetState widgetState);

    public abstract void onFinished(Animator animator);

    public abstract void onStarted(Animator animator);

    public abstract void onUpdate(ValueAnimator animator, Object value);


    /**
     * Builds a timed gap: an int animator over 1 to 2 whose values nothing here reads, lasting
     * motion_widget_tween_delay. Appended after a transition in a sequential set, it delays the
     * end of that set. No listener is attached, so it never reaches the hooks above.
     */
    public final ValueAnimator createAnimator2() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 2);

        valueAnimator.setDuration(MotionUtils.getDuration(R.integer.motion_widget_tween_delay).toMillis());
        return valueAnimator;
    }

}
