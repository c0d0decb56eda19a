/*
 * Blends a start and an end state, component by component, through one float helper. Points and
 * rectangles are blended field by field. The list versions pair elements by index and pad the
 * result with the end list's tail. The fraction is not checked here.
 */
package app.graph.view;

import android.graphics.PointF;
import android.graphics.RectF;

import util.LerpUtils;

import java.util.ArrayList;
import java.util.List;

public final class InterpolatorsKt {
    public static final float lerp(float fraction, float startValue, float endValue) {
        // LerpUtils receives end, start, fraction, then start again; keep this order, which
        // differs from this method's own parameter order.
        return LerpUtils.lerp(endValue, startValue, fraction, startValue);
    }

    public static final PointF lerpPoint(float fraction, PointF startValue, PointF endValue) {
        // Blends x and y independently and returns a new PointF, leaving both inputs unchanged.
        return new PointF(lerp(fraction, startValue.x, endValue.x), lerp(fraction, startValue.y, endValue.y));
    }

    public static final List<PointF> lerpPointList(float fraction, List<? extends PointF> startValue, List<? extends PointF> endValue) {
        List<PointF> resultList = new ArrayList<>();
        // Each start point is paired with the end point at the same index, and start points with
        // no partner are dropped. The l >= 0 guard keeps an empty start list from being read at
        // index 0.
        int l = startValue.size() - 1;
        if (l >= 0) {
            int i = 0;

            do {
                PointF start = startValue.get(i);
                PointF end = kotlin.collections.CollectionsKt.getOrNull(endValue, i);
                if (end != null) {
                    resultList.add(lerpPoint(fraction, start, end));
                }
                i++;
            } while (i <= l);
        }

        // Points beyond the start list are taken from the end list as they are
        int targetSize = endValue.size() - startValue.size();
        // Example: 3 start and 5 end points give 3 blended points plus end[3] and end[4], the same
        // objects rather than copies. 5 start and 3 end points give 3. For lists without nulls,
        // the result size therefore equals endValue.size().
        if (targetSize > 0 && startValue.size() < endValue.size()) {
            int index = startValue.size();
            int endSize = endValue.size();

            while (true) {
                int next = index + 1;
                resultList.add(endValue.get(index));
                if (next >= endSize) {
                    break;
                }
                index = next;
            }
        }

        return resultList;
    }

    public static final List<RectF> lerpRectList(float fraction, List<? extends RectF> startValue, List<? extends RectF> endValue) {
        List<RectF> resultList = new ArrayList<>();
        // Uses the same index pairing as lerpPointList, applied to all four edges of each rect.
        int l = startValue.size() - 1;
        if (l >= 0) {
            int i = 0;

            do {
                RectF start = startValue.get(i);
                RectF end = kotlin.collections.CollectionsKt.getOrNull(endValue, i);
                if (end != null) {
                    float left = lerp(fraction, start.left, end.left);
                    float top = lerp(fraction, start.top, end.top);
                    float right = lerp(fraction, start.right, end.right);
                    float bottom = lerp(fraction, start.bottom, end.bottom);
                    resultList.add(new RectF(left, top, right, bottom));
                }
                i++;
            } while (i <= l);
        }

        // Rects beyond the start list are taken from the end list as they are
        int targetSize = endValue.size() - startValue.size();
        if (targetSize > 0 && startValue.size() < endValue.size()) {
            // Trailing rects are the end list's own objects, so later edits to them also change
            // the result list.
            int index = startValue.size();
            int endSize = endValue.size();

            while (true) {
                int next = index + 1;
                resultList.add(endValue.get(index));
                if (next >= endSize) {
                    break;
                }
                index = next;
            }
        }

        return resultList;
    }
}
