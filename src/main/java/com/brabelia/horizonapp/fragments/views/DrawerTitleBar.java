/*
 * Title bar for a drawer that inflates drawer_titlebar and keeps its action button and title label
 * in a MultiStateHolder, with the button as second and the label as third. Text accessors read and
 * write the label. setIconRes sets both the button's icon and its visibility, and button clicks
 * are forwarded to an ActionListener when one is set. Construction fails with an exception naming
 * the first required view it cannot find.
 */
package com.brabelia.horizonapp.fragments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import delegates.DelegateHolder;

import app.ui.fragments.MultiStateHolder;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ChartUtilsKt;
import util.ProtoUtilKt;

public final class DrawerTitleBar extends ConstraintLayout implements ImageButton.ActionListener {

    public final MultiStateHolder binding;


    public final String getText() {
        // Returns a String copy of whatever the label currently displays.
        return ((TextView) binding.third).getText().toString();
    }

    public final void setText(String value) {
        ((TextView) binding.third).setText(value);
    }

    public final DrawerTitleBar.ActionListener getListener() {
        return (DrawerTitleBar.ActionListener) this.listenerStore.getValue(listenerDelegates[0]);
    }

    public final void setListener(DrawerTitleBar.ActionListener listener) {
        this.listenerStore.setValue(listenerDelegates[0], listener);
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    /**
     * Changes the icon, and shows the button when an icon is set or hides it when none is.
     */
    public final void setIconRes(int newValue) {
        // The field is stored before the button is updated, so getIconRes matches what is shown.
        // For example, setIconRes(0) clears the icon and hides the button.
        this.iconRes = newValue;
        ((ImageButton) this.binding.second).setIcon(newValue);
        ((ImageButton) this.binding.second).setVisibility(newValue == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * With no listener set, the click is ignored.
     */
    @Override
    public void onAction(ImageButton button) {
        DrawerTitleBar.ActionListener listener = this.getListener();
        if (listener != null) {
            listener.onActionClicked();
        }

    }

    public int iconRes;
    /**
     * Assigned only when both required views are found. Otherwise the constructor throws before
     * this is set.
     */
    public final DelegateHolder listenerStore;

    public static final KProperty[] listenerDelegates = new KProperty[]{
            new MutablePropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(DrawerTitleBar.class),
                        "listener",
                        "getListener()Lcom/brabelia/horizonapp/fragments/views/DrawerTitleBar$ActionListener;"
                    )
    };

    public interface ActionListener {
        void onActionClicked();
    }

    public DrawerTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);


        LayoutInflater.from(context).inflate(R.layout.drawer_titlebar, this);
        // missingId tracks which lookup failed. It starts as btnAction and switches to lblTitle
        // once the button is found, so the exception names the right view.
        int missingId = R.id.btnAction;
        ImageButton action = (ImageButton) ProtoUtilKt.findChildView(this, R.id.btnAction);

        if (action != null) {
            missingId = R.id.lblTitle;
            TextView caption = (TextView) ProtoUtilKt.findChildView(this, R.id.lblTitle);

            if (caption != null) {
                this.binding = new MultiStateHolder(
                        DrawerTitleBar.this,
                        action,
                        caption
                );
                this.listenerStore = new DelegateHolder((Object) null);
                ((ImageButton) this.binding.second).setIconColor(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor());
                ((ImageButton) this.binding.second).setListener((ImageButton.ActionListener) DrawerTitleBar.this);
                // iconRes has not been assigned yet and is still 0 at this point, so the button
                // always starts hidden until setIconRes gives it a nonzero icon.
                if (DrawerTitleBar.this.iconRes == 0) {
                    ((ImageButton) this.binding.second).setVisibility(View.GONE);
                }
                return;
            }
        }

        // Turns the missing id into its resource name, so the NullPointerException message
        // identifies the absent view in the layout.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
