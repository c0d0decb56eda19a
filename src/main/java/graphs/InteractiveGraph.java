/*
 * Adds to the graph component the contract a series implements for placement and touch input: its
 * series config and render model type, start and end offsets, a margin style, and callbacks for
 * pan start and end, scroll, tap and per-item handling. It holds no state and implements nothing
 * itself.
 */
package graphs;

import android.view.MotionEvent;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;

import graph.layout.GraphMargin;

public abstract class InteractiveGraph extends GraphComponent {
    public abstract GraphSeriesConfig getSeriesConfig();

    public abstract GraphRenderModelType getRenderModelType();

    public abstract float getStartOffset(GraphService service);

    public abstract float getEndOffset(GraphService service);

    public abstract GraphMargin getStyle();

    public abstract void onPanStart(GraphService service, float x, float y);

    public abstract void onPanEnd(GraphService service, float x, float y);

    public abstract boolean onScroll(
        GraphService service, MotionEvent e1, MotionEvent e2, boolean b
    );

    public abstract boolean onTap(GraphService service, MotionEvent e);

    public abstract void handleItem(
        GraphService service, int index, boolean isAlpha, boolean isPositive
    );
}
