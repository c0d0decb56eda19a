/*
 * FrameLayout that inflates an icon button layout, binds its four required child views, and
 * forwards the inner ImageButton's action to an optional outside listener. The progress layer and
 * click blocker start hidden, and nothing in this class shows them again. clickBlocked only gates
 * listener delivery; setting it does not show the blocker view. The listener lives in a delegate
 * keyed by a Kotlin property reference.
 */
package ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import app.ui.views.CalendarHeaderBinding;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import delegates.DelegateHolder;
import kotlin.reflect.KProperty;
import util.ProtoUtilKt;

import java.util.Objects;

/**
 * Icon button with a progress indicator layer and a view that can block clicks.
 */
public final class ProgressIconButton extends FrameLayout implements ImageButton.ActionListener {
    /**
     * Outside callback; it receives the inner ImageButton as the clicked view.
     */
    public interface ActionListener { void onAction(View view); }

    public final CalendarHeaderBinding views;


    public ProgressIconButton(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // mask bit 4 means no defStyleAttr was given
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        // Inflating into this view attaches the layout's children here, so the lookups below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.ui_loading_icon_button, this);
        // missingId follows the lookup in progress, so a failure names the first missing view.
        // Example: without layProgress, it still holds R.id.layProgress when the nesting falls
        // through to the throw.
        int missingId = R.id.btnAction;
        ImageButton btnAction = (ImageButton) ProtoUtilKt.findChildViewById(this, R.id.btnAction);
        if (btnAction != null) {
            missingId = R.id.layProgress;
            FrameLayout layProgress = (FrameLayout) ProtoUtilKt.findChildViewById(this, R.id.layProgress);
            if (layProgress != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ProtoUtilKt.findChildViewById(this, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.viewBlocker;
                    View viewBlocker = ProtoUtilKt.findChildViewById(this, R.id.viewBlocker);
                    if (viewBlocker != null) {
                        views = new CalendarHeaderBinding(this, btnAction, layProgress, progressBar, viewBlocker);
                        // Children may draw outside this view's bounds.
                        setClipChildren(false);

                        // bind actions
                        btnAction.setListener(this);

                        // UI Blocker for a view
                        viewBlocker.setVisibility(GONE);
                        layProgress.setVisibility(GONE);
                        // Returning skips the throw; views is assigned only on this path.
                        return;
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // region	Properties

    public final void setIcon(int resourceId) {
        // iconResId keeps the last id set and stays 0 until setIcon is called.
        iconResId = resourceId;
        ((ImageButton) views.btnAction).setIcon(resourceId);
    }

    public int iconResId;

    /** When enabled, action listener is not notified */
    public boolean clickBlocked;

    public final void setButtonColor(int state){
        ((ImageButton) views.btnAction).setButtonColor(state);
    }
    public final void setButtonSize(int size){
        ((ImageButton) views.btnAction).setButtonSize(size);
    }

    // endregion

    // region resolved from OnActionListener

    @Override public void onAction(ImageButton button) {
        // A blocked click is dropped, not queued.
        if (clickBlocked) {
            return;
        }
        // The listener is read at click time; a null listener makes the click a no-op.
        final ActionListener listener = getListener();
        if (listener != null) listener.onAction(button);
    }

    // endregion

    // region	Logic

    /** Action listener */
    public final void setListener(ActionListener value) { listenerDelegate.setValue(listenerProperties[0], value); }
    public final ActionListener getListener() { return (ActionListener)listenerDelegate.getValue(listenerProperties[0]); }
    public final DelegateHolder listenerDelegate = new DelegateHolder(null);
    /**
     * One property reference, the key the delegate gets in both the getter and the setter.
     */
    public static final KProperty[] listenerProperties;
    static { { KProperty[] tempVar = new KProperty[1]; MutablePropertyReference1Impl listenerRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProgressIconButton.class), "listener", "getListener()Lcom/fenlanor/platform/ui/button/ImageLoadingButton$ActionListener;"); tempVar[0] = listenerRef; listenerProperties = tempVar; } }

    // endregion
}
