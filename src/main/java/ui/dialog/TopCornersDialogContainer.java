/*
 * Attaches a full-width sheet to the bottom of a root FrameLayout, with a background that rounds
 * only the top corners. It builds on PhoneActionSheet and passes the two flags through.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class TopCornersDialogContainer extends PhoneActionSheet {
    @Override
    public Drawable createBackground(int backgroundColor) {
        float cornersRadius = ViewListUtils.toFloatDp(16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // setCornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the two top corners get the toFloatDp(16) radius.
        gradientDrawable.setCornerRadii(new float[]{cornersRadius, cornersRadius, cornersRadius, cornersRadius, 0.0f, 0.0f, 0.0f, 0.0f});
        gradientDrawable.setColor(backgroundColor);
        return gradientDrawable;
    }

    public TopCornersDialogContainer(Context context, boolean keyboardDismissEnabled, boolean topInsetEnabled) {
        super(context, keyboardDismissEnabled, topInsetEnabled);
    }

    @Override
    public float computeAvailableWidth(float maxAvailable, float childWidth) {
        // Subtracts the container margin and the child's width from the available space; for
        // example, 1080 minus a 32 margin minus a 200 child leaves 848.
        return maxAvailable - ChartUtilsKt.wrapIndex(R.dimen.dim_dialogContainerMargin).getDimension2() - childWidth;
    }

    @Override
    public void addToRootContainer(FrameLayout rootContainer) {
        int backgroundColor = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
        setBackground(createBackground(backgroundColor));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Gravity 80 is Gravity.BOTTOM, which pins the sheet at full width and wrapped height to
        // the root's bottom edge.
        layoutParams.gravity = 80;
        rootContainer.addView(this, layoutParams);
    }
}
