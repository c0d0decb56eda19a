/*
 * Holds one checkbox row and forwards its clicks to a ClickListener along with the AppError the
 * adapter last bound to it. The RadioButton reports clicks to onRadioClicked, which reads the
 * listener from the delegate and passes trigger on. The whole row view also gets an
 * InputClickListener built from this holder.
 */
package app.debug.trigger;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlanor.platform.ui.button.RadioButton;

import delegates.DelegateHolder;

import app.error.AppError;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.listeners.InputClickListener;

import app.ui.widgets.InputType;

public final class FailTriggerViewHolder extends RecyclerView.ViewHolder implements RadioButton.ActionListener {
    public final DelegateHolder listenerDelegate;
    public final RadioButton radioButton;
    /**
     * Set by FailTriggerAdapter on every bind and null before the first one; the dialog's
     * onTriggerClick does nothing for null.
     */
    public AppError trigger;
    public static final KProperty[] propertyDelegates;

    @Override
    public void onRadioClicked(RadioButton radioButton) {
        ClickListener listener = (ClickListener) this.listenerDelegate.getValue(propertyDelegates[0]);
        // With a null listener the click is dropped without effect.
        if (listener != null) {
            listener.onTriggerClick(this.trigger);
        }

    }

    public FailTriggerViewHolder(RadioButton radioButton, ClickListener listener, View itemView) {
        super(itemView);
        this.radioButton = radioButton;
        this.listenerDelegate = new DelegateHolder(listener);
        itemView.setOnClickListener(new InputClickListener(this));
        this.radioButton.setListener(this);
        // Gives the row checkbox styling; its selected state is set separately in
        // onBindViewHolder.
        this.radioButton.setRadioType(InputType.CHECKBOX);
    }

    static {
        KProperty[] delegates = new KProperty[1];
        delegates[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FailTriggerViewHolder.class), "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/debug/FailTriggerViewHolder$ClickListener;");
        propertyDelegates = delegates;
    }

    /**
     * Reads the same delegate that onRadioClicked uses, keyed by propertyDelegates[0].
     */
    public final ClickListener getListener() {
        return (ClickListener) this.listenerDelegate.getValue(propertyDelegates[0]);
    }

    public interface ClickListener {
        void onTriggerClick(AppError trigger);
    }
}
