/*
 * Holds two prebuilt paths with their paints and strokes them onto a canvas in the base pass, the
 * first path with the first paint and then the second path with the second paint. Interpolation
 * jumps straight to the incoming element, and the top pass draws nothing.
 */
package app.chart.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.graph.view.GraphService;

import graphs.GraphElement;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GridLineDrawable extends GraphElement {

    public final Path gridPath;
    public final Path crossPath;
    public final Paint gridPaint;
    public final Paint crossPaint;

    public GridLineDrawable(Path gridPath, Path crossPath, Paint gridPaint, Paint crossPaint) {
        super(null, 1);
        Intrinsics.checkNotNullParameter(gridPaint, "gridPaint");
        Intrinsics.checkNotNullParameter(crossPaint, "crossPaint");

        this.gridPath = gridPath;
        this.crossPath = crossPath;
        this.gridPaint = gridPaint;
        this.crossPaint = crossPaint;
    }

    @Override
    public GraphElement interpolate(float t, @NotNull GraphElement next) {
        // The target is returned whatever t is, so a transition swaps grids in one step instead of
        // blending paths.
        return next;
    }

    @Override
    public void drawBase(@NotNull GraphService service, @NotNull Canvas canvas) {
        // The grid path is drawn first, so the cross path lands on top wherever the two overlap.
        canvas.drawPath(gridPath, gridPaint);
        canvas.drawPath(crossPath, crossPaint);
    }

    @Override
    public void drawTop(@NotNull GraphService service, @NotNull Canvas canvas) {
    }


}
