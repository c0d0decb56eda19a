/*
 * Adds touch handling to the graph canvas: drags and taps become pan and scroll calls on the
 * graph's interactive series, and long presses go through a gesture listener that checks axis
 * labels first. Each touch is routed to a single-series graph's first series, else to the first
 * side series, else to the series at selectedIndex; a negative index does nothing. A down records
 * the start event and time, moves after 100 ms are drags, and an up ends a drag or counts as a
 * tap. When a series handles a gesture, the parent is told not to intercept, so enclosing
 * scrollers leave the touch to the graph.
 */
package graph;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import app.chart.axis.BaseAxis;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.graph.view.GraphService;

import delegates.DelegateHolder;

import androidx.core.view.GestureDetectorCompat;

import graphs.InteractiveGraph;
import graphs.TextLayoutInfo;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class GraphTouchView extends GraphCanvasView implements View.OnTouchListener {

    public final GestureDetectorCompat gestureDetector;
    /**
     * Time of the last down event in milliseconds, compared against the 100 ms threshold to tell a
     * drag from a tap.
     */
    public long lastDownTime;
    public final VelocityTracker velocityTracker;
    /**
     * Copy of the down event; a move with no start event is ignored, and the field is cleared on
     * up.
     */
    public MotionEvent startEvent;
    /**
     * Set by a move past the threshold; the up handler reads and resets it to choose between pan
     * end and tap.
     */
    public boolean isDragging;

    public GraphTouchView(Context context) {
        super(context);
        lastDownTime = System.currentTimeMillis();
        velocityTracker = VelocityTracker.obtain();
        gestureDetector = new GestureDetectorCompat(context, new GraphGestureListener(this));
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GraphService graphView;
        // The gesture detector sees each event first; if it consumes one, the handling below is
        // skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (event == null) {
            return false;
        }
        int action = event.getAction();
        // Action 0 is ACTION_DOWN: the previous copy is recycled, the event copied, and the timer
        // and velocity tracker reset. Returning true keeps the following move and up events coming
        // to this listener.
        if (action == 0) {
            if (startEvent != null) {
                startEvent.recycle();
            }
            startEvent = MotionEvent.obtain(event);
            lastDownTime = System.currentTimeMillis();
            velocityTracker.clear();
            velocityTracker.addMovement(event);
            return true;
        } else if (action == 1) {
            if (isDragging) {
                isDragging = false;
                if (System.currentTimeMillis() - lastDownTime >= 100) {
                    graphView = getService();
                    float x = event.getX();
                    float y = event.getY();
                    if (graphView.isSingleSeries()) {
                        InteractiveGraph series = CollectionsKt.firstOrNull(graphView.series);
                        if (series != null) {
                            series.onPanEnd(graphView, x, y);
                        }
                    } else if (graphView.hasSideSeries()) {
                        InteractiveGraph sideSeries = CollectionsKt.firstOrNull(graphView.sideSeries);
                        if (sideSeries != null) {
                            sideSeries.onPanEnd(graphView, x, y);
                        }
                    } else {
                        int i9 = graphView.selectedIndex;
                        if (i9 >= 0) {
                            graphView.series.get(i9).onPanEnd(graphView, x, y);
                        }
                    }
                } else {
                    handleTap(event);
                }
            } else {
                handleTap(event);
            }
            // Whatever the outcome, the parent may intercept again, and the start event is dropped
            // so stray moves are ignored.
            getParent().requestDisallowInterceptTouchEvent(false);
            startEvent = null;
        } else if (action == 2) {
            if (startEvent == null) {
                return false;
            }
            // Movement within 100 ms of the press is not treated as a drag
            if (System.currentTimeMillis() - lastDownTime < 100) {
                return false;
            }
            isDragging = true;
            velocityTracker.addMovement(event);
            // Velocity is in pixels per second. The flag is true when the movement is mostly
            // vertical: x 300 and y 290 give 300 < 310, so true, while x 400 and y 100 give false.
            velocityTracker.computeCurrentVelocity(1000);
            graphView = getService();
            MotionEvent startEv = startEvent;
            Intrinsics.checkNotNull(startEv);
            boolean pValue = Math.abs(velocityTracker.getXVelocity()) < Math.abs(velocityTracker.getYVelocity()) + 20.0f;
            Objects.requireNonNull(graphView);
            Intrinsics.checkNotNullParameter(startEv, "startEvent");
            Intrinsics.checkNotNullParameter(event, "endEvent");
            boolean scrollHandled = false;
            if (graphView.isSingleSeries()) {
                scrollHandled = false;
                InteractiveGraph series = CollectionsKt.firstOrNull(graphView.series);
                if (series != null) {
                    scrollHandled = series.onScroll(graphView, startEv, event, pValue);
                }
            } else if (graphView.hasSideSeries()) {
                scrollHandled = false;
                InteractiveGraph sideSeries = CollectionsKt.firstOrNull(graphView.sideSeries);
                if (sideSeries != null) {
                    scrollHandled = sideSeries.onScroll(graphView, startEv, event, pValue);
                }
            } else {
                int i11 = graphView.selectedIndex;
                if (i11 >= 0) {
                    scrollHandled = graphView.series.get(i11).onScroll(graphView, startEv, event, pValue);
                }
            }
            // A series that takes the scroll keeps the parent from intercepting the rest of this
            // gesture.
            if (scrollHandled) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Moves, and an up after processing, return false even when a series handled them.
        return false;
    }

    /**
     * Starts a pan at the tap point with x shifted by the view's horizontal scroll, so a tap at 50
     * with scrollX 200 is reported at 250; onPanEnd in onTouch gets the raw x instead.
     */
    public final void handleTap(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        GraphService service = getService();
        float scrollX = x + getScrollX();

        if (service.isSingleSeries()) {
            InteractiveGraph series = CollectionsKt.firstOrNull(service.series);
            if (series != null) {
                series.onPanStart(service, scrollX, y);
            }
        }
        else if (service.hasSideSeries()) {
            InteractiveGraph sideSeries = CollectionsKt.firstOrNull(service.sideSeries);
            if (sideSeries != null) {
                sideSeries.onPanStart(service, scrollX, y);
            }
        }
        else {
            int i12 = service.selectedIndex;
            if (i12 >= 0) {
                service.series.get(i12).onPanStart(service, scrollX, y);
            }
        }
    }

    /**
     * Receives gestures from the detector; the graph view sits in a delegate, and long presses do
     * nothing while it is null.
     */
    public static final class GraphGestureListener extends GestureDetector.SimpleOnGestureListener {

        public static final KProperty[] propertyDelegates;
        public final DelegateHolder graphViewDelegate = new DelegateHolder((Object) null);

        static {
            KProperty[] properties = new KProperty[1];
            MutablePropertyReference1Impl graphViewProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GraphGestureListener.class), "graphView",
                    "getGraphView()Lcom/brabelia/horizonapp/reporting/ui/graph/container/GraphContentView;");
            Reflection.mutableProperty1(graphViewProperty);
            properties[0] = graphViewProperty;
            propertyDelegates = properties;
        }

        public GraphGestureListener(GraphCanvasView graphView) {
            graphViewDelegate.setValue(propertyDelegates[0], graphView);
        }

        public final GraphCanvasView getGraphView() {
            return (GraphCanvasView) graphViewDelegate.getValue(propertyDelegates[0]);
        }

        @Override
        public void onLongPress(MotionEvent startEvent) {
            if (startEvent == null) {
                return;
            }
            if (getGraphView() == null) {
                return;
            }

            GraphCanvasView view = getGraphView();
            GraphService graphView = view.getService();

            Objects.requireNonNull(graphView);

            // An axis label under the press takes precedence over the series
            boolean scrollHandled = false;
            // Each axis is searched for the first label layout whose box contains the press; a hit
            // index selects the matching entry of that handler's labels list.
            for (BaseAxis handler : graphView.handlers) {
                Objects.requireNonNull(handler);
                List<TextLayoutInfo> list = handler.layouts2;
                Iterator<TextLayoutInfo> iterator = list.iterator();
                int indexOf = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        // -1 marks no hit on this axis, so the search moves on to the next
                        // handler.
                        indexOf = -1;
                        break;
                    }
                    TextLayoutInfo next = iterator.next();
                    float w = next.layout.getWidth();
                    float h = next.layout.getHeight();
                    float x = next.x;
                    Paint.Align align = next.layout.getPaint().getTextAlign();
                    int i9 = -1;
                    if (align != null) {
                         i9 = align.ordinal();
                    }
                    float f11 = x;
                    // Ordinal 1 (CENTER) shifts the box left by half its width, and 2 (RIGHT) by its full width.
                    // Anything else, including a null alignment, keeps x as the left edge. With x
                    // = 100 and w = 40, the left edge is 80, 60 or 100.
                    if (i9 == 1) {
                        f11 = x - (w / 2);
                    } else if (i9 == 2) {
                        f11 = x - w;
                    }
                    float textX0 = f11;
                    float textY0 = next.y;
                    // The box runs from the adjusted left edge and the layout's top y across the
                    // layout's width and height.
                    if (new RectF(textX0, textY0, textX0 + w, h + textY0).contains(startEvent.getX(), startEvent.getY())) {
                        break;
                    }
                    indexOf++;
                }
                if (indexOf >= 0) {
                    // The first label hit is reported, and the search over later axes stops.
                    graphView.notifyLabel(handler.labels.get(indexOf));
                    scrollHandled = true;
                }
                if (scrollHandled) {
                    break;
                }
            }
            // Without a label hit, the long press goes to the series as a tap, routed like the
            // other touch events.
            if (!scrollHandled) {
                if (graphView.isSingleSeries()) {
                    InteractiveGraph series = CollectionsKt.firstOrNull(graphView.series);
                    if (series != null) {
                        scrollHandled = series.onTap(graphView, startEvent);
                    }
                } else if (graphView.hasSideSeries()) {
                    InteractiveGraph side = CollectionsKt.firstOrNull(graphView.sideSeries);
                    if (side != null) {
                        scrollHandled = side.onTap(graphView, startEvent);
                    }
                } else {
                    int selectedIndex = graphView.selectedIndex;
                    if (selectedIndex >= 0) {
                        scrollHandled = graphView.series.get(selectedIndex).onTap(graphView, startEvent);
                    }
                }
            }
            // A handled press keeps the parent from intercepting the rest of the gesture.
            if (scrollHandled) {
                getGraphView().getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
