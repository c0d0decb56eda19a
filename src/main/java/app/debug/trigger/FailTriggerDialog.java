/*
 * Shows a debug dialog in which each registered AppError can be checked or unchecked, changing
 * membership of the shared set OfflineResponder.knownErrors. getContent builds the list with a
 * FailTriggerAdapter that sends row clicks back to onTriggerClick, which updates the set and
 * redraws every row. getHeader adds a title and getFooter adds two actions; choosing either posts
 * a developerPageUpdated event and dismisses, with the clear action emptying the set first.
 * getContent must run before onTriggerClick and onResume, since both read the recyclerView field
 * it sets.
 */
package app.debug.trigger;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.ActionDialogFooter;

import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SimpleDialogContainer;

import app.error.AppError;
import app.error.ErrorRegistry;
import app.error.OfflineResponder;

import ui.dialog2.BaseDialogFragment;

import messaging.MessageEvent;

import ui.header.DatePickerView;

import app.platform.DeviceType;

import net.brimeza.ServiceRegistry;

import util.ChartUtilsKt;

import java.util.Iterator;

/**
 * Serves as its own container listener, footer action listener and row click listener, so all user
 * input arrives through the methods below.
 */
public final class FailTriggerDialog extends BaseDialogFragment implements DialogContainer.DialogContainerListener, ActionDialogFooter.ActionListener, FailTriggerViewHolder.ClickListener {
    public RecyclerView recyclerView;

    @Override
    public ViewGroup getContent() {
        ViewGroup layout = new LinearLayout(this.requireContext());
        Context context = this.requireContext();
        RecyclerView recyclerView = new RecyclerView(context, null);
        layout.addView(recyclerView, -1, -1);
        // Kept in a field because onTriggerClick reaches the adapter and onResume scrolls through
        // it.
        this.recyclerView = recyclerView;

        // Passing this makes onTriggerClick the target of every row click.
        recyclerView.setAdapter(new FailTriggerAdapter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        return layout;
    }

    @Override
    public void onActionSelected(int actionId) {
        // 0 is the id given to the clear action in getFooter; the apply action, id 1, leaves the
        // set as it is.
        if (actionId == 0) {
            OfflineResponder responder = OfflineResponder.instance;
            OfflineResponder.knownErrors.clear();
        }

        MessageEvent.Companion companion = MessageEvent.Companion;
        // Posted for every action id, not only clear, before the dialog is removed.
        MessageEvent.triggerDefault$default(MessageEvent.developerPageUpdated, null, 1);
        removeAndDismiss();
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer dialogContainer;
        // Phones get a plain container; every other device type gets a centred, medium-sized
        // configurable one.
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            Context context = this.requireContext();
            dialogContainer = new SimpleDialogContainer(context);
        } else {
            Context context = this.requireContext();
            dialogContainer = new ConfigurableDialogContainer(context, HorizontalAlignment.CENTER, DialogSize.MEDIUM);
        }

        // Registering this routes container callbacks such as onDismissRequested to this dialog.
        dialogContainer.setListener(this);
        return dialogContainer;
    }

    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onTriggerClick(AppError trigger) {
        if (trigger != null) {
            // The direction of the toggle comes from the error's own isRegistered state, not from
            // the row's checkbox: an error reporting unregistered is added to the set, one
            // reporting registered is removed.
            boolean isChecked = !trigger.isRegistered();
            OfflineResponder responder = OfflineResponder.instance;
            if (isChecked) {
                OfflineResponder.knownErrors.add(trigger);
            } else {
                OfflineResponder.knownErrors.remove(trigger);
            }

            RecyclerView list = this.recyclerView;
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter != null) {
                // A full refresh rebinds every row, and onBindViewHolder reads each checked state
                // from knownErrors again.
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppError.ErrorFactory errorCompanion = AppError.Companion;
        Iterable<?> triggers = ErrorRegistry.registry.values();
        OfflineResponder responder = OfflineResponder.instance;
        // Only the first element the set's iterator yields is used, so which row is scrolled to
        // depends on the set's iteration order.
        Iterator<?> iterator = OfflineResponder.knownErrors.iterator();
        Object first;
        if (!iterator.hasNext()) {
            first = null;
        } else {
            first = iterator.next();
        }

        AppError lastTrigger = (AppError) first;
        if (lastTrigger != null) {
            // position of the first checked trigger in the registry, -1 if absent
            int position = -1;
            int index = 0;
            // Example: if the registry yields A, B, C and the first known error equals C, the loop
            // stops with position 2 and the list scrolls to the third row.
            for (Object candidate : triggers) {
                if (lastTrigger.equals(candidate)) {
                    position = index;
                    break;
                }
                index++;
            }
            // When the entry is not in the registry, position stays -1 and nothing is passed to
            // scrollToPosition.
            if (position >= 0) {
                RecyclerView list = this.recyclerView;
                list.scrollToPosition(position);
            }
        }

    }

    @Override
    public ViewGroup getHeader() {
        Context context = this.requireContext();
        LinearLayout header = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL.
        header.setOrientation(1);
        Object pickerProperties = DatePickerView.pickerProperties;
        Context pickerContext = this.requireContext();
        DatePickerView picker = new DatePickerView(pickerContext);
        picker.setTitle("Gotta Catch All the Fail Triggers");
        // Hides the picker's calendar, leaving the title set above.
        picker.setCalendarVisible(false);
        header.addView(picker, -1, -2);
        return header;
    }

    @Override
    public ViewGroup getFooter() {
        Object footerProperties = ActionDialogFooter.delegatedProperties;
        Context context = this.requireContext();
        ActionDialogFooter actionFooter = new ActionDialogFooter(context);
        String label = ChartUtilsKt.wrapString("dialog_apply").getValue();
        // Id 1 is the apply action and id 0 below is clear; these ids are what onActionSelected
        // receives, and only 0 clears the set.
        ActionDialogFooter.addAction$default(actionFooter, 1, label, true, false, 8);
        label = ChartUtilsKt.wrapString("dialog_clear").getValue();
        ActionDialogFooter.addAction$default(actionFooter, 0, label, false, false, 8);
        actionFooter.rebuildButtons();
        actionFooter.setListener(this);
        return actionFooter;
    }
}
