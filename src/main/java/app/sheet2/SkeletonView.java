/*
 * Placeholder grid for a loading sheet. bind builds six rows of four equal-width cells, and
 * attachTo places the grid in a FrameLayout with medium spacing on every side. The config only
 * decides which cells are styled as headers: that depends on whether it has rows and columns and
 * whether its type is TABLE.
 */
package app.sheet2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import app.reporting.sheet.Dimens;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.SheetConfig;
import com.brabelia.horizonapp.generated.sheets.SheetType;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class SkeletonView extends LinearLayout {

    /**
     * Row height and gap are converted from dp once, when the class loads, and shared by every
     * instance.
     */
    public static final int rowHeight = ViewListUtils.toIntDp(40);
    public static final int cellGap = ViewListUtils.toIntDp(14);

    public SkeletonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, null);
        setOrientation(VERTICAL);
    }

    public final void attachTo(@NonNull FrameLayout container) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(Dimens.MEDIUM_SPACING, Dimens.MEDIUM_SPACING, Dimens.MEDIUM_SPACING, Dimens.MEDIUM_SPACING);
        container.addView(this, layoutParams);
    }

    public final void bind(@NonNull SheetConfig config) {
        // A TABLE never gets a header column, even when its config lists rows.
        boolean hasRows = !config.getRows().isEmpty();
        if (config.getType() == SheetType.TABLE)
            hasRows = false;

        boolean hasColumns = !config.getColumns().isEmpty();

        for (int row = 0; row < 6; row++) {
            LinearLayout rowContainer = new LinearLayout(getContext());
            rowContainer.setOrientation(HORIZONTAL);

            LinearLayout.LayoutParams rowContainerParams = new LinearLayout.LayoutParams(-1, -2);
            if (row != 0)
                rowContainerParams.topMargin = cellGap;

            addView(rowContainer, rowContainerParams);

            // Spacers of cellGap width go only between cells, so each row holds four cells and
            // three gaps.
            for (int col = 0; col < 4; col++) {
                if (col != 0) {
                    Space space = new Space(getContext());
                    LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(SkeletonView.cellGap, SkeletonView.rowHeight);
                    rowContainer.addView(space, spaceParams);
                }

                View cellView = new View(getContext());
                // The top-left cell belongs to both headers and is drawn transparent instead.
                // Example: a TABLE with columns has hasRows false, so row 0 is all alternate
                // background, the rest first background, with no transparent corner.
                if (hasRows && hasColumns && col == 0 && row == 0) {
                    int color = ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor();
                    cellView.setBackgroundColor(color);
                } else {
                    // Header row and header column cells use the alternate skeleton background
                    cellView.setBackgroundResource(hasRows && col == 0 || hasColumns && row == 0
                            ? R.drawable.bg_skeleton2 : R.drawable.bg_skeleton1);
                }

                // Width -1 with weight 1 in every cell makes the four cells share the row's width
                // left after the gaps equally.
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(-1, SkeletonView.rowHeight);
                cellParams.weight = 1.0f;

                rowContainer.addView(cellView, cellParams);
            }
        }

    }
}
