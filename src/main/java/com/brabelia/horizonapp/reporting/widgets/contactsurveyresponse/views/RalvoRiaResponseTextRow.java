/*
 * Shows one survey response as a title and value pair of labels inside an inflated row, split by a
 * guideline whose position the caller sets. The constructor inflates the layout and builds a
 * ValueLabelsBinding, throwing if any of the three views is absent. bind then fills the labels and
 * decides whether the value label reacts to taps. Taps on the value label and long presses on the
 * whole row go to an optional ClickListener kept in a DelegateHolder. The listener is read through
 * getListener only when an event arrives, so setListener may be called before or after bind.
 */
package com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brabelia.horizonapp.R;

import app.ui.views.ValueLabelsBinding;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.bar.BarColors;

import androidx.viewbinding.ViewBindings;

public final class RalvoRiaResponseTextRow extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    // Property reference handed to the listener delegate
    public static final KProperty[] LISTENER_PROPERTIES = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RalvoRiaResponseTextRow.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/widgets/contactsurveyresponse/views/RalvoRiaResponseTextRow$ClickListener;")};
    /**
     * Set by bind and passed unchanged to onValueClick; the other clickable flag given to bind
     * only decides whether the value label gets a click handler.
     */
    public boolean clickableValue;
    public final ValueLabelsBinding binding;
    /**
     * Starts out holding null, so getListener returns null and events are dropped until
     * setListener stores a listener.
     */
    public final DelegateHolder listenerDelegate;

    public interface ClickListener {
        void onValueClick(String value, boolean clickable);

        void onValueLongClick(String title, String value);
    }

    public RalvoRiaResponseTextRow(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 2 of defaultsMask discards the attribute set and bit 4 replaces defStyleAttr with 0;
        // the two-argument constructor passes 4, so it keeps the attributes but always uses style
        // 0.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_contact_survey_response_text_row, this, false);
        addView(view);
        // missingId is moved forward just before each lookup, so a null result makes the exception
        // below name the first view not found, e.g. R.id.lblTitle when the guideline exists but
        // the title does not.
        int missingId = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
        if (guideline != null) {
            missingId = R.id.lblTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.lblTitle);
            if (titleView != null) {
                missingId = R.id.lblValue;
                TextView valueView = (TextView) ViewBindings.findChildViewById(view, R.id.lblValue);
                if (valueView != null) {
                    this.binding = new ValueLabelsBinding((ConstraintLayout) view, guideline, titleView, valueView);
                    this.listenerDelegate = new DelegateHolder(null);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public RalvoRiaResponseTextRow(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public final void bind(String title, String value, boolean clickable, boolean clickableValue, float guidelinePercent) {
        this.clickableValue = clickableValue;
        this.binding.valueLabel.setText(value);
        this.binding.titleLabel.setText(title);
        this.binding.guideline.setGuidelinePercent(guidelinePercent);
        // The row itself receives long presses, which is why onLongClick expects the pressed view
        // to be a RalvoRiaResponseTextRow.
        setOnLongClickListener(this);
        // Either flag makes the value accent-coloured and clickable; when both are false this call
        // leaves the label's colour alone and attaches no click handler.
        if (clickable || clickableValue) {
            TextView textView = this.binding.valueLabel;
            BarColors.applyTextColor(R.color.ds_primaryAccent, textView);
            this.binding.valueLabel.setOnClickListener(this);
        }
    }

    public final void setTexts(String titleText, String valueText) {
        this.binding.valueLabel.setText(valueText);
        this.binding.titleLabel.setText(titleText);
    }

    public final ValueLabelsBinding getBinding() {
        return this.binding;
    }

    public final ClickListener getListener() {
        return (ClickListener) this.listenerDelegate.getValue(LISTENER_PROPERTIES[0]);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickListener listener;
        TextView textView;
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        // Clicks from a view that is not a TextView, or clicks arriving while no listener is set,
        // are ignored.
        if (textView == null || (listener = getListener()) == null) {
            return;
        }
        String text = textView.getText().toString();
        listener.onValueClick(text, this.clickableValue);
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        RalvoRiaResponseTextRow ralvoRiaResponseTextRow;
        if (view instanceof RalvoRiaResponseTextRow) {
            ralvoRiaResponseTextRow = (RalvoRiaResponseTextRow) view;
        } else {
            ralvoRiaResponseTextRow = null;
        }
        // Returning false for any other view leaves the long press unhandled; for a row, true is
        // returned even with no listener, so the press is consumed either way.
        if (ralvoRiaResponseTextRow == null) {
            return false;
        }
        ClickListener listener = getListener();
        if (listener != null) {
            String title = ralvoRiaResponseTextRow.binding.titleLabel.getText().toString();
            String value = ralvoRiaResponseTextRow.binding.valueLabel.getText().toString();
            listener.onValueLongClick(title, value);
        }
        return true;
    }

    public final void setListener(ClickListener clickListener) {
        this.listenerDelegate.setValue(LISTENER_PROPERTIES[0], clickListener);
    }

    /**
     * Applies the same line cap to both labels so that title and value wrap alike.
     */
    public final void setNumLines(int maxLines) {
        this.binding.valueLabel.setMaxLines(maxLines);
        this.binding.titleLabel.setMaxLines(maxLines);
    }
}
