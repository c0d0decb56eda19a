/*
 * Builds a centered vertical stack of an icon, a text and a hidden action button, then fills it
 * from whatever Status2 setItem receives. setItem rewrites all three views each time and keeps the
 * status in item. A later button tap can then fetch that status's banner message and hand it to
 * the account service from ServiceRegistry.
 */
package com.fenlanor.platform.ui.placeholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.banner.BannerMessage;
import app.status.Status2;

import kotlin.jvm.internal.Intrinsics;

import net.brimeza.ServiceRegistry;

/**
 * Shows a status in place of missing content: its icon at the status's size and colour, its text,
 * and a button for the status's action. The button shows the status's banner message.
 */
public class PlaceholderView extends LinearLayout implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    public final ImageView iconView;
    public final TextView textView;
    public final Button actionButton;
    /**
     * Public and mutable; onClick reads it at tap time, so the status set most recently decides
     * what a tap shows.
     */
    public Status2 item;

    public PlaceholderView(Context context) {
        this(context, null, 0);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Bit 1 of mask drops attrs and bit 2 drops defStyleAttr, as with the default arguments. */
    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        // Mask 6 gives (context, null, 0); mask 2 keeps defStyleAttr, and mask 4 keeps attrs.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        actionButton = new Button(context);
        actionButton.setVisibility(GONE);
        actionButton.setOnClickListener(this);
        addView(iconView);
        addView(textView);
        addView(actionButton);
    }

    public final void setItem(Status2 status) {
        Intrinsics.checkNotNullParameter(status, "item");
        item = status;
        iconView.setImageResource(status.iconRes);
        // Square: iconSize serves as both width and height, in pixels as LayoutParams takes them.
        LayoutParams params = new LayoutParams(status.iconSize, status.iconSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        iconView.setLayoutParams(params);
        // A null colour clears any tint left from an earlier status, so the icon shows its own
        // colours.
        iconView.setImageTintList(status.color == null ? null : ColorStateList.valueOf(status.color));
        textView.setText(status.text);
        // A status without an action hides the button again, which matters when the view is reused
        // for another status.
        if (status.action == null) {
            actionButton.setVisibility(GONE);
        } else {
            actionButton.setText(status.action.message);
            actionButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The null checks make a tap before setItem, or a tap on a status without banner info, do
        // nothing.
        BannerMessage info = item == null ? null : item.getInfo();
        if (info != null) {
            ServiceRegistry.INSTANCE.getAccountService().show(info);
        }
    }

    public static final class Companion {
    }
}
