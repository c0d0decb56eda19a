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
 * Horizontal row of a radio image followed by a select field. Clicks never check the radio here.
 * Taps on the image and on the field both go to onClicked, so the listener decides the checked
 * state.
 */
public final class RadioButtonFieldView extends LinearLayout implements View.OnClickListener,
        SelectField.ActionListener {

    /**
     * This is the only entry, and it keys the listener inside listenerDelegate. getListener and
     * setListener both use index 0.
     */
    public final static KProperty[] PROPERTIES = {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioButtonFieldView.class),
                    "listener", "getListener()Lcom/fenlanor/platform/ui/inputs/"
                    + "RadioButtonFieldView$ActionListener;"),
    };
    /**
     * View that displays the radio
     */
    public final RadioImageView radioImage;
    /**
     * View for selecting choice
     */
    public SelectField inputView;
    /**
     * External event listener
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder(null);

    /**
     * Constructor
     *
     * @param context      View context (activity)
     * @param attrs        XML attributes (not passed on to the superclass)
     * @param defStyleAttr Default style
     * @param defaultsMask Default-argument mask; when bit 4 is set, defStyleAttr falls back to 0
     */
    public RadioButtonFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        // Children are built with null attributes and style 0, just as this view ignores its own
        // attrs.
        this.radioImage = new RadioImageView(context, null, 0, 6);
        this.inputView = new SelectField(context);
        // 0 is LinearLayout.HORIZONTAL and 16 is Gravity.CENTER_VERTICAL, so the radio and the
        // field sit in one vertically centred row.
        setOrientation(0);
        setGravity(16);

        radioImage.setType(InputType.RADIO);
        radioImage.setOnClickListener(this);

        // The radio is a fixed 40dp square with a 4dp top margin, converted to pixels for the
        // screen density.
        int buttonSize = ViewListUtils.toIntDp(40);
        LayoutParams buttonLayoutParams = new LayoutParams(buttonSize, buttonSize);
        buttonLayoutParams.topMargin = ViewListUtils.toIntDp(4);
        addView(radioImage, buttonLayoutParams);

        inputView.setListener(this);
        LayoutParams inputLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Weight 1 makes the field fill whatever width is left after the radio and the 8dp start
        // gap.
        inputLayoutParams.weight = 1f;
        inputLayoutParams.setMarginStart(ViewListUtils.toIntDp(8));
        addView(inputView, inputLayoutParams);
    }

    /**
     * Get currently selected value
     */
    public final String getSelectedValue() {
        return inputView.getSelectedValue();
    }


    /**
     * Forward the select field's currently selected value to the listener.
     *
     * @param selectField spinner field
     */
    @Override
    public void onClear(SelectField selectField) {
        // The value is read from the field when the callback runs. With no listener set the event
        // is dropped, not queued.
        ActionListener externalListener = getListener();
        if (externalListener != null) {
            externalListener.onValueChanged(this, selectField.getSelectedValue());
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
        // Reported exactly like a tap on the radio image, so the listener cannot tell which of the
        // two was tapped.
        ActionListener externalListener = getListener();
        if (externalListener != null) {
            externalListener.onClicked(this);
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
     * Set the error state of the value so the hint text can reflect it.
     *
     * @param hasError true to set the error resource, false to set to normal
     */
    public final void setError(boolean hasError) {
        this.inputView.setError(hasError);
    }

    /**
     * Set a listener for value changes
     */
    public final void setListener(ActionListener listener) {
        // Stored under PROPERTIES[0], the same key getListener reads.
        this.listenerDelegate.setValue(PROPERTIES[0], listener);
    }

    /**
     * Set placeholder text when no value has been selected.
     */
    public final void setPlaceholderText(String text) {
        // A null text throws here instead of reaching the field.
        Intrinsics.checkNotNullParameter(text, "text");
        this.inputView.setPlaceholderText(text);
    }

    /**
     * Set the checked state of the button, but don't trigger the property change listener.
     *
     * @param selected the desired state of the button
     */
    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the selected state is not passed on to child views
        // and the select field keeps its own.
        this.radioImage.setSelected(selected);
    }

    /**
     * Set the currently selected value.  If the value isn't in this view's list of possible values,
     * it will be ignored.
     */
    public final void setSelectedValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.inputView.setSelectedValue(value);
    }

    /**
     * Listener for external events
     */
    public interface ActionListener {

        /**
         * Called when a value has been changed.
         *
         * @param radioView RadioButtonFieldView that was updated
         * @param value     currently selected value
         */
        void onValueChanged(RadioButtonFieldView radioView, String value) ;

        /**
         * Called when the radio has been clicked.
         *
         * @param radioView RadioButtonFieldView that was updated
         */
        void onClicked(RadioButtonFieldView radioView) ;
    }

    /**
     * The radio image was clicked, so forward onto the listener
     */
    @Override
    public void onClick(View view) {
        // The radio is not toggled here; the tap is only reported.
        ActionListener externalListener = getListener();
        if (externalListener != null) {
            externalListener.onClicked(this);
        }
    }

    /**
     * @return externally set lister, or null if no listener has been set
     */
    public final ActionListener getListener() {
        return (ActionListener) this.listenerDelegate.getValue(PROPERTIES[0]);
    }
}
