/*
 * Holds one frame of an animated line chart: line and area geometry with dot markers, an optional
 * highlight path with its own marker, and text layouts. interpolate builds an in-between item from
 * this one and a target. The drawing callbacks paint the base layer first and then the text on
 * top.
 */
package app.chart.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graph.view.GraphService;
import app.graph.view.InterpolatorsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import graphs.GraphElement;
import graphs.TextLayoutInfo;
import util.DpUtils;
import util.LerpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AnimatedLineItem extends GraphElement {
    public final GraphPathData lineItem;
    public final Pair<Path, DotMarker> highlight;
    public final List<TextLayoutInfo> textList;


    @NonNull
    @Override
    public GraphElement interpolate(float f, @NonNull GraphElement graphElement) {
        // The target must be an AnimatedLineItem; any other GraphElement fails this cast with
        // ClassCastException.
        AnimatedLineItem target = (AnimatedLineItem) graphElement;
        GraphPathData from = lineItem;
        GraphPathData to = target.lineItem;
        // Point lists are blended as whole lists by lerpPointList; moved-lists and paints are not
        // blended and come from the target below.
        List<PointF> linePoints = InterpolatorsKt.lerpPointList(f, from.linePoints, to.linePoints);
        List<PointF> areaPoints = InterpolatorsKt.lerpPointList(f, from.areaPoints, to.areaPoints);
        List<DotMarker> markers = new ArrayList<>();
        Iterator<DotMarker> iterator = from.markers.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            DotMarker marker = iterator.next();
            // Markers pair up by index. A source marker with no target at the same index gets null
            // here and is dropped, so with 5 source and 3 target markers, indices 3 and 4 vanish.
            DotMarker targetMarker = CollectionsKt.getOrNull(to.markers, index);
            if (targetMarker != null) {
                PointF start = marker.center;
                PointF end = targetMarker.center;
                float x = LerpUtils.lerp(end.x, start.x, f, start.x);
                float y = LerpUtils.lerp(end.y, start.y, f, start.y);
                // Only the centre moves; radius, ring width, paint and ring come straight from
                // the target.
                markers.add(new DotMarker(new PointF(x, y), targetMarker.radius, targetMarker.ringWidth,
                        targetMarker.paint, targetMarker.ring));
            }
            index++;
        }
        // markers that only exist in the target are taken over unchanged
        for (int i = from.markers.size(); i < to.markers.size(); i++) {
            markers.add(to.markers.get(i));
        }
        GraphPathData item = new GraphPathData(linePoints, to.lineMovedList, areaPoints, to.areaMovedList, markers,
                to.linePaint, to.areaPaint);
        // The blended frame carries no highlight and no text, so neither is drawn while the
        // animation runs.
        return new AnimatedLineItem(item, null, Collections.emptyList());
    }

    @Override
    public void drawTop(@NonNull GraphService container, @NonNull Canvas canvas) {
        DpUtils.drawTextLayouts(textList, canvas);
    }

    @Override
    public void drawBase(@NonNull GraphService container, @NonNull Canvas canvas) {
        GraphPathData item = lineItem;
        Paint linePaint = item.linePaint;
        // Paint order sets stacking: line, then markers, then the area path over both, then the
        // highlight path and its marker last.
        canvas.drawPath(item.linePath, linePaint);

        for (DotMarker marker : item.markers) {
            marker.draw(canvas);
        }

        linePaint = item.areaPaint;
        canvas.drawPath(item.areaPath, linePaint);

        Pair<Path, DotMarker> h = highlight;
        if (h != null) {
            canvas.drawPath(h.getFirst(), LineHighlight.highlightPaint);
            DotMarker m = h.getSecond();
            // The highlight pair may hold a path with no marker, in which case only the path is
            // drawn.
            if (m != null) {
                m.draw(canvas);
            }
        }
    }

    public AnimatedLineItem(@NonNull GraphPathData lineItem, @Nullable Pair<Path, DotMarker> highlight, @NonNull List<TextLayoutInfo> textList) {
        super(null, 1);
        this.lineItem = lineItem;
        this.highlight = highlight;
        this.textList = textList;
    }
}
