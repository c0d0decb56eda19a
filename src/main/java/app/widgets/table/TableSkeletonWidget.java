/*
 * Shows a loading skeleton shaped like the table picker and its sheet: a bar with a skeleton
 * background where the dropdown would sit, and below it a frame holding skeleton content built
 * from the first table's config. bindWidget attaches that content, builds a fresh ConstraintSet
 * for both views, applies it, and hides the bar when there is only one table.
 */
package app.widgets.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.sheet2.SkeletonView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class TableSkeletonWidget extends ConstraintLayout {

    public final FrameLayout groupFrame;
    public final View skeletonView;
    public final SkeletonView skeletonContent;
    /**
     * Same dp values as the picker widget, except the gap above the frame, which is 12dp here.
     */
    public static final int defaultMargin = ViewListUtils.toIntDp(12);
    public static final int smallMargin = ViewListUtils.toIntDp(4);
    public static final int sheetTopMargin = ViewListUtils.toIntDp(12);
    public static final int maxWidth = ViewListUtils.toIntDp(300);

    public TableSkeletonWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, null);
        this.skeletonView = new View(context);
        this.groupFrame = new FrameLayout(context);
        // Created here but attached only to groupFrame in bindWidget; it is never added to this
        // layout directly.
        this.skeletonContent = new SkeletonView(context, null, 2);
        this.groupFrame.setId(generateViewId());
        addView(this.groupFrame);
        this.skeletonView.setId(generateViewId());
        this.skeletonView.setBackground(ChartUtilsKt.wrapIndex(R.drawable.bg_skeleton1).getDrawable());
        addView(this.skeletonView);
    }

    /**
     * Places the skeleton bar where the dropdown would be: 4dp from the top, 12dp from each side,
     * and match-constraint width capped at 300dp and pinned to the start. Its height is fixed to
     * the input-field height dimension rather than wrapping content.
     */
    private final void setGroupSelectConstraint(ConstraintSet set) {
        int id = this.skeletonView.getId();
        set.constrainWidth(id, 0);
        set.constrainHeight(id, ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldHeight).getDimensionPixelSize());
        set.connect(id, 3, 0, 3, smallMargin);
        set.connect(id, 7, 0, 7, defaultMargin);
        set.connect(id, 6, 0, 6, defaultMargin);
        set.getParameters(id).layout.horizontalBias = 0.0f;
        set.getParameters(id).layout.widthMax = maxWidth;
    }

    public final void bindWidget(CommentsWidgetCdl commentsWidgetCdl) {
        Intrinsics.checkNotNullParameter(commentsWidgetCdl, "widgetModel");
        TableWidgetCdl tableWidgetCdl = (TableWidgetCdl) CollectionsKt.firstOrNull(commentsWidgetCdl.getTables());
        // With no tables the method returns before binding or applying any constraints, leaving
        // both views unplaced and the bar visible.
        if (tableWidgetCdl == null) {
            return;
        }
        this.skeletonContent.bind(tableWidgetCdl.getConfig());
        this.skeletonContent.attachTo(this.groupFrame);
        ConstraintSet set = new ConstraintSet();
        setGroupSelectConstraint(set);
        int id = this.groupFrame.getId();
        boolean hasMultipleTables = commentsWidgetCdl.getTables().size() > 1;
        int skeletonId = this.skeletonView.getId();
        set.getParameters(id).layout.mWidth = 0;
        set.getParameters(id).layout.mHeight = -2;
        // Leaves a 12dp gap below the bar when the bar stays visible. With one table the frame
        // attaches with no margin, and the bar is made GONE further down.
        if (hasMultipleTables) {
            set.connect(id, 3, skeletonId, 4, sheetTopMargin);
        } else {
            set.connect(id, 3, skeletonId, 4);
        }
        // Sides and bottom attach flush to the parent, so the frame spans the full width, unlike
        // the capped bar.
        set.connect(id, 7, 0, 7);
        set.connect(id, 6, 0, 6);
        set.connect(id, 4, 0, 4);
        set.applyTo(this);
        setConstraintSet(null);
        requestLayout();
        // Only the single-table case reaches this check, since an empty list returned earlier;
        // then the bar is made GONE (8).
        if (commentsWidgetCdl.getTables().size() <= 1) {
            this.skeletonView.setVisibility(8);
        }
    }
}
