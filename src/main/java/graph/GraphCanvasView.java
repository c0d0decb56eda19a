/*
 * Draws the element groups of one graph axis, chosen from a legend state by the view's axis type.
 * updateGroups picks the left, right or hidden groups and invalidates the view. onDraw then
 * renders each group onto its own bitmap layer through the shared service and copies that layer
 * onto the view's canvas. Both type and service must be assigned before use, or the
 * uninitialized-property exception is thrown.
 */
package graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import app.graph.view.AxisType;
import app.graph.view.GraphService;
import app.logging.EventLogger;

import kotlin.NoWhenBranchMatchedException;

import graphs.ElementGroup;
import graphs.GraphElement;

import graph.layout.GraphLegendState;

import kotlin.collections.EmptyList;

import net.brimeza.ApiException;
import net.brimeza.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public class GraphCanvasView extends View {

    public GraphService service;
    public AxisType type;
    /**
     * Starts as an empty list, so a draw before the first updateGroups paints nothing.
     */
    public List<ElementGroup> graphGroups = EmptyList.INSTANCE;

    public GraphCanvasView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        for (ElementGroup group : graphGroups) {
            // getService runs outside the try block, so an unset service throws out of onDraw
            // instead of being caught below.
            GraphService graphService = getService();
            Objects.requireNonNull(group);
            try {
                // Each group is drawn onto its own layer and then composed onto the view
                Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas layerCanvas = new Canvas(bitmap);
                // Base and top parts of every element are drawn before any overlay, so overlays
                // sit above the whole group.
                for (GraphElement element : group.elements) {
                    element.drawBase(graphService, layerCanvas);
                    element.drawTop(graphService, layerCanvas);
                }
                for (GraphElement element : group.elements) {
                    element.drawOverlay(graphService, layerCanvas);
                }
                // The layer is copied at the view's origin with no paint; each group's ARGB_8888
                // bitmap costs width × height × 4 bytes, e.g. about 2.6 MB for 1080 × 600.
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            } catch (OutOfMemoryError e) {
                // A failed allocation is logged with a fallback message, and only that group is
                // skipped; the loop goes on to the next one.
                EventLogger logger = EventLogger.INSTANCE;
                String message = e.getMessage();
                if (message == null) {
                    message = "Out of memory";
                }
                logger.logError(message, new ApiException("Failed to render graph group - out of memory."), null);
            } catch (Exception e) {
                // Other render failures are written to the log only once the app context holder is
                // initialized, and are otherwise dropped.
                if (AppContextHolder.initialized) {
                    Log.e("PlatformLib", "\u203c\ufe0f Component render error", e);
                }
            }
        }
    }

    public final void updateGroups(GraphLegendState layoutState) {
        Intrinsics.checkNotNullParameter(layoutState, "layoutState");
        List<ElementGroup> groups;
        AxisType axisType = type;
        if (axisType != null) {
            // Ordinals 0, 1 and 2 map to the left, right and hidden groups; any other ordinal
            // throws.
            int ordinal = axisType.ordinal();
            if (ordinal == 0) {
                groups = layoutState.leftGroups;
            } else if (ordinal == 1) {
                groups = layoutState.rightGroups;
            } else if (ordinal == 2) {
                groups = layoutState.hiddenGroups;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            graphGroups = groups;
        } else {
            // An unset axis type throws here before any group is assigned.
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        // Requests a redraw so onDraw picks up the new list.
        invalidate();
    }

    public final GraphService getService() {
        GraphService service2 = service;
        if (service2 != null) {
            return service2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }
}
