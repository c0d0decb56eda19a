/*
 * Shows the invite: a vertical, transparent LinearLayout with a centered bold title. Below the
 * title sits a fixed-height container with a looping processing animation that starts hidden.
 * SdkTouchListener kind 0 passes touches to a GestureDetectorCompat, which calls this class's
 * OnGestureListener methods. Taps and flings become onTap or onSwipeDown on an
 * InviteActionListener, which SdkContentWrapper supplies when it builds this view inside a
 * ContentView.
 */
package app.sdk.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;

import delegates.DelegateHolder;

import util.ChartUtilsKt;
import util.ViewListUtils;
import util.ViewUtilsKt;

import androidx.core.view.GestureDetectorCompat;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Objects;

@SuppressLint({"ViewConstructor"})
public final class SdkInviteView extends LinearLayout implements GestureDetector.OnGestureListener {
    public final GestureDetectorCompat gestureDetector;
    public final DelegateHolder listener$delegate;
    // Holds the loading animation; it starts GONE, and nothing in this class shows it.
    public final FrameLayout loadingContainer;
    public final TextView titleText;
    public static final KProperty[] PROPERTIES;

    // Property metadata for the delegated listener
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkInviteView.class), "listener", "getListener()Lcom/brabelia/horizonapp/digitalfeedback/SdkInviteView$ActionListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        properties[0] = listenerProperty;
        PROPERTIES = properties;
    }

    public interface InviteActionListener {
        void onSwipeDown();

        void onTap();
    }

    // title may be empty, because SdkContentWrapper passes an empty string when no invite title is
    // configured.
    public SdkInviteView(Context context, String title) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.gestureDetector = new GestureDetectorCompat(context, this);
        this.loadingContainer = new FrameLayout(context);
        this.titleText = new TextView(context);
        this.listener$delegate = new DelegateHolder(null);
        setOrientation(1);
        setBackgroundResource(R.color.ds_transparent);
        // Without this touch route, gestureDetector would never see events and no listener call
        // would fire.
        setOnTouchListener(new SdkTouchListener(this));
        this.titleText.setText(title);
        this.titleText.setTextAppearance(R.style.DS_Typo_Body1_Bold);
        this.titleText.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_white).getColor());
        // 17 is Gravity.CENTER; here it centers the text, and in the layout params below it
        // centers the view itself.
        this.titleText.setGravity(17);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        // One value is used for the bottom, start and end margins. Start and end follow the layout
        // direction, so the margins mirror in right-to-left layouts.
        int w = ViewListUtils.toIntDp(24);
        layoutParams.bottomMargin = w;
        layoutParams.setMarginStart(w);
        layoutParams.setMarginEnd(w);
        addView(this.titleText, layoutParams);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        lottieAnimationView.setAnimation(R.raw.lottie_processing);
        ViewUtilsKt.setAnimationColor(lottieAnimationView, ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor());
        // -1 repeats the processing animation without end.
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ChartUtilsKt.wrapIndex(R.dimen.dim_loadingWidth).getDimensionPixelSize(), ChartUtilsKt.wrapIndex(R.dimen.dim_loadingHeight).getDimensionPixelSize());
        layoutParams2.gravity = 17;
        this.loadingContainer.addView(lottieAnimationView, layoutParams2);
        // 8 is GONE, so the 60-high container takes no space until it is made visible.
        this.loadingContainer.setVisibility(8);
        addView(this.loadingContainer, new LinearLayout.LayoutParams(-1, ViewListUtils.toIntDp(60)));
    }

    public final InviteActionListener getListener() {
        return (InviteActionListener) this.listener$delegate.getValue(PROPERTIES[0]);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        // True keeps the gesture sequence arriving so that taps and flings can be recognized.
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
        // Every tap reports onTap; unlike the header, no flag gates it.
        InviteActionListener listener = getListener();
        if (listener != null) {
            listener.onTap();
        }
        return true;
    }

    public final void setListener(InviteActionListener inviteActionListener) {
        this.listener$delegate.setValue(PROPERTIES[0], inviteActionListener);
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
        // Screen Y grows downward. Start 100 and end 300 reports onSwipeDown. Start 300 and end
        // 100 reports onTap, the same as a tap. Equal Y reports nothing, and the method returns
        // false in every case.
        if (motionEvent.getY() < motionEvent2.getY()) {
            InviteActionListener listener = getListener();
            if (listener != null) {
                listener.onSwipeDown();
            }
        } else if (motionEvent.getY() > motionEvent2.getY()) {
            InviteActionListener listener2 = getListener();
            if (listener2 != null) {
                listener2.onTap();
            }
        }
        return false;
    }
}
