/*
 * Static helpers that build the input views for date options: a text field, a button field, a
 * two-button range field, a radio button and a calendar select field. Each helper sets the view's
 * tag to the given id, so callers can find the view again later. Each also attaches the given
 * listener and placeholder or text. Every view gets LinearLayout params that match the parent's
 * width and wrap the content's height. All views share the same left, right and top margins,
 * except the select field, which uses its own top and right margins.
 */
package app.datefilter;

import android.content.Context;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.RadioButton;
import com.fenlanor.platform.ui.inputs.SelectField;

import app.ui.radio.RadioButtonFieldView;
import app.ui.radio.RadioDoubleButtonFieldView;
import app.ui.radio.RadioTextFieldView;
import app.ui.widgets.InputType;
import util.ChartUtilsKt;
import util.ViewListUtils;

public final class DateInputFactory {
    public static final DateInputFactory INSTANCE = null;

    /**
     * The shared margins are computed once, when the class loads, from the fixed values 16, 24 and
     * 12 passed to toIntDp.
     */
    public static final int MARGIN_LEFT = ViewListUtils.toIntDp(16);
    public static final int MARGIN_RIGHT = ViewListUtils.toIntDp(24);
    public static final int MARGIN_TOP = ViewListUtils.toIntDp(12);

    public static RadioTextFieldView createSimpleField(Context context, String id, String placeholderText, RadioTextFieldView.ActionListener listener) {
        // The same constructor arguments (null, 0, 6) are used for every radio field view built
        // here.
        RadioTextFieldView view = new RadioTextFieldView(context, null, 0, 6);

        view.setListener(listener);
        view.setTag(id);
        view.setPlaceholderText(placeholderText);

        // -1 and -2 are LinearLayout's MATCH_PARENT and WRAP_CONTENT. The view fills the width,
        // and its height fits the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, 0);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public static RadioButtonFieldView createTextField(Context context, String str, String placeholderText, RadioButtonFieldView.ActionListener listener) {
        RadioButtonFieldView view = new RadioButtonFieldView(context, null, 0, 6);
        view.setListener(listener);
        view.setTag(str);
        view.setPlaceholderText(placeholderText);
        // Unlike the simple field, this field's input hides its clear control.
        view.inputView.setClearVisible(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, 0);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Builds a field with a primary and a secondary input, each with its own placeholder. The same
     * id tag identifies the whole pair.
     */
    public static RadioDoubleButtonFieldView createRangeField(
            Context ctx, String id, String primaryPlaceholderText, String secondaryPlaceholderText, RadioDoubleButtonFieldView.ActionListener listener) {
        RadioDoubleButtonFieldView view = new RadioDoubleButtonFieldView(ctx, null, 0, 6);
        view.setListener(listener);
        view.setTag(id);
        view.setPrimaryPlaceholderText(primaryPlaceholderText);
        view.setSecondaryPlaceholderText(secondaryPlaceholderText);

        // The clear control is hidden on both inputs, matching the single button field.
        view.primaryInput.setClearVisible(false);
        view.secondaryInput.setClearVisible(false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, 0);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public static RadioButton createRadioButton(Context context, String str, String text, RadioButton.ActionListener listener) {
        RadioButton radioButton = new RadioButton(context, null, 0, 6);
        radioButton.setTag(str);
        radioButton.setText(text);
        radioButton.setListener(listener);
        // Marks the button as a RADIO input type.
        radioButton.setRadioType(InputType.RADIO);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, 0);
        radioButton.setLayoutParams(params);
        return radioButton;
    }

    public static SelectField createDateField(Context context, String id, String placeholderText, SelectField.ActionListener listener) {
        SelectField view = new SelectField(context, null);

        view.setTag(id);
        view.setListener(listener);

        view.setPlaceholderText(placeholderText);
        // The icon is the calendar drawable, read through wrapIndex.
        view.setIcon(ChartUtilsKt.wrapIndex(R.drawable.ic_calendar_black_24dp).getDrawable());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // The top margin is toIntDp(16), not MARGIN_TOP. The right margin reuses MARGIN_LEFT.
        layoutParams.setMargins(MARGIN_LEFT, ViewListUtils.toIntDp(16), MARGIN_LEFT, 0);
        view.setLayoutParams(layoutParams);
        return view;
    }
}
