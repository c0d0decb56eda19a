/*
 * Presents a phone action sheet as a rounded, fixed-width card pinned to the bottom-start corner
 * of a host FrameLayout, sizing and spacing itself from color and dimension resources when it is
 * attached.
 */
package dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import ui.dialog.PhoneActionSheet;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class DialogContainerView extends PhoneActionSheet {
    @Override
    public void addToRootContainer(FrameLayout panel) {
        // The 16dp corner radius and the background color go on a new drawable, which replaces any
        // background the view had.
        float radius = ViewListUtils.toFloatDp(16);
        int surface = ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.color.ds_background).getColor();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(surface);
        setBackground(shape);

        int width = ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.dimen.dim_dialogContainerWidthSmall).getDimensionPixelSize();
        // -2 is WRAP_CONTENT, so the card's height follows its content while its width stays
        // fixed.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, -2);

        // Start, end and bottom margins all use the same dimension; the top gets none.
        layoutParams.gravity = (Gravity.START | Gravity.BOTTOM);
        layoutParams.setMarginEnd(ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.dimen.dim_dialogContainerMargin).getDimensionPixelSize());
        layoutParams.setMarginStart(ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.dimen.dim_dialogContainerMargin).getDimensionPixelSize());
        layoutParams.bottomMargin = ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.dimen.dim_dialogContainerMargin).getDimensionPixelSize();
        panel.addView(this, layoutParams);
    }

    public DialogContainerView(Context context) {
        super(context, true, true);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
