package app.ui.radio;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.fenlanor.platform.ui.RadioImageView;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import util.ViewListUtils;

import app.ui.widgets.InputType;

/**
 * Row of a radio image and a text field. Unlike the select variants, this view checks the radio
 * itself when the text field gains focus. Focus calls on the row are redirected to the text field.
 */
public final class RadioTextFieldView extends LinearLayout implements View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener {

    /**
     * This is the only entry, and it keys the listener inside listenerDelegate. getListener and
     * setListener both use index 0.
     */
    public final static KProperty[] PROPERTIES = {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioTextFieldView.class),
                    "listener",
                    "getListener()Lcom/fenlanor/platform/ui/inputs/RadioTextFieldView$ActionListener;"),
    };
    /**
     * View that displays the radio
     */
    public final RadioImageView radioImage;
    /**
     * View for entering text
     */
    public TextFieldView textField;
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
    public RadioTextFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.radioImage = new RadioImageView(context, null, 0, 6);
        this.textField = new TextFieldView(context, null, 0, 6);
        // 0 is LinearLayout.HORIZONTAL and 16 is Gravity.CENTER_VERTICAL.
        setOrientation(0);
        setGravity(16);
        this.radioImage.setType(InputType.RADIO);
        this.radioImage.setOnClickListener(this);

        int imageSize = ViewListUtils.toIntDp(40);
        LayoutParams imageLayoutParams = new LayoutParams(imageSize, imageSize);
        imageLayoutParams.topMargin = ViewListUtils.toIntDp(4);
        addView(this.radioImage, imageLayoutParams);

        // The watcher sits on the inner EditText, so every edit, including setText, reaches
        // onTextChanged.
        this.textField.textField.addTextChangedListener(this);
        // The focus listener is registered on the TextFieldView wrapper, not on its editText.
        this.textField.setOnFocusChangeListener(this);
        LayoutParams textFieldLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        textFieldLayoutParams.weight = 1f;
        textFieldLayoutParams.setMarginStart(ViewListUtils.toIntDp(8));
        addView(this.textField, textFieldLayoutParams);
    }

    /**
     * Not used; only onTextChanged is forwarded.
     *
     * @param s Text that was changed
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Not used; only onTextChanged is forwarded.
     *
     * @param s     Text
     * @param start Start point of the change in text
     * @param count Length of the change in text
     * @param after Length of the resulting text, after the change
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Clear focus from the inner text field
     */
    @Override
    public void clearFocus() {
        // super.clearFocus is not called; only the text field gives up focus.
        this.textField.clearFocus();
    }

    /**
     * @return externally set lister, or null if no listener has been set
     */
    public final ActionListener getListener() {
        return (ActionListener) this.listenerDelegate.getValue(PROPERTIES[0]);
    }

    /**
     * Get currently entered text
     */
    public final String getText() {
        return this.textField.getText();
    }

    /**
     * @return true if TextField has focus
     */
    @Override
    public boolean hasFocus() {
        // Reports only the text field's focus, not the radio image's.
        return this.textField.hasFocus();
    }

    /**
     * Clicking the radio moves focus to the text field
     */
    @Override
    public void onClick(View view) {
        // The radio gets checked through onFocusChange, not here. If the field already has focus,
        // no focus change fires and nothing happens.
        textField.requestFocus();
    }

    /**
     * If gaining focus, always check the radio button
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus leaves the radio checked and sends no event.
        if (hasFocus) {
            this.radioImage.setSelected(true);
            ActionListener externalListener = getListener();
            if (externalListener != null) {
                externalListener.onFocusGained(this);
            }
        }
    }

    /**
     * Forward the current text to the listener
     *
     * @param s      Text that was changed
     * @param start  Start point of the change in text
     * @param before Length of the replaced text
     * @param count  Length of the new text
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ActionListener externalListener = getListener();
        if (externalListener != null) {
            // Sends the full current text read from textField, not the changed range in s.
            externalListener.onTextEdited(this, this.textField.getText());
        }
    }

    /**
     * Request focus on the inner view
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // requestFocus() and requestFocus(int) route through this two-argument form, so they are
        // redirected to the text field as well.
        return this.textField.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Set the error state of the value so the hint text can reflect it.
     *
     * @param hasError true to set the error resource, false to set to normal
     */
    public final void setError(boolean hasError) {
        this.textField.setError(hasError);
    }

    /**
     * Set a listener for value changes
     */
    public final void setListener(ActionListener listener) {
        this.listenerDelegate.setValue(PROPERTIES[0], listener);
    }

    /**
     * Set placeholder text when no text has been entered.
     */
    public final void setPlaceholderText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.textField.setPlaceholderText(text);
    }

    /**
     * Set text
     *
     * @param value Text to set
     */
    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.textField.setText(value);
    }

    /**
     * Set text without triggering this view's text watcher
     *
     * @param text Text to set
     */
    public final void setTextWithoutNotify(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.textField.textField.removeTextChangedListener(this);
        // Uses this view's setText while the watcher is detached. The watcher is removed from
        // editText and re-added through addTextWatcher, and both calls must reach the same
        // EditText.
        setText(text);
        this.textField.addTextWatcher(this);
    }

    /**
     * Listener for external events
     */
    public interface ActionListener {

        /**
         * Called when the value field is given focus.
         *
         * @param radioView RadioTextFieldView that was updated
         */
        void onFocusGained(RadioTextFieldView radioView) ;

        /**
         * Called when a value has been changed.
         *
         * @param radioView RadioTextFieldView that was updated
         * @param text      current text
         */
        void onTextEdited(RadioTextFieldView radioView, String text) ;
    }
}
