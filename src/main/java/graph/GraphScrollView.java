/*
 * Horizontal scroller for a graph touch view, with no scroll bar and 30 dp fading edges.
 * setContentView wraps the content in a frame so the content can be wider than the viewport and be
 * scrolled sideways.
 */
package graph;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import kotlin.jvm.internal.Intrinsics;

import util.ViewListUtils;

public final class GraphScrollView extends HorizontalScrollView {

    public GraphScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(true);
        int intDp = ViewListUtils.toIntDp(30);
        setFadingEdgeLength(intDp);
    }

    public final void setContentView(GraphTouchView contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        FrameLayout parentFrame = new FrameLayout(getContext());
        // -2 is WRAP_CONTENT and -1 MATCH_PARENT: the graph takes its own width and the full
        // height, while the frame fills the scroller.
        parentFrame.addView(contentView, new FrameLayout.LayoutParams(-2, -1));
        addView(parentFrame, new FrameLayout.LayoutParams(-1, -1));
    }
}
