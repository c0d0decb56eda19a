/*
 * Combines an inflated button, a RadioImageView and a title text: clicks on the inner button are
 * reported to the listener with this RadioButton, while selection, icon type and text are handed
 * to the image and title views. Clicking does not change the selection by itself, so the listener
 * decides which buttons to select.
 */
package com.fenlanor.platform.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import delegates.DelegateHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.views.ViewHolder;
import app.ui.widgets.InputType;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.RadioImageView;

import java.util.Objects;

import util.ProtoUtilKt;

public final class RadioButton extends FrameLayout implements View.OnClickListener {

    public static final KProperty[] listenerProperties;
    public final ViewHolder binding;
    public final DelegateHolder listenerHolder;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioButton.class), "listener",
                "getListener()Lcom/fenlanor/platform/ui/button/RadioButton$ActionListener;");
        properties[0] = listenerRef;
        listenerProperties = properties;
    }

    /**
     * Same defStyleRes mask as RadioImageView: bit 2 drops attrs and bit 4 replaces defStyleAttr
     * with 0, so the value 4 from the two-argument constructor keeps attrs and uses no default
     * style attribute.
     */
    public RadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, (defStyleRes & 2) != 0 ? null : attrs, (defStyleRes & 4) != 0 ? 0 : defStyleAttr);
        this.listenerHolder = new DelegateHolder(null);
        LayoutInflater.from(context).inflate(R.layout.ui_button_radio, this);
        Button btnAction = (Button) ProtoUtilKt.findChildView(this, R.id.btnRadio_btnAction);
        // Each required child is checked in turn; a missing one aborts construction with a
        // NullPointerException naming its id.
        if(btnAction == null) {
            String resourceName = this.getResources().getResourceName(R.id.btnRadio_btnAction);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            RadioImageView imgRadio = (RadioImageView) ProtoUtilKt.findChildView(this, R.id.btnRadio_imgRadio);
            if(imgRadio == null) {
                String resourceName2 = this.getResources().getResourceName(R.id.btnRadio_imgRadio);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            } else {
                TextView txtTitle = (TextView) ProtoUtilKt.findChildView(this, R.id.btnRadio_txtTitle);
                if(txtTitle == null) {
                    String resourceName3 = this.getResources().getResourceName(R.id.btnRadio_txtTitle);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                } else {
                    // Slots: second is the button, third the RadioImageView, fourth the title; the
                    // accessors below cast them that way.
                    this.binding = new ViewHolder(this, btnAction, imgRadio, txtTitle);
                    ((Button) binding.second).setOnClickListener(this);
                }
            }
            // The container itself is made not clickable, so clicks are handled by the inner
            // button's listener set above.
            this.setClickable(false);
        }
    }

    public RadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final ActionListener getListener() {
        return (ActionListener)this.listenerHolder.getValue(listenerProperties[0]);
    }

    /**
     * The text lives only in the title view; nothing is stored on this object.
     */
    public final String getText() {
        return ((TextView) binding.fourth).getText().toString();
    }

    @Override
    public boolean isSelected() {
        // Selection is read from the RadioImageView's CheckState rather than View's own selected
        // flag, and setSelected below writes there too.
        return ((RadioImageView) binding.third).isSelected();
    }

    @Override
    public void onClick(View v) {
        // Passes this RadioButton, not the clicked inner view, and leaves the selection unchanged;
        // with no listener set the click does nothing.
        ActionListener listener = getListener();
        if (listener != null) {
            listener.onRadioClicked(this);
        }
    }

    public final void setListener(ActionListener actionListener) {
        this.listenerHolder.setValue(listenerProperties[0], actionListener);
    }

    /**
     * The new icon set appears on the next setSelected call, since RadioImageView.setType only
     * stores resource ids.
     */
    public final void setRadioType(InputType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        ((RadioImageView) binding.third).setType(type);
    }

    @Override
    public void setSelected(boolean on) {
        ((RadioImageView) binding.third).setSelected(on);
    }

    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((TextView) binding.fourth).setText(value);
    }

    public interface ActionListener {

        /**
         * @param radioButton the {@link RadioButton}.
         */
        void onRadioClicked(RadioButton radioButton);
    }

}
