/*
 * Adds a BadgeView, built from the same attributes as the button, in the top-end corner of the
 * ImageButton base.
 */
package com.fenlanor.platform.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import app.ui.widgets.BadgeView;

/**
 *  A button with an image and a badge.
 */
public class ImageBadgeButton extends ImageButton {

    public final BadgeView badge;

    public ImageBadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Context viewContext = context;
        // Receiving the button's own attribute set, the badge also sees attributes written on this
        // XML tag.
        badge = new BadgeView(viewContext, attrs);
        FrameLayout.LayoutParams badge_params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 8388661 is Gravity.TOP | Gravity.END, placing the badge in the top corner on the end
        // side.
        badge_params.gravity = 8388661;
        badge.setValue(-1);
        this.addView(badge, badge_params);
    }

    public final BadgeView getBadge() {
        BadgeView badge = this.badge;
        return badge;
    }
}
