/*
 * Places a rounded dialog card in a root FrameLayout, with its width chosen by DialogSize and its
 * horizontal position by HorizontalAlignment. It builds on PhoneActionSheet, which receives the
 * two boolean flags. Unlike ConfigurableDialogContainer, the card wraps its content height and
 * gets margins only at the start and end. It also builds its rounded background inline rather than
 * through createBackground.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class SizedDialogContainer extends PhoneActionSheet {

    public final HorizontalAlignment alignment;
    public final DialogSize size;

    @Override
    public void addToRootContainer(FrameLayout rootContainer) {
        // All four corners share the toFloatDp(16) radius, and the fill color comes from the
        // ds_background resource.
        float cornersRadius = ViewListUtils.toFloatDp(16);
        int backgroundColor = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornersRadius);
        drawable.setColor(backgroundColor);
        setBackground(drawable);

        int width;
        // SMALL and MEDIUM use fixed dimension widths, while LARGE reaches the default and uses -1
        // (MATCH_PARENT).
        switch (this.size.ordinal()) {
            case 0:
                width = ChartUtilsKt.wrapIndex(R.dimen.dim_dialogContainerWidthSmall).getDimensionPixelSize();
                break;
            case 1:
                width = ChartUtilsKt.wrapIndex(R.dimen.dim_dialogContainerWidthMedium).getDimensionPixelSize();
                break;
            default:
                width = -1;
                break;
        }
        // Height -2 is WRAP_CONTENT, so the card grows with its content instead of filling the
        // root.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, -2);
        int gravity;
        // LEFT and RIGHT map to start- and end-aligned gravities that are centred vertically, and
        // CENTER maps to Gravity.CENTER (17). Because the height is wrapped, the vertical centring
        // places the card midway down the root.
        switch (this.alignment.ordinal()) {
            case 0:
                gravity = 8388627;
                break;
            case 1:
                gravity = 17;
                break;
            case 2:
                gravity = 8388629;
                break;
            default:
                gravity = 0;
                break;
        }
        layoutParams.gravity = gravity;
        // Only start and end margins are set, and they follow the layout direction; the top and
        // bottom get no margin.
        layoutParams.setMarginEnd(ChartUtilsKt.wrapIndex(R.dimen.dim_dialogContainerMargin).getDimensionPixelSize());
        layoutParams.setMarginStart(ChartUtilsKt.wrapIndex(R.dimen.dim_dialogContainerMargin).getDimensionPixelSize());
        rootContainer.addView(this, layoutParams);
    }

    /**
     * Creates a {@link SizedDialogContainer} with specified parameters.
     *
     * @param context             Context of dialog container
     * @param horizontalAlignment Specifies horizontal alignment of the dialog.
     * @param size                Specifies dialog size.
     */
    public SizedDialogContainer(Context context, boolean closeOnHiddenTap, boolean shouldClickOutside, HorizontalAlignment horizontalAlignment, DialogSize size) {
        super(context, closeOnHiddenTap, shouldClickOutside);
        this.alignment = horizontalAlignment;
        this.size = size;
    }
}
