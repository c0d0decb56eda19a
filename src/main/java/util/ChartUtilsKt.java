/*
 * Static helpers for chart models, request status checks, argument checks, Android views, URIs and
 * Bundle values. The chart helpers walk a GraphDataSet's render models in list order and return
 * the first match, either an axis at a given position or a non-null base series, so model order
 * decides ties. The remaining methods keep no shared state; each is a one-step check, wrapper or
 * conversion that can be called in any order. Values written by putBundleValue under the key
 * "value" can be read back with getBundleValue by passing that key and the matching class.
 */
package util;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.sync3.SyncStatusSwitchMap;
import app.util2.ResourceLookup;
import com.brabelia.horizonapp.generated.graphs.GraphAreaRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphAreaStackRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarStackedRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphLineRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphPieRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarStackedRenderModel;
import com.brabelia.mobilesdk.sync.request.ApiResponse;
import errors.CompositeException;
import app.graphs2.GraphDataKt;
import app.graph.scatter.Dimension;
import platform.util.DateValue;
import platform.util.StringResource;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ChartUtilsKt {
    
    /**
     * Scans render models in list order, gathers each model's axes into listOf, and returns the
     * first axis whose position equals positionType. Later models are checked only when earlier
     * ones have no match. Null comes back when nothing matches or the set has no render models.
     */
    public static final GraphBaseAxisModel findAxisByPosition(GraphDataSet graphDataSet, GraphAxisPositionType graphAxisPositionType) {
        // Either argument being null throws here, before any model is scanned.
        Intrinsics.checkNotNullParameter(graphDataSet, "<this>");
        Intrinsics.checkNotNullParameter(graphAxisPositionType, "positionType");
        for (GraphRenderModel graphRenderModel : graphDataSet.getRenderModels()) {
            Intrinsics.checkNotNullParameter(graphRenderModel, "<this>");
            Intrinsics.checkNotNullParameter(graphAxisPositionType, "positionType");
            List listOf = new ArrayList();
            // Axes are collected only when the enum type and the runtime class agree; a mismatch,
            // or a type with no case here, leaves listOf empty, so that model is skipped.
            switch (graphRenderModel.getType()) {
                case VERTICAL_BAR:
                    if (graphRenderModel instanceof GraphVerticalBarRenderModel) {
                        GraphVerticalBarRenderModel verticalBarRenderModel = (GraphVerticalBarRenderModel) graphRenderModel;
                        listOf.add(verticalBarRenderModel.getXAxis());
                        listOf.add(verticalBarRenderModel.getYAxis());
                        break;
                    }
                    break;
                case VERTICAL_BAR_STACKED:
                    if (graphRenderModel instanceof GraphVerticalBarStackedRenderModel) {
                        GraphVerticalBarStackedRenderModel verticalBarStackedRenderModel = (GraphVerticalBarStackedRenderModel) graphRenderModel;
                        listOf.add(verticalBarStackedRenderModel.getXAxis());
                        listOf.add(verticalBarStackedRenderModel.getYAxis());
                        break;
                    }
                    break;
                case HORIZONTAL_BAR:
                    if (graphRenderModel instanceof GraphHorizontalBarRenderModel) {
                        GraphHorizontalBarRenderModel horizontalBarRenderModel = (GraphHorizontalBarRenderModel) graphRenderModel;
                        listOf.add(horizontalBarRenderModel.getXAxis());
                        listOf.add(horizontalBarRenderModel.getYAxis());
                        break;
                    }
                    break;
                case HORIZONTAL_BAR_STACKED:
                    if (graphRenderModel instanceof GraphHorizontalBarStackedRenderModel) {
                        GraphHorizontalBarStackedRenderModel horizontalBarStackedRenderModel = (GraphHorizontalBarStackedRenderModel) graphRenderModel;
                        listOf.add(horizontalBarStackedRenderModel.getXAxis());
                        listOf.add(horizontalBarStackedRenderModel.getYAxis());
                        break;
                    }
                    break;
                case LINE:
                    if (graphRenderModel instanceof GraphLineRenderModel) {
                        GraphLineRenderModel linedList = (GraphLineRenderModel) graphRenderModel;
                        listOf.add(linedList.getXAxis());
                        listOf.add(linedList.getYAxis());
                        // Only line models may carry a third, right-hand Y axis, and it is added
                        // only when present, so a null from this getter never reaches the position
                        // check below.
                        GraphBaseAxisModel axisModel = linedList.getYAxisRight();
                        if (axisModel != null) {
                            listOf.add(axisModel);
                            break;
                        }
                    }
                    break;
                case AREA:
                    if (graphRenderModel instanceof GraphAreaRenderModel) {
                        GraphAreaRenderModel graphAreaRenderModel = (GraphAreaRenderModel) graphRenderModel;
                        listOf.add(graphAreaRenderModel.getXAxis());
                        listOf.add(graphAreaRenderModel.getYAxis());
                        break;
                    }
                    break;
                case AREA_STACK:
                    if (graphRenderModel instanceof GraphAreaStackRenderModel) {
                        GraphAreaStackRenderModel graphAreaStackRenderModel = (GraphAreaStackRenderModel) graphRenderModel;
                        listOf.add(graphAreaStackRenderModel.getXAxis());
                        listOf.add(graphAreaStackRenderModel.getYAxis());
                        break;
                    }
                    break;
                case PIE:
                    if (graphRenderModel instanceof GraphPieRenderModel) {
                        // Pie models contribute just their X axis, so only that axis's position
                        // can match for them.
                        listOf.add(((GraphPieRenderModel) graphRenderModel).getXAxis());
                        break;
                    }
                    break;

                case SCATTER:
                    if (graphRenderModel instanceof GraphScatterRenderModel) {
                        GraphScatterRenderModel graphScatterRenderModel = (GraphScatterRenderModel) graphRenderModel;
                        listOf.add(graphScatterRenderModel.getXAxis());
                        listOf.add(graphScatterRenderModel.getYAxis());
                        break;
                    }
                    break;
            }
            // Linear search keeps the first matching axis in insertion order: X, then Y, then the
            // right Y for lines.
            Iterator it = listOf.iterator();
            Object obj = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // Enum constants are compared by identity, which is exact for enums.
                if (((GraphBaseAxisModel) next).getPosition() == graphAxisPositionType) {
                    obj = next;
                    break;
                }

            }
            GraphBaseAxisModel graphBaseAxisModel = (GraphBaseAxisModel) obj;
            // Null here means this model had no matching axis, and the outer loop moves on to the
            // next model instead of returning.
            if (graphBaseAxisModel != null) {
                return graphBaseAxisModel;
            }
        }
        return null;
    }

    /**
     * Wraps the date in a DateValue with a fixed second argument of 0; a null date fails the null
     * check first.
     */
    public static final DateValue wrapDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "$this$dt");
        return new DateValue(date, 0);
    }

    /**
     * A null status code fails at ordinal(). Only switch-map values 1 and 2 return normally. Any other value throws with the
     * status and the response text.
     */
    public static final void throwIfRequestFailed(ApiResponse apiResponse) throws CompositeException {
        ApiResponse response = apiResponse;
        Enum<?> statusCode = response.getStatusCode();
        // The status enum's ordinal indexes the switch map, which turns it into the case numbers
        // tested below.
        switch (SyncStatusSwitchMap.apiStatusCodeSwitchMap[statusCode.ordinal()]) {
            case 1:
            case 2:
                return;
            default:
                throw new CompositeException("HTTP request failed: Code=" + statusCode + ", Message=" + response.toText(false));
        }
    }

    /**
     * Zero is accepted; any negative value throws IllegalArgumentException with no message,
     * otherwise the value is returned unchanged so the call can be used inline.
     */
    public static int checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        return i;
    }

    /**
     * errorMessage goes through String.valueOf, so a null message still gives an exception whose
     * message is the text "null".
     */
    public static <T> T checkNotNull(T t, Object errorMessage) {
        if (t == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return t;
    }

    /**
     * Returns the base series of the first render model whose data values have one, in list order;
     * null if none has one or the list is empty.
     */
    public static final GraphSeriesData getFirstSeriesData(GraphDataSet graphDataSet) {
        for (GraphRenderModel graphRenderModel : graphDataSet.getRenderModels()) {
            GraphSeriesData it = GraphDataKt.getDataValues(graphRenderModel).getBase();
            if (it != null) {
                return it;
            }
        }
        return null;
    }

    public static final boolean hasQuadrantData(GraphScatterRenderModel graphScatterRenderModel) {
        Intrinsics.checkNotNullParameter(graphScatterRenderModel, "<this>");
        return !graphScatterRenderModel.getQuadrantData().isEmpty();
    }

    /**
     * Picks the series at seriesIndex, then the value at dimension.value inside it. An index
     * outside either list makes List.get throw, and a stored value that is not a Float fails the
     * cast with ClassCastException.
     */
    public static final Float getQuadrantValue(GraphScatterRenderModel graphScatterRenderModel, int seriesIndex, Dimension dimension) {
        Intrinsics.checkNotNullParameter(graphScatterRenderModel, "<this>");
        return (Float) ((GraphSeriesData) graphScatterRenderModel.getData().getDataList().get(seriesIndex)).getValues().get(dimension.value);
    }

    public static final ResourceLookup wrapIndex(int i) {
        return new ResourceLookup(i, 0);
    }

    public static final StringResource wrapString(String str) {
        return new StringResource(str, 1);
    }

    /**
     * Only direct children of the toolbar are checked, not nested views. TextUtils.equals compares
     * characters, so a String and another CharSequence with the same text match, and the first
     * such TextView in child order is returned.
     */
    public static TextView findTextViewWithText(Toolbar toolbar, CharSequence charSequence) {
        View child;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }
        return null;
    }

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isMediaContentUri(Uri uri) {
        // Scheme must be exactly "content" and authority exactly "media"; a null uri, any other
        // scheme or any other content authority returns false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isValidSize(int i, int i2) {
        int MAX_SIZE = 512;
        int MAX_HEIGHT = 384;

        // Both bounds are inclusive: 512 by 384 is valid, 513 by 10 is not. Integer.MIN_VALUE in
        // either argument is rejected, but other negative values pass.
        return (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > MAX_SIZE || i2 > MAX_HEIGHT) ? false : true;
    }

    public static final void smoothScrollToView(ScrollView scrollView, View view, boolean z) {
        try {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            // offsetDescendantRectToMyCoords throws IllegalArgumentException when view is not a
            // descendant of scrollView; the catch below then skips the scroll without any effect.
            scrollView.offsetDescendantRectToMyCoords(view, rect);
            // With z true the target scrollY puts the view's bottom at the bottom of the scroll
            // viewport; with z false it subtracts the view's own measured height, bringing the
            // view's top edge to the top of the viewport.
            int i = rect.bottom - (z ? scrollView.getMeasuredHeight() : view.getMeasuredHeight());
            // Duration scales at 200 ms per 800 px of travel from the current scrollY, with a 200
            // ms floor: moving 2000 px takes 500 ms, while 400 px would give 100 ms and is raised
            // to 200.
            float max = Math.max(200.0f, (Math.abs(i - scrollView.getScrollY()) / 800.0f) * 200.0f);
            ObjectAnimator.ofInt(scrollView, "scrollY", i).setDuration((long) max).start();
        } catch (IllegalArgumentException unused) {
        }
    }

    /**
     * Doubles and Longs keep their type under the key "value"; everything else, Integer and Float
     * included, is stored as its toString text, and a null obj throws NullPointerException at that
     * call.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        String PARAM_VALUE = "value";
        if (obj instanceof Double) {
            bundle.putDouble(PARAM_VALUE, ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong(PARAM_VALUE, ((Long) obj).longValue());
        } else {
            bundle.putString(PARAM_VALUE, obj.toString());
        }
    }

    /**
     * A missing key or a stored null returns the default t. isAssignableFrom accepts the class or
     * any subtype, so reading a stored Long with Long.class works, while Integer.class throws
     * IllegalStateException naming the key and both classes.
     */
    public static <T> T getBundleValue(Bundle bundle, String str, Class<T> cls, T t) {
        Object t2 = bundle.get(str);
        if (t2 == null) {
            return t;
        }
        if (cls.isAssignableFrom(t2.getClass())) {
            return (T) t2;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", str, cls.getCanonicalName(), t2.getClass().getCanonicalName()));
    }
}
