/*
 * Inflates a MotionLayout row holding a stats label and a title label, binds them into a
 * TextPairBinding, and forwards taps on the whole row and finished transitions to an optional
 * listener. The listener lives in a DelegateHolder keyed by the property reference in
 * listenerProperties, so getListener and setListener both go through that entry. Until a listener
 * is set, both events are ignored.
 */
package app.ui.keydrivers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import app.ui.views.TextPairBinding;

import com.brabelia.horizonapp.R;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import util.ProtoUtilKt;

public final class KeyDriverView extends MotionLayout implements MotionLayout.TransitionListener, View.OnClickListener {
    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);
    public final TextPairBinding binding;

    public KeyDriverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // When bit 4 of defaultsMask is set, the style passed up is 0; with mask 4 the style is 0,
        // and with mask 0 defStyleAttr is used.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ui_key_drivers_driver_view, this);
        // missingId is updated before each lookup, so the exception names the first label not
        // found; if lblStats exists but lblTitle does not, the message names lblTitle.
        int missingId = R.id.lblStats;
        TextView statsView = (TextView) ProtoUtilKt.findChildViewById(this, R.id.lblStats);
        if (statsView != null) {
            missingId = R.id.lblTitle;
            TextView titleView = (TextView) ProtoUtilKt.findChildViewById(this, R.id.lblTitle);
            if (titleView != null) {
                // Reached only when both labels exist; every other path ends in the exception
                // below, so binding is always set on a view that was built.
                this.binding = new TextPairBinding(this, statsView, titleView, 0);

                // The row is its own click listener, so a tap anywhere on it calls onClicked with
                // this view.
                this.setOnClickListener(this);
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        // do nothing
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        // do nothing
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        // Notifies only when a listener has been set; the transition details are not passed on.
        KeyDriverViewListener listener = getListener();
        if (listener != null) {
            listener.onTransitionCompleted();
        }
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        KeyDriverViewListener listener = getListener();
        if (listener != null) {
            listener.onClicked(this);
        }
    }

    @Nullable
    public KeyDriverViewListener getListener() {
        return (KeyDriverViewListener) listenerDelegate.getValue(listenerProperties[0]);
    }

    public void setListener(@Nullable KeyDriverViewListener listener) {
        listenerDelegate.setValue(listenerProperties[0], listener);
    }

    public interface KeyDriverViewListener {
        void onClicked(KeyDriverView view);
        void onTransitionCompleted();
    }

    /**
     * Property reference used as the key for the listener delegate; index 0 is its only entry.
     */
    public static final KProperty[] listenerProperties = new KProperty[] {
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(KeyDriverView.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/widgets/keydrivers/views/KeyDriverView$KeyDriverViewListener;")
    };
}
