/*
 * Carries the finished geometry of one series: the line and fill points with their move flags, the
 * dot markers and the two paints. The constructor turns each point list and flag list into an
 * Android Path once. The paths are therefore fixed at construction, and later changes to the lists
 * do not reach them.
 */
package app.chart.line;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

public final class GraphPathData {
    @NotNull
    public final List<PointF> linePoints;
    @NotNull
    public final List<Boolean> lineMovedList;
    @NotNull
    public final Path linePath;

    @NotNull
    public final List<PointF> areaPoints;
    @NotNull
    public final List<Boolean> areaMovedList;
    @NotNull
    public final Path areaPath;
    @NotNull
    public final List<DotMarker> markers;
    @NotNull
    public final Paint linePaint;
    @NotNull
    public final Paint areaPaint;

    public GraphPathData(@NotNull List<? extends PointF> linePoints, @NotNull List<Boolean> lineMovedList, @NotNull List<? extends PointF> areaPoints, @NotNull List<Boolean> areaMovedList, @NotNull List<DotMarker> markers, @NotNull Paint linePaint, @NotNull Paint areaPaint) {
        Intrinsics.checkNotNullParameter(lineMovedList, "lineMovedList");
        Intrinsics.checkNotNullParameter(areaMovedList, "areaMovedList");
        Intrinsics.checkNotNullParameter(linePaint, "linePaint");
        Intrinsics.checkNotNullParameter(areaPaint, "areaPaint");
        this.linePoints = (List<PointF>) linePoints;
        this.lineMovedList = lineMovedList;
        this.areaPoints = (List<PointF>) areaPoints;
        this.areaMovedList = areaMovedList;
        this.markers = markers;
        this.linePaint = linePaint;
        this.areaPaint = areaPaint;
        Path path = new Path();
        int index = 0;

        // a true flag draws a line to the point, false starts a new subpath there
        for (Iterator<Boolean> iterator = lineMovedList.iterator(); iterator.hasNext(); ++index) {
            boolean movedTo = iterator.next();
            // Points are read by the flag's position, so a flag list must not be longer than its
            // point list or get throws. Points beyond the last flag are left out of the path.
            PointF point = this.linePoints.get(index);
            if (movedTo) {
                path.lineTo(point.x, point.y);
            } else {
                path.moveTo(point.x, point.y);
            }
        }

        this.linePath = path;
        // The fill path is never closed with close(); area renderers add their own closing points
        // to the lists instead.
        Path fillPath = new Path();
        index = 0;

        // The same pairing rule holds for the fill. The line renderer passes empty fill lists,
        // which leaves areaPath empty.
        for (Iterator<Boolean> iterator = this.areaMovedList.iterator(); iterator.hasNext(); ++index) {
            boolean movedTo = iterator.next();
            PointF point = this.areaPoints.get(index);
            if (movedTo) {
                fillPath.lineTo(point.x, point.y);
            } else {
                fillPath.moveTo(point.x, point.y);
            }
        }

        this.areaPath = fillPath;
    }
}
