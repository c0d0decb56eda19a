package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import delegates.DelegateHolder;
import app.ui.views.WrapperButtonTextBinding;

import util.ChartUtilsKt;
import util.ViewListUtils;

/**
 * A footer view containing a horizontal list of action buttons for dialogs.
 * <p>
 * Displays the buttons aligned to the end of the row. Supports both primary (filled)
 * and text button styles.
 * </p>
 */
@SuppressLint("ViewConstructor")
public final class ActionDialogFooter extends FrameLayout implements View.OnClickListener {
    /**
     * delegatedProperties[0] is the key listenerDelegate stores the listener under. getListener
     * and setListener both use it.
     */
    public static final KProperty[] delegatedProperties = {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ActionDialogFooter.class), "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/footers/ActionDialogFooter$ActionListener;")
    };
    public final LinearLayout buttonRow;

    /**
     * Holds the currently registered callback.
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);

    /**
     * Receives the id of the action whose button was clicked.
     */
    public interface ActionListener {
        void onActionSelected(int id);
    }

    /**
     * Creates the footer with an end-aligned row for the action buttons.
     */
    public ActionDialogFooter(Context context) {
        super(context);
        buttonRow = new LinearLayout(context);

        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // 8388613 is Gravity.END, so the buttons sit against the end edge.
        buttonRow.setGravity(8388613);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            -1,
            -2
        );

        layoutParams.topMargin = ViewListUtils.toIntDp(32);
        layoutParams.setMarginEnd(ChartUtilsKt.wrapIndex(R.dimen.dim_dialogPadding).getDimensionPixelSize());
        layoutParams.bottomMargin = ChartUtilsKt.wrapIndex(R.dimen.dim_dialogPadding).getDimensionPixelSize();
        addView(buttonRow, layoutParams);
    }
    public List<DialogAction> items = new ArrayList<>();

    /**
     * Adds a new action item to the footer.
     *
     * @param actionDialogFooter The footer to add the action to.
     * @param id The unique integer ID for this action.
     * @param title The text label for the button.
     * @param primary Whether this is the primary action (filled button).
     * @param danger Whether this action should be styled as destructive (red).
     * @param mask Default-argument mask; if bit 8 is set, [danger] is taken as false.
     */
    /** Adds an action that is not styled as destructive; it shows after rebuildButtons. */
    public final void addAction(int id, String title, boolean primary) {
        addAction$default(this, id, title, primary, false, 8);
    }

    public static void addAction$default(ActionDialogFooter actionDialogFooter, int id, String title, boolean primary, boolean danger, int mask) {
        // Only the value-8 bit is read. primary always comes from the argument. The new item shows
        // only after rebuildButtons.
        if ((mask & 8) != 0) {
            danger = false;
        }
        actionDialogFooter.items.add(new DialogAction(id, title, primary, danger));
    }

    /**
     * Rebuilds the button list based on the current [items].
     * <p>
     * Configures each button's style (contained vs text), color (primary vs danger),
     * and layout parameters. Attaches click listeners to forward events to the [listener].
     * </p>
     */
    public final void rebuildButtons() {
        // Clearing first keeps repeated calls from duplicating buttons.
        buttonRow.removeAllViews();
        Iterator<DialogAction> it = items.iterator();

        while (it.hasNext()) {
            DialogAction dialogAction = it.next();
            Button button = dialogAction.primary
                    ? (Button) Objects.requireNonNull(LayoutInflater.from(getContext()).inflate(R.layout.wrapper_button_contained, null, false), "rootView")
                    : (Button) WrapperButtonTextBinding.inflate(LayoutInflater.from(getContext())).root;

            int colors_resId = dialogAction.danger
                    ? R.color.ds_danger
                    : R.color.ds_primaryAccent;

            int resolvedUiState = ChartUtilsKt.wrapIndex(colors_resId).getColor();

            // Contained buttons are tinted through their background, while text buttons only
            // change text color.
            if (dialogAction.primary) {
                ColorStateList stateList = ColorStateList.valueOf(resolvedUiState);
                button.setBackgroundTintList(stateList);
            } else {
                button.setTextColor(resolvedUiState);
            }

            // onClick reads the id back from this tag as a boxed Integer.
            button.setTag(dialogAction.id);
            button.setText(dialogAction.title);
            button.setOnClickListener(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                -2,
                -2
            );
            // Each button gets 8dp of spacing on its start side.
            layoutParams.setMarginStart(ViewListUtils.toIntDp(8));
            // Inserting at index 0 reverses the order. Adding Cancel and then OK gives the row
            // [OK, Cancel], so the first action added sits at the end edge.
            buttonRow.addView(button, 0, layoutParams);
        }
    }

    public final ActionListener getListener() {
        return (ActionListener) listenerDelegate.getValue(delegatedProperties[0]);
    }

    @Override
    public void onClick(View v) {
        Object tag;

        if (v == null) {
            tag = null;
        } else {
            tag = v.getTag();
        }

        // A null view or a view without an Integer tag is ignored.
        Integer num = tag instanceof Integer ? (Integer) tag : null;
        if (num == null) return;
        int id = num;
        ActionListener listener = getListener();
        // When no listener is set, the click is dropped.
        if (listener != null)
            listener.onActionSelected(id);
    }

    public final void setListener(ActionListener actionListener) {
        listenerDelegate.setValue(delegatedProperties[0], (Object) actionListener);
    }
}
