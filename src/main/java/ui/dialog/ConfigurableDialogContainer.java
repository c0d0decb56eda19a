/*
 * Lays out a dialog as a vertical card with a rounded background inside a root FrameLayout, sized
 * and positioned from the DialogSize and HorizontalAlignment given to the constructor. attach
 * first adds the container to the root. If a listener is set, attach then stacks the listener's
 * header, content and footer, and the content stretches to fill the height between them. The
 * background comes from createBackground, which attach calls with the ds_background color.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.R;

import app.graph.legend.DrawableUtils;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class ConfigurableDialogContainer extends DialogContainer {

    public final HorizontalAlignment alignment;
    public ViewGroup footerView;
    public ViewGroup headerView;
    public final DialogSize size;

    @Override
    public void attach(FrameLayout rootContainer) {
        int width;
        int height;
        setOrientation(LinearLayout.VERTICAL);
        int backgroundColor = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
        setBackground(createBackground(backgroundColor));

        // SMALL and MEDIUM take fixed widths from dimension resources, while LARGE reaches the
        // default and uses -1 (MATCH_PARENT).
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
        // Height is -1 (MATCH_PARENT), so the card fills the root vertically apart from its
        // margins.
        height = -1;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

        int gravity;
        // LEFT and RIGHT map to start- and end-aligned gravities that are centred vertically, and
        // CENTER maps to Gravity.CENTER (17); start and end follow the layout direction.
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
        int px = ChartUtilsKt.wrapIndex(R.dimen.dim_dialogContainerMargin).getDimensionPixelSize();
        // The same margin goes on all four sides, so even a LARGE card keeps a gap to the root's
        // edges.
        layoutParams.setMargins(px, px, px, px);
        rootContainer.addView(this, layoutParams);
        // With no listener, the container stays attached but empty.
        DialogContainerListener listener = getListener();
        if (listener == null) {
            return;
        }
        this.headerView = listener.getHeader();
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        ViewGroup viewGroup = this.headerView;
        // A null header throws UninitializedPropertyAccessException after the container is already
        // in the root; a null footer is handled the same way once the header and content have been
        // added.
        if (viewGroup != null) {
            addView(viewGroup, layoutParams2);
            setContentView(listener.getContent());
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -1);
            // Weight 1 lets the content take the height left after the header and footer, which
            // both wrap their content.
            layoutParams3.weight = 1.0f;
            addView(getContentView(), layoutParams3);
            this.footerView = listener.getFooter();
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
            ViewGroup viewGroup2 = this.footerView;
            if (viewGroup2 != null) {
                addView(viewGroup2, layoutParams4);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("footerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
    }

    public ConfigurableDialogContainer(Context context, HorizontalAlignment alignment, DialogSize size) {
        super(context);
        this.alignment = alignment;
        this.size = size;
    }

    @Override
    public Drawable createBackground(int backgroundColor) {
        // The card uses the same toFloatDp(16) corner value that the sized and top-corner
        // containers use.
        Drawable drawableCreateRoundedDrawable = DrawableUtils.createRoundedDrawable(ViewListUtils.toFloatDp(16), backgroundColor);
        return drawableCreateRoundedDrawable;
    }

    @Override
    public void onDismiss() {

    }
}
