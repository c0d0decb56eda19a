/*
 * Backs a RecyclerView with one checkbox-style RadioButton row per AppError in
 * ErrorRegistry.registry. A row is marked selected when OfflineResponder.knownErrors contains its
 * error. onCreateViewHolder builds each row with the listener given to the constructor, and
 * onBindViewHolder attaches the matching AppError to the holder so a click can report it. Nothing
 * is cached: count, order and checked state are read from shared static state on every call, so
 * notifyDataSetChanged after changing knownErrors is enough to refresh the rows.
 */
package app.debug.trigger;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlanor.platform.ui.button.RadioButton;

import delegates.DelegateHolder;

import app.error.AppError;
import app.error.ErrorRegistry;
import app.error.OfflineResponder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Lists every registered error as one checkbox row. Rows follow the iteration order of
 * ErrorRegistry.registry.
 */
public final class FailTriggerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the click listener passed to the constructor; it is read back through getValue with
     * propertyDelegates[0] as the property key.
     */
    public final DelegateHolder listenerDelegate;
    public static final KProperty[] propertyDelegates;

    @Override
    public int getItemCount() {
        AppError.ErrorFactory companion = AppError.Companion;
        // The count here and the list built in onBindViewHolder both come from the registry, so a
        // position stays valid only while the registry keeps the same size and order between the
        // two calls.
        return ErrorRegistry.registry.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppError.ErrorFactory companion = AppError.Companion;
        // Copies the registry values into a list on every bind so a position can be indexed, e.g.
        // position 2 maps to the third value in iteration order.
        List<?> triggers = new ArrayList<>(ErrorRegistry.registry.values());
        if (holder instanceof FailTriggerViewHolder) {
            AppError input = (AppError) triggers.get(position);
            FailTriggerViewHolder viewHolder = (FailTriggerViewHolder) holder;
            OfflineResponder responder = OfflineResponder.instance;
            boolean isChecked = OfflineResponder.knownErrors.contains(input);
            // The holder passes this stored error to onTriggerClick, so a recycled holder reports
            // the error of its latest bind.
            viewHolder.trigger = input;
            viewHolder.radioButton.setSelected(isChecked);
            viewHolder.radioButton.setText(input.name);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout container = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the same params are reused
        // when adding the button, so it spans the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        container.setLayoutParams(layoutParams);
        Object params = RadioButton.listenerProperties;
        Context buttonContext = parent.getContext();
        RadioButton radioButton = new RadioButton(buttonContext, null, 0, 6);
        container.addView(radioButton, layoutParams);
        Object holderDelegates = FailTriggerViewHolder.propertyDelegates;
        // Every holder receives the same listener instance, taken from the delegate.
        FailTriggerViewHolder.ClickListener listener = (FailTriggerViewHolder.ClickListener) this.listenerDelegate.getValue(propertyDelegates[0]);
        return new FailTriggerViewHolder(radioButton, listener, container);
    }

    public FailTriggerAdapter(FailTriggerViewHolder.ClickListener listener) {
        this.listenerDelegate = new DelegateHolder(listener);
    }

    static {
        // One-element table whose only entry names the listener property; that entry is the key
        // passed to listenerDelegate.getValue.
        KProperty[] delegates = new KProperty[1];
        delegates[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FailTriggerAdapter.class), "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/debug/FailTriggerViewHolder$ClickListener;");
        propertyDelegates = delegates;
    }

}
