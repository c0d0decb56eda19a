/*
 * Wraps an inflated button, a looping Lottie animation and a blocker view: a click while idle
 * blanks the label, shows the blocker and animation and then notifies the listener, and
 * resetLoading returns to idle. The label is kept in the text field so it survives being blanked,
 * and the listener lives in a DelegateHolder keyed by the reflected listener property.
 */
package com.fenlanor.platform.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import delegates.DelegateHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.views.ViewHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;

import java.util.Objects;

import util.ProtoUtilKt;

/**
 *  A button with a loading indicator. The text is cleared and replaced by a loading animation while loading.
 */
public final class LoadingButton extends ConstraintLayout implements View.OnClickListener {

    /**
     * Holds the single property reference that getListener and setListener pass to the
     * DelegateHolder.
     */
    public static final KProperty[] listenerProperties;
    public boolean loading;
    public final ViewHolder binding;
    public final DelegateHolder listenerHolder;
    public String text;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoadingButton.class), "listener",
                "getListener()Lcom/fenlanor/platform/ui/button/LoadingButton$ActionListener;");
        properties[0] = listenerRef;
        listenerProperties = properties;
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Context viewContext = context;
        this.listenerHolder = new DelegateHolder(null);
        text = "";
        LayoutInflater.from(viewContext).inflate(R.layout.ui_button_loading, this);
        Button btnAction = (Button) ProtoUtilKt.findChildView(this, R.id.btnAction);
        // Each required child is looked up in turn; the first missing one aborts construction with
        // a NullPointerException naming its resource id.
        if (btnAction == null) {
            String resourceName = this.getResources().getResourceName(R.id.btnAction);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            LottieAnimationView lotLoading = (LottieAnimationView) ProtoUtilKt.findChildView(this, R.id.lotLoading);
            if (lotLoading == null) {
                String resourceName2 = this.getResources().getResourceName(R.id.lotLoading);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            } else {
                View viewBlocker = ProtoUtilKt.findChildView(this, R.id.viewBlocker);
                if (viewBlocker == null) {
                    String resourceName3 = this.getResources().getResourceName(R.id.viewBlocker);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                } else {
                    // Slots: second is the button, third the animation, fourth the blocker. The
                    // lines below loop the animation indefinitely, send button clicks to onClick
                    // and hide the blocker and animation until loading starts.
                    this.binding = new ViewHolder(this, btnAction, lotLoading, viewBlocker);
                    ((LottieAnimationView) binding.third).setRepeatCount(-1);
                    ((Button) binding.second).setOnClickListener(this);
                    ((View) binding.fourth).setVisibility(8);
                    ((LottieAnimationView) binding.third).setVisibility(8);
                    // Styleable index 0 is the label and index 1 a flag that makes the inner
                    // button wrap its content width.
                    TypedArray inputAttrs = viewContext.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0);
                    Intrinsics.checkNotNullExpressionValue(inputAttrs, "obtainStyledAttributes(s…efStyleAttr, defStyleRes)");
                    String text = inputAttrs.getString(0);
                    if(text == null) {
                        text = "";
                    }
                    // Goes through setText so the label is both stored and shown; a missing
                    // attribute gives an empty label.
                    setText(text);
                    if (inputAttrs.getBoolean(1, false)) {
                        Button btnAction_local = (Button) binding.second;
                        btnAction_local.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                    }
                    inputAttrs.recycle();
                    // In the layout editor an empty label is replaced by placeholder text so the
                    // preview shows some text.
                    if (this.isInEditMode() && this.getText().length() == 0) {
                        this.setText("Button Text");
                    }
                }
            }
        }

    }

    public final ActionListener getListener() {
        return (ActionListener)this.listenerHolder.getValue(listenerProperties[0]);
    }

    public final String getText() {
        return text;
    }

    @Override
    public void onClick(View v) {
        // The loading flag ignores further clicks until resetLoading clears it; a null view is
        // ignored too.
        if(!loading && v != null) {
            loading = true;
            ((Button) binding.second).setText("");
            ((View) binding.fourth).setVisibility(0);
            ((LottieAnimationView) binding.third).setVisibility(0);
            ((LottieAnimationView) binding.third).playAnimation();
            // The listener runs after the UI has switched, so it sees the button already loading,
            // and resetLoading must run before another click is handled.
            ActionListener listener = this.getListener();
            if (listener != null) {
                listener.onActionClicked(v);
            }
        }
    }

    public final void setListener(ActionListener actionListener) {
        this.listenerHolder.setValue(listenerProperties[0], actionListener);
    }

    /**
     * Only enables or disables the inner button; the loading flag and the animation are untouched.
     */
    public final void setLoadingButtonState(boolean z) {
        ((Button) binding.second).setEnabled(z);
    }

    /**
     * The stored value is what resetLoading puts back after a click has blanked the label; calling
     * this while loading replaces the blank label at once.
     */
    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        text = value;
        ((Button) binding.second).setText(value);
    }

    public final void resetLoading() {
        // Clears the flag first so the next click can start loading again, then stops the
        // animation, hides the blocker and animation and restores the stored label.
        loading = false;
        ((LottieAnimationView) binding.third).cancelAnimation();
        ((View) binding.fourth).setVisibility(8);
        ((LottieAnimationView) binding.third).setVisibility(8);
        ((Button) binding.second).setText(this.getText());
    }

    /**
     * Receives the inner button that was clicked, not the LoadingButton itself.
     */
    public interface ActionListener {
        public void onActionClicked(View view);
    }

}
