/*
 * Draws the dialog's header strip: a transparent FrameLayout with a height taken from a dimension
 * resource. It holds a hidden static expand arrow and a looping arrow animation, both centered.
 * TouchForwarder passes touches to a GestureDetectorCompat, which calls back into this class's
 * OnGestureListener methods. Taps and flings become onSwipeUp or onSwipeDown2 on a
 * HeaderActionListener, which SdkContentWrapper supplies. The expandable flag gates the taps and
 * the flings that end higher than they began.
 */
package app.sdk.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;

import delegates.DelegateHolder;

import util.ChartUtilsKt;
import util.ViewListUtils;
import util.ViewUtil;
import util.ViewUtilsKt;

import androidx.core.view.GestureDetectorCompat;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Objects;

@SuppressLint({"ViewConstructor"})
public final class SdkDialogHeader extends FrameLayout implements GestureDetector.OnGestureListener {
    public final LottieAnimationView arrowAnimation;
    public final ImageView arrowIcon;
    // Receives every touch on the header through TouchForwarder kind 0.
    public final GestureDetectorCompat gestureDetector;
    public final DelegateHolder listener$delegate;
    // Starts true. When false, taps and flings that end higher are ignored, while flings that end
    // lower still report onSwipeUp.
    public boolean expandable;
    public static final KProperty[] PROPERTIES;

    // Property metadata for the delegated listener
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkDialogHeader.class), "listener", "getListener()Lcom/brabelia/horizonapp/digitalfeedback/SdkDialogHeader$ActionListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        properties[0] = listenerProperty;
        PROPERTIES = properties;
    }

    // onSwipeUp fires for flings that end lower than they start; onSwipeDown2 fires for taps and
    // for flings that end higher.
    public interface HeaderActionListener {
        void onSwipeDown2();

        void onSwipeUp();
    }

    public SdkDialogHeader(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.gestureDetector = new GestureDetectorCompat(context, this);
        this.arrowIcon = new ImageView(context);
        this.arrowAnimation = new LottieAnimationView(context);
        this.listener$delegate = new DelegateHolder(null);
        this.expandable = true;
        setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor());
        // Sends raw touches to gestureDetector; without this route, none of the gesture callbacks
        // below would run.
        setOnTouchListener(new TouchForwarder(this));
        FrameLayout frameLayout = new FrameLayout(context);
        this.arrowIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
        ViewUtil.setImageTintRes(this.arrowIcon, R.color.ds_primaryAccent);
        // 8 is View.GONE, so at first only the animated arrow shows.
        this.arrowIcon.setVisibility(8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        frameLayout.addView(this.arrowIcon, layoutParams);
        this.arrowAnimation.setAnimation(R.raw.lottie_arrow_up);
        // Repeat mode 1 restarts the animation from the beginning, and a count of -1 repeats it
        // without end.
        this.arrowAnimation.setRepeatMode(1);
        this.arrowAnimation.setRepeatCount(-1);
        ViewUtilsKt.setAnimationColor(this.arrowAnimation, ChartUtilsKt.wrapIndex(R.color.ds_white).getColor());
        this.arrowAnimation.playAnimation();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewListUtils.toIntDp(24), ViewListUtils.toIntDp(24));
        layoutParams2.gravity = 17;
        frameLayout.addView(this.arrowAnimation, layoutParams2);
        // Full width, with the height taken from the header height dimension.
        addView(frameLayout, new FrameLayout.LayoutParams(-1, ChartUtilsKt.wrapIndex(R.dimen.dim_dialogHeaderHeight).getDimensionPixelSize()));
    }

    public final HeaderActionListener getListener() {
        return (HeaderActionListener) this.listener$delegate.getValue(PROPERTIES[0]);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true claims the gesture at ACTION_DOWN; without it the view would stop
        // receiving the sequence, and taps and flings would never be detected.
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap is reported and consumed only when the header is expandable; otherwise it returns
        // false and reports nothing.
        if (!this.expandable) {
            return false;
        }
        HeaderActionListener listener = getListener();
        if (listener != null) {
            listener.onSwipeDown2();
        }
        return true;
    }

    public final void setListener(HeaderActionListener headerActionListener) {
        this.listener$delegate.setValue(PROPERTIES[0], headerActionListener);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // A fling without both a start and an end event is ignored.
        if (motionEvent == null) {
            return false;
        }
        if (motionEvent2 == null) {
            return false;
        }
        // Only the start and end Y are compared, and screen Y grows downward. Start 100 and end
        // 300 reports onSwipeUp whatever expandable is. Start 300 and end 100 reports onSwipeDown2
        // only when expandable. Equal Y reports nothing.
        if (motionEvent.getY() < motionEvent2.getY()) {
            HeaderActionListener listener = getListener();
            if (listener != null) {
                listener.onSwipeUp();
            }
        } else if (this.expandable && motionEvent.getY() > motionEvent2.getY()) {
            HeaderActionListener listener2 = getListener();
            if (listener2 != null) {
                listener2.onSwipeDown2();
            }
        }
        // Returns false in every case, even after notifying the listener.
        return false;
    }
}
