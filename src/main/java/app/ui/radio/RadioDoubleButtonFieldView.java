package app.ui.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.fenlanor.platform.ui.RadioImageView;
import com.fenlanor.platform.ui.inputs.SelectField;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import util.ViewListUtils;

import app.ui.widgets.InputType;

/**
 * Row of a radio image followed by two select fields that split the remaining width. As in
 * RadioButtonFieldView, the listener is left to check the radio.
 */
public final class RadioDoubleButtonFieldView extends LinearLayout implements View.OnClickListener,
        SelectField.ActionListener {

    /**
     * This is the only entry, and it keys the listener inside listenerDelegate. getListener and
     * setListener both use index 0.
     */
    public final static KProperty[] PROPERTIES = {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                    RadioDoubleButtonFieldView.class), "listener",
                    "getListener()Lcom/fenlanor/platform/ui/inputs/RadioDoubleButtonFieldView"
                            + "$ActionListener;"),
    };
    /**
     * View that displays the radio
     */
    public final RadioImageView radioImage;
    /**
     * View for selecting the primary selection
     */
    public SelectField primaryInput;
    /**
     * View for selecting the secondary selection
     */
    public SelectField secondaryInput;
    /**
     * External event listener
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder(null);

    /**
     * Constructor that sets up the UI and sets this as the click and action listener
     *
     * @param context      View context (activity)
     * @param attrs        XML attributes (not passed on to the superclass)
     * @param defStyleAttr Default style
     * @param defaultsMask Default-argument mask; when bit 4 is set, defStyleAttr falls back to 0
     */
    public RadioDoubleButtonFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.radioImage = new RadioImageView(context, null, 0, 6);
        // Both fields are built with null attributes and style 0, matching the radio image.
        this.primaryInput = new SelectField(context);
        this.secondaryInput = new SelectField(context);
        // 0 is LinearLayout.HORIZONTAL and 16 is Gravity.CENTER_VERTICAL, so all three children
        // share one vertically centred row.
        this.setOrientation(0);
        this.setGravity(16);

        radioImage.setType(InputType.RADIO);
        radioImage.setOnClickListener(this);

        // The radio is a fixed 40dp square with a 4dp top margin, converted to pixels for the
        // screen density.
        int buttonSize = ViewListUtils.toIntDp(40);
        LayoutParams buttonLayoutParams = new LayoutParams(buttonSize, buttonSize);
        buttonLayoutParams.topMargin = ViewListUtils.toIntDp(4);
        addView(radioImage, buttonLayoutParams);

        primaryInput.setListener(this);
        // onClear tells the fields apart by this tag, so the string must match the one compared
        // there.
        primaryInput.setTag("ID_PRIMARY");
        LayoutParams primaryInputLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Both fields have weight 1, so they split the width left after the radio equally, each
        // with its own 8dp start gap.
        primaryInputLayoutParams.weight = 1f;
        primaryInputLayoutParams.setMarginStart(ViewListUtils.toIntDp(8));
        addView(primaryInput, primaryInputLayoutParams);

        secondaryInput.setListener(this);
        // This tag must match the secondary string in onClear, or changes to this field are never
        // reported.
        secondaryInput.setTag("ID_SECONDARY");
        LayoutParams secondaryInputLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        secondaryInputLayoutParams.weight = 1f;
        secondaryInputLayoutParams.setMarginStart(ViewListUtils.toIntDp(8));
        addView(secondaryInput, secondaryInputLayoutParams);
    }

    /**
     * Forward the select field's currently selected value to the listener, as a primary or
     * secondary change depending on the field's tag.
     *
     * @param selectField spinner field
     */
    @Override
    public void onClear(SelectField selectField) {
        // A field with any other tag reports nothing. The two checks are not exclusive, but a tag
        // can equal only one of the strings.
        Object tag = selectField.getTag();
        if (Intrinsics.areEqual(tag, "ID_PRIMARY")) {
            ActionListener externalListener = getListener();
            if (externalListener != null) {
                externalListener.onPrimaryValueChanged(this, selectField.getSelectedValue());
            }
        }
        if (Intrinsics.areEqual(tag, "ID_SECONDARY")) {
            ActionListener externalListener2 = getListener();
            if (externalListener2 != null) {
                externalListener2.onSecondaryValueChanged(this, selectField.getSelectedValue());
            }
        }
    }

    /**
     * A spinner field was tapped. Send the click event through to the listener.  This allows
     * listeners to check/uncheck the radio as necessary.
     *
     * @param selectField spinner field
     */
    @Override
    public void onFieldClicked(SelectField selectField) {
        ActionListener externalListener = getListener();
        if (externalListener != null) {
            // The tapped field is passed along so the listener knows which input the tap applies
            // to.
            externalListener.onClicked(this, selectField);
        }
    }

    /**
     * @return true if the radio button is selected
     */
    @Override
    public boolean isSelected() {
        // Selection lives only in radioImage; setSelected never updates the LinearLayout's own
        // flag.
        return radioImage.isSelected();
    }

    /**
     * Get currently selected primary value
     */
    public final String getPrimarySelectedValue() {
        return primaryInput.getSelectedValue();
    }

    /**
     * Get currently selected secondary value
     */
    public final String getSecondarySelectedValue() {
        return secondaryInput.getSelectedValue();
    }

    /**
     * Set the error state of the primary and secondary inputs of the value so the hint text can
     * reflect it.
     *
     * @param hasError true to set the error resource, false to set to normal
     */
    public final void setError(boolean hasError) {
        // Both fields always share one error state; there is no per-field error setter.
        this.primaryInput.setError(hasError);
        this.secondaryInput.setError(hasError);
    }

    /**
     * Set a listener for value changes
     */
    public final void setListener(ActionListener listener) {
        // Stored under PROPERTIES[0], the same key getListener reads.
        this.listenerDelegate.setValue(PROPERTIES[0], listener);
    }

    /**
     * Set placeholder text when no primary value has been selected.
     */
    public final void setPrimaryPlaceholderText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.primaryInput.setPlaceholderText(text);
    }

    /**
     * Set the currently selected primary value.  If the value isn't in this view's list of possible
     * values, it will be ignored.
     */
    public final void setPrimarySelectedValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.primaryInput.setSelectedValue(value);
    }

    /**
     * Set placeholder text when no secondary value has been selected.
     */
    public final void setSecondaryPlaceholderText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.secondaryInput.setPlaceholderText(text);
    }

    /**
     * Set the currently selected secondary value.  If the value isn't in this view's list of
     * possible values, it will be ignored.
     */
    public final void setSecondarySelectedValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.secondaryInput.setSelectedValue(value);
    }

    /**
     * Set the checked state of the button, but don't trigger the property change listener.
     *
     * @param selected the desired state of the button
     */
    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the selected state is not passed on to either select
        // field.
        this.radioImage.setSelected(selected);
    }

    /**
     * Listener for external events
     */
    public interface ActionListener {

        /**
         * Called when the primary value has been changed.
         *
         * @param radioView RadioDoubleButtonFieldView that was updated
         * @param value     currently selected primary value
         */
        void onPrimaryValueChanged(RadioDoubleButtonFieldView radioView, String value) ;

        /**
         * Called when the secondary value has been changed.
         *
         * @param radioView RadioDoubleButtonFieldView that was updated
         * @param value     currently selected secondary value
         */
        void onSecondaryValueChanged(RadioDoubleButtonFieldView radioView, String value) ;

        /**
         * Called when the radio has been clicked.
         *
         * @param radioView   RadioDoubleButtonFieldView that was updated
         * @param selectField field the click applies to
         */
        void onClicked(RadioDoubleButtonFieldView radioView, SelectField selectField) ;
    }

    /**
     * The radio image was clicked, so forward onto the listener with the primary field
     */
    @Override
    public void onClick(View view) {
        ActionListener externalListener = getListener();
        if (externalListener != null) {
            // A tap on the radio image is reported as if the primary field had been tapped.
            externalListener.onClicked(this, primaryInput);
        }
    }

    /**
     * @return externally set lister, or null if no listener has been set
     */
    public final ActionListener getListener() {
        return (ActionListener) this.listenerDelegate.getValue(PROPERTIES[0]);
    }
}
