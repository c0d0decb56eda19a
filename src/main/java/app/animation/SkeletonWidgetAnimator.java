/*
 * Crossfades between three containers of a widget (the shimmer skeleton, the content frame and the
 * placeholder) according to the transition recorded in the widget's WidgetStateHolder. onBind
 * captures the three containers from the widget's binding into delegates, and createAnimator
 * returns a float animator from 0 to 1. When it starts, onStarted makes the two containers of the
 * transition visible and rebinds the widget. Each update fades the outgoing container to one minus
 * the value and the incoming one to the value. When it ends, onFinished leaves only the target
 * container visible, and updateVisibility writes every visibility to both the views and the holder
 * so the holder mirrors the screen.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import com.brabelia.horizonapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import java.util.EnumSet;
import java.util.Objects;

import util.AnimatorUtils;
import util.MotionUtils;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetStateHolder;
import app.dashboard.widget.WidgetViewHolder2;
import app.dashboard.widget.WidgetViewState;

public class SkeletonWidgetAnimator extends AbstractWidgetAnimator<WidgetViewHolder2, BaseWidgetState> {
    /**
     * KProperty entries in the order skeleton, content, placeholder. Each index is paired with its
     * delegate in onBind and in the getters, so the order must match on both sides.
     */
    public static final KProperty[] properties;
    /**
     * The delegates are constructed with null, so the getters can return null before onBind runs.
     * Every caller below checks for null before using a container.
     */
    public final DelegateHolder skeletonDelegate = new DelegateHolder(null);
    public final DelegateHolder contentDelegate = new DelegateHolder(null);
    public final DelegateHolder placeholderDelegate = new DelegateHolder(null);

    // Property metadata for the delegated container views
    static {
        KProperty[] propertyArray = new KProperty[3];
        MutablePropertyReference1Impl skeletonProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SkeletonWidgetAnimator.class), "skeletonContainer", "getSkeletonContainer()Landroid/view/ViewGroup;");
        ReflectionFactory factory = new ReflectionFactory();
        Objects.requireNonNull(factory);
        propertyArray[0] = skeletonProperty;
        MutablePropertyReference1Impl contentProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SkeletonWidgetAnimator.class), "contentContainer", "getContentContainer()Landroid/view/ViewGroup;");
        Objects.requireNonNull(factory);
        propertyArray[1] = contentProperty;
        MutablePropertyReference1Impl placeholderProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SkeletonWidgetAnimator.class), "placeholderContainer", "getPlaceholderContainer()Landroid/view/ViewGroup;");
        Objects.requireNonNull(factory);
        propertyArray[2] = placeholderProperty;
        properties = propertyArray;
    }

    @Override
    public void onBind(WidgetViewHolder2 widget, @Nullable BaseWidgetState widgetState) {
        // These casts tie the binding fields to these view classes; a layout that uses other view
        // classes fails here with ClassCastException.
        ShimmerFrameLayout skeleton = (ShimmerFrameLayout) widget.baseBinding.layWidgetSkeletonContainer;
        skeletonDelegate.setValue(properties[0], skeleton);
        FrameLayout content = (FrameLayout) widget.baseBinding.layWidgetContentContainer;
        contentDelegate.setValue(properties[1], content);
        PlaceholderView placeholder = (PlaceholderView) widget.baseBinding.layPlaceholder;
        placeholderDelegate.setValue(properties[2], placeholder);

    }

    @Override
    public void onFinished(Animator animator) {
        WidgetStateHolder stateHolder;
        if (widgetState != null) {
            stateHolder = widgetState.stateHolder;
        } else {
            stateHolder = null;
        }
        if (stateHolder == null) {
            return;
        }
        // A transition to content ends with only content visible, and both transitions to the
        // placeholder end with only the placeholder visible. NONE and any other transition leave
        // visibility unchanged.
        switch (stateHolder.transition) {
            case SKELETON_TO_CONTENT:
            case PLACEHOLDER_TO_CONTENT:
                EnumSet<WidgetViewState> contentOnly = EnumSet.of(WidgetViewState.CONTENT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentOnly, "of(DisplayContainerType.CONTENT)");
                updateVisibility(contentOnly);
                return;
            case CONTENT_TO_PLACEHOLDER:
                EnumSet<WidgetViewState> placeholderOnly = EnumSet.of(WidgetViewState.PLACEHOLDER);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(placeholderOnly, "of(DisplayContainerType.PLACEHOLDER)");
                updateVisibility(placeholderOnly);
                return;
            case SKELETON_TO_PLACEHOLDER:
                EnumSet<WidgetViewState> placeholderAfterSkeleton = EnumSet.of(WidgetViewState.PLACEHOLDER);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(placeholderAfterSkeleton, "of(DisplayContainerType.PLACEHOLDER)");
                updateVisibility(placeholderAfterSkeleton);
                return;
            default:
        }
    }

    @Override
    public void onStarted(Animator animator) {
        WidgetStateHolder stateHolder;
        if (widgetState != null) {
            stateHolder = widgetState.stateHolder;
        } else {
            stateHolder = null;
        }

        if (stateHolder == null) {
            return;
        }

        // Before fading, both the outgoing and the incoming container are made visible so the
        // crossfade shows both. Transitions not listed leave visibility as it was.
        switch (stateHolder.transition) {
            case SKELETON_TO_CONTENT:
                EnumSet<WidgetViewState> transitionVisibility = EnumSet.of(WidgetViewState.SKELETON, WidgetViewState.CONTENT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transitionVisibility, "of(DisplayContainerType.SKELETON, DisplayContainerType.CONTENT)");
                updateVisibility(transitionVisibility);
                break;
            case CONTENT_TO_PLACEHOLDER:
            case PLACEHOLDER_TO_CONTENT:
                EnumSet<WidgetViewState> contentPlaceholderVisibility = EnumSet.of(WidgetViewState.CONTENT, WidgetViewState.PLACEHOLDER);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentPlaceholderVisibility, "of(DisplayContainerType.CONTENT, DisplayContainerType.PLACEHOLDER)");
                updateVisibility(contentPlaceholderVisibility);
                break;
            case SKELETON_TO_PLACEHOLDER:
                EnumSet<WidgetViewState> skeletonPlaceholderVisibility = EnumSet.of(WidgetViewState.SKELETON, WidgetViewState.PLACEHOLDER);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(skeletonPlaceholderVisibility, "of(DisplayContainerType.SKELETON, DisplayContainerType.PLACEHOLDER)");
                updateVisibility(skeletonPlaceholderVisibility);
                break;
            default:
                break;
        }
        // The widget bound in the base class is rebound every time this animator starts, including
        // transitions that changed no visibility.
        WidgetViewHolder2 widgetViewHolder2 = (WidgetViewHolder2) widgetDelegate.getValue(AbstractWidgetAnimator.properties[0]);
        if (widgetViewHolder2 != null) {
            widgetViewHolder2.bind();
        }
    }

    @Override
    public void onUpdate(ValueAnimator animator, Object value) {
        // The cast needs a Float, which the ofFloat animator from createAnimator supplies.
        // Example: a value of 0.25 gives alpha 0.75, so the outgoing container sits at 0.75 and
        // the incoming one at 0.25; at the end they reach 0 and 1.
        float newAlpha = (float) value;
        float alpha = 1.0f - newAlpha;
        WidgetStateHolder stateHolder;
        if (widgetState != null) {
            stateHolder = widgetState.stateHolder;
        } else {
            stateHolder = null;
        }
        if (stateHolder == null) {
            return;
        }

        // In each case the first container fetched fades out with alpha and the second fades in
        // with newAlpha. NONE changes no alpha.
        switch (stateHolder.transition) {
            case SKELETON_TO_CONTENT:
                ViewGroup skeletonContainer = getSkeletonContainer();
                if (skeletonContainer != null) {
                    skeletonContainer.setAlpha(alpha);
                }
                ViewGroup contentContainer = getContentContainer();
                if (contentContainer != null) {
                    contentContainer.setAlpha(newAlpha);
                }
                break;
            case CONTENT_TO_PLACEHOLDER:
                ViewGroup contentContainer1 = getContentContainer();
                if (contentContainer1 != null) {
                    contentContainer1.setAlpha(alpha);
                }
                ViewGroup placeholderContainer = getPlaceholderContainer();
                if (placeholderContainer != null) {
                    placeholderContainer.setAlpha(newAlpha);
                }
                break;
            case SKELETON_TO_PLACEHOLDER:
                ViewGroup skeletonContainer2 = getSkeletonContainer();
                if (skeletonContainer2 != null) {
                    skeletonContainer2.setAlpha(alpha);
                }
                ViewGroup placeholderContainer2 = getPlaceholderContainer();
                if (placeholderContainer2 != null) {
                    placeholderContainer2.setAlpha(newAlpha);
                }
                break;
            case PLACEHOLDER_TO_CONTENT:
                ViewGroup fadingPlaceholder = getPlaceholderContainer();
                if (fadingPlaceholder != null) {
                    fadingPlaceholder.setAlpha(alpha);
                }
                ViewGroup appearingContent = getContentContainer();
                if (appearingContent != null) {
                    appearingContent.setAlpha(newAlpha);
                }
                break;
            default:
        }
    }


    /**
     * Sets all three containers and their holder entries to View.GONE (8), then sets View.VISIBLE
     * (0) for each member of the set. For example, {SKELETON, PLACEHOLDER} leaves content GONE and
     * the other two VISIBLE, and an empty set hides all three. Without a state holder it returns
     * before touching any view.
     */
    public final void updateVisibility(EnumSet<WidgetViewState> displayContainers) {
        WidgetStateHolder stateHolder;
        if (widgetState != null) {
            stateHolder = widgetState.stateHolder;
        } else {
            stateHolder = null;
        }
        if (stateHolder == null) {
            return;
        }
        // The holder entry is written even when the view is missing, so the holder keeps the
        // intended visibility.
        stateHolder.skeletonVisibility = 8;
        ViewGroup skeletonContainer = getSkeletonContainer();
        if (skeletonContainer != null) {
            skeletonContainer.setVisibility(8);
        }
        stateHolder.contentVisibility = 8;
        ViewGroup contentContainer = getContentContainer();
        if (contentContainer != null) {
            contentContainer.setVisibility(8);
        }
        stateHolder.placeholderVisibility = 8;
        ViewGroup placeholderContainer = getPlaceholderContainer();
        if (placeholderContainer != null) {
            placeholderContainer.setVisibility(8);
        }

        for (WidgetViewState next : displayContainers) {
            switch (next) {
                case SKELETON:
                    stateHolder.skeletonVisibility = 0;
                    ViewGroup skeletonContainer2 = getSkeletonContainer();
                    if (skeletonContainer2 != null) {
                        skeletonContainer2.setVisibility(0);
                        break;
                    }
                    break;

                case CONTENT:
                    stateHolder.contentVisibility = 0;
                    ViewGroup contentContainer2 = getContentContainer();
                    if (contentContainer2 != null) {
                        contentContainer2.setVisibility(0);
                        break;
                    }
                    break;
                case PLACEHOLDER:
                    stateHolder.placeholderVisibility = 0;
                    ViewGroup placeholderContainer2 = getPlaceholderContainer();
                    if (placeholderContainer2 != null) {
                        placeholderContainer2.setVisibility(0);
                        break;
                    }
                    break;
            }
        }
    }

    @Override
    public Animator createAnimator() {
        // Runs from 0 to 1; onUpdate uses the value as the alpha of the incoming container.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(animator, "this");
        // This instance is handed to AnimatorUtils.addListeners together with the animator, tying
        // the start, update and end hooks above to this crossfade rather than to the surrounding
        // set.
        AnimatorUtils.addListeners(animator, this);
        // Fast-out-slow-in easing, with the duration taken from the motion_widget_transition
        // resource.
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animator.setDuration(MotionUtils.getDuration(R.integer.motion_widget_transition).toMillis());
        return animator;
    }

    public final ViewGroup getSkeletonContainer() {
        return (ViewGroup) skeletonDelegate.getValue(properties[0]);
    }

    public final ViewGroup getContentContainer() {
        return (ViewGroup) contentDelegate.getValue(properties[1]);
    }

    public final ViewGroup getPlaceholderContainer() {
        return (ViewGroup) placeholderDelegate.getValue(properties[2]);
    }
}
