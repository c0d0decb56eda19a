/*
 * Builds the chart's grid element from the configured GraphGridLine mode. initialize must run
 * before buildElement, because it sets the column and row counts and the column visibility mask
 * that the vertical and horizontal line loops read. QUADRANT mode outlines the plot area of the
 * right axis render group and draws a cross through its centre. The other modes draw vertical
 * lines per visible column and horizontal lines per row over the left axis render group, all with
 * the dashed paint. NONE returns an element whose paths are both empty.
 */
package app.chart.grid;

import android.graphics.Path;

import app.chart.axis.TickVisibilityMask;
import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphGridLine;

import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;

import graphs.GraphComponent;
import graphs.GraphElement;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GridLineLayer extends GraphComponent {

    public final GraphGridLine gridLine;
    public TickVisibilityMask gridValues;

    public int rowCount;
    public int columnCount;

    public GridLineLayer(@NotNull GraphGridLine gridLine) {
        super();
        Intrinsics.checkNotNullParameter(gridLine, "gridLine");

        this.gridLine = gridLine;
    }

    @Override
    public void initialize(@NotNull GraphService service, @NotNull GraphLayoutCalculator context, boolean placeMarkerOnTop) {
        super.initialize(service, context, placeMarkerOnTop);

        // Column count comes from the default axis style and row count from the axis style fetched
        // with false; both are later used as loop bounds.
        columnCount = context.getDefaultAxisStyle().count;
        rowCount = context.getAxisStyle(false).count;

        // The mask is sized by the column count and is only consulted for vertical lines, so
        // horizontal lines are never hidden.
        gridValues = new TickVisibilityMask(context, columnCount);

    }


    @Override
    public GraphElement buildElement(@NotNull GraphService service, @NotNull EnumSet<ContentKind> invalidSet) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(invalidSet, "invalidSet");

        if (gridLine == GraphGridLine.QUADRANT) {
            // Outer frame
            Path path = new Path();
            {
                // Across these strokes, width and height act as the left and top edges of the plot
                // area, and totalWidth and totalHeight act as the right and bottom edges.
                GraphSize rr = getGraphLayout().getRightAxisRenderGroup();

                // Top and bottom edges come first, then the two moves below add the left and right
                // edges, closing the frame as four separate segments.
                path.moveTo(rr.width, rr.height);
                path.lineTo(rr.totalWidth, rr.height);
                path.moveTo(rr.width, rr.totalHeight);
                path.lineTo(rr.totalWidth, rr.totalHeight);

                path.moveTo(rr.width, rr.height);
                path.lineTo(rr.width, rr.totalHeight);
                path.moveTo(rr.totalWidth, rr.height);
                path.lineTo(rr.totalWidth, rr.totalHeight);
            }

            // Cross through the center
            Path quadrantPath = new Path();
            {
                GraphSize rr = getGraphLayout().getRightAxisRenderGroup();

                // Midpoint of each span: for example, width 40 and totalWidth 240 give x = 40 +
                // 200 / 2 = 140.
                float x = rr.width + (rr.totalWidth - rr.width) / 2;
                float y = rr.height + (rr.totalHeight - rr.height) / 2;

                quadrantPath.moveTo(x, rr.height);
                quadrantPath.lineTo(x, rr.totalHeight);
                quadrantPath.moveTo(rr.width, y);
                quadrantPath.lineTo(rr.totalWidth, y);
            }

            // The frame uses the plain grid paint and the cross uses the quadrant paint, and the
            // drawable strokes the cross after the frame.
            return new GridLineDrawable(path, quadrantPath, GridPaints.gridPaint, GridPaints.quadrantPaint);
        } else

        {
            Path gridPath = new Path();
            // For NONE, gridPath stays empty, yet an element is still returned, and it draws
            // nothing.
            if (gridLine != GraphGridLine.NONE) {
                boolean renderHorizontal = gridLine == GraphGridLine.BOTH || gridLine == GraphGridLine.HORIZONTAL;
                boolean renderVertical = gridLine == GraphGridLine.BOTH || gridLine == GraphGridLine.VERTICAL;

                // The left axis render group is used here, unlike quadrant mode, which reads the
                // right one.
                GraphSize rr = getGraphLayout().getLeftAxisRenderGroup();

                if (renderVertical && columnCount > 0) {
                    for (int col = 0; col < columnCount; col++) {

                        TickVisibilityMask verticalMask = gridValues;
                        // A null mask compares unequal to TRUE, so that column is drawn; a column
                        // is skipped only when the mask reports it hidden.
                        if (Intrinsics.areEqual(verticalMask == null ? null : Boolean.valueOf(verticalMask.isHidden(col)), Boolean.TRUE))
                            continue;

                        // When the service reports inverse coordinates, the x position comes from
                        // a different helper.
                        float x = service.isInverseCoord() ? xForIndex(getGraphLayout(), col) : centerAt(col);
                        gridPath.moveTo(x, rr.height);
                        gridPath.lineTo(x, rr.totalHeight);
                    }
                }

                // The loop starts at 1, so row 0 gets no line: with rowCount 4, lines are drawn at
                // rows 1, 2 and 3, and a count of 0 or 1 draws none.
                if (renderHorizontal && 1 < rowCount)
                    for (int index = 1; index < rowCount; index++) {
                        float y = service.isInverseCoord() ? centerOf(getGraphLayout(), index) : yForRow(getGraphLayout(), index, false);
                        gridPath.moveTo(rr.width, y);
                        gridPath.lineTo(rr.totalWidth, y);
                    }

            }

            // The second path is empty, so the drawable's cross pass draws nothing and only the
            // dashed grid appears.
            Path emptyPath = new Path();
            return new GridLineDrawable(gridPath, emptyPath,
                    GridPaints.dashedGridPaint, GridPaints.gridPaint);
        }

    }
}
