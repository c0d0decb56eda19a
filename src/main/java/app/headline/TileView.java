/*
 * Base FrameLayout for headline tiles that keeps the tile's identifier and offers a static helper
 * to add one placeholder bar. ButtonTile clears itself before calling addSkeleton, so the bar
 * becomes that tile's only child.
 */
package app.headline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.headlines.HeadlineTileAlignment;

import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public class TileView extends FrameLayout {
    public String tileId;

    public TileView(@NonNull Context context, @NonNull String tileId) {
        super(context);
        this.tileId = tileId;
    }

    public final String getTileId() {
        return tileId;
    }

    // Bits set in defaultsMask make the matching arguments take their default values
    public static void addSkeleton(TileView view, int barSpacing, Integer barWidth, boolean horizontalMargins, HeadlineTileAlignment align, boolean alternate, int defaultsMask, Object marker) {
        // Example: a mask of 4 sets only the margin bit, so margins apply even when false is
        // passed. Bit 1 is never checked, so barSpacing is always used as given.
        if ((defaultsMask & 2) != 0) {
            barWidth = null;
        }

        if ((defaultsMask & 4) != 0) {
            horizontalMargins = true;
        }

        if ((defaultsMask & 8) != 0) {
            align = HeadlineTileAlignment.LEFT;
        }

        if ((defaultsMask & 16) != 0) {
            alternate = false;
        }


        View skeletonView = new View(view.getContext());
        // alternate picks the second skeleton background; bit 16 of the mask forces the first.
        int background = alternate ? R.drawable.bg_skeleton2 : R.drawable.bg_skeleton1;
        skeletonView.setBackgroundResource(background);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        if (horizontalMargins) {
            layoutParams.setMarginStart(ViewListUtils.toIntDp(16));
            layoutParams.setMarginEnd(ViewListUtils.toIntDp(16));
        }

        // The bar always keeps 16 dp below it, whether or not side margins apply.
        layoutParams.bottomMargin = ViewListUtils.toIntDp(16);
        switch (align) {
            case CENTER:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case LEFT:
                layoutParams.gravity = Gravity.START;
                break;
            case RIGHT:
                layoutParams.gravity = Gravity.END;
        }

        // A null width, from the caller or from bit 2, makes the bar fill the tile's width;
        // barSpacing becomes the bar's height in dp.
        if (barWidth == null) {
            layoutParams.width = -1;
        } else {
            layoutParams.width = ViewListUtils.toIntDp(barWidth);
        }

        layoutParams.height = ViewListUtils.toIntDp(barSpacing);
        view.addView(skeletonView, layoutParams);
    }

}
