package app.graph.scatter;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import app.graph.view.GraphService;

import graphs.GraphElement;

import graphs.TextLayoutInfo;

import util.DpUtils;
import util.LerpUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

/**
 * Graph element that paints a set of circles, each with its exclusion area cut out, then a mask
 * path over them, with text layouts on the top layer.
 */
public final class CircleMaskShape extends GraphElement {
    public final List<PointMarker> circles;
    public final List<TextLayoutInfo> shapes;
    public final Path maskPath;

    public CircleMaskShape(List<PointMarker> circles, List<TextLayoutInfo> textInfos, Path maskPath) {
        super(null, 1);
        this.circles = circles;
        this.shapes = textInfos;
        this.maskPath = maskPath;
    }

    @Override
    public GraphElement interpolate(float progress, GraphElement element) {
        List<PointMarker> circles = new ArrayList<>();

        CircleMaskShape startElement = (CircleMaskShape) element;

        int index = 0;
        for (PointMarker startPoint : this.circles) {
            // Every circle animates towards the circle at the same index in the other element.
            PointMarker endMarker = CollectionsKt.getOrNull(startElement.circles, index++);
            // If the other element has no circle at that index, this circle is dropped.
            if (endMarker == null) {
                continue;
            }

            PointF position = startPoint.pos;
            PointF endContainer = endMarker.pos;
            PointF interpolatedPosition = new PointF(
                    LerpUtils.lerp(endContainer.x, position.x, progress, position.x),
                    LerpUtils.lerp(endContainer.y, position.y, progress, position.y));

            float radius = endMarker.radius;

            // A dimmed circle shrinks its radius toward 0 and stays at the other element's matching
            // circle, since it interpolates between two equal positions.
            if (startPoint.dimmed) {
                radius = LerpUtils.lerp(radius, 0, progress, 0);
                PointF endPosition = endMarker.pos;
                interpolatedPosition = new PointF(
                        LerpUtils.lerp(endPosition.x, endPosition.x, progress, endPosition.x),
                        LerpUtils.lerp(endPosition.y, endPosition.y, progress, endPosition.y));
            }

            // Paint and mask offset come from the target circle, and the result is never dimmed.
            PointMarker marker = new PointMarker(interpolatedPosition, radius, endMarker.paint, endMarker.maskOffset, false, 16);
            circles.add(marker);
        }

        // The interpolated shape has no text and an empty mask, so only circles are drawn
        // mid-animation.
        return new CircleMaskShape(circles, EmptyList.INSTANCE, new Path());
    }

    @Override
    public void drawTop(GraphService graphService, Canvas canvas) {
        DpUtils.drawTextLayouts(shapes, canvas);
    }

    @Override
    public void drawBase(GraphService graphService, Canvas canvas) {
        for (PointMarker circle : circles) {
            float radius = circle.radius;
            Path path = new Path();
            path.addCircle(circle.pos.x, circle.pos.y, radius, Path.Direction.CCW);

            // The exclusion area is subtracted, so the part of the circle it covers stays
            // unpainted.
            Path maskedPath = new Path(path);
            maskedPath.op(circle.path, Path.Op.DIFFERENCE);
            canvas.drawPath(maskedPath, circle.paint);
        }

        // The mask is drawn after all circles so it covers them.
        canvas.drawPath(maskPath, PointPaints.maskPaint);
    }
}
