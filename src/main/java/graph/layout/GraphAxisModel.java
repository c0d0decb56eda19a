/*
 * Describes one chart axis: its formatted labels, its raw values and their count, and for value
 * axes the first value and the span to the last. It also keeps per-group maps that stacked series
 * fill during layout. An index axis takes its labels from each category's own format and has no
 * numeric values. A value axis formats every value with one format, choosing a default by chart
 * type when none is given. The empty constructor gives the fallback model.
 */
package graph.layout;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphCategoryConfig;
import com.brabelia.horizonapp.generated.graphs.GraphCategoryData;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphIndexAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphMode;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphValueAxisModel;

import app.graph.view.GraphService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GraphAxisModel {
    /**
     * Keyed by group, then by series index: the start offset of each stacked series, written
     * through getValuesForGroup by the layout calculator.
     */
    public final Map<Integer, Map<Integer, Float>> positiveValues;
    public final Map<Integer, Map<Integer, Float>> negativeValues;
    /** Per group, the pixel length of each stacked series, read by the next series to start after it. */
    public final Map<Integer, Map<Integer, Float>> stackedSizes = new LinkedHashMap<>();
    public final List<String> labels;
    public final List<Float> values;
    public final int count;
    /**
     * Span from the first to the last value, not the gap between adjacent labels; 0 with fewer
     * than two values.
     */
    public final float step;
    public final float minValue;

    public GraphAxisModel(GraphIndexAxisModel axis, GraphConfig config, GraphService widget) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(axis, "axis");
        this.positiveValues = new LinkedHashMap<>();
        this.negativeValues = new LinkedHashMap<>();
        ArrayList<String> list = new ArrayList<>();
        for (GraphCategoryData data : axis.getValues()) {
            // getCategoryConfig must return a config for every category id, because its result is
            // used without a null check.
            GraphCategoryConfig categoryConfig = widget.getCategoryConfig(data.getCategoryId());
            list.add(widget.formatterStore.format(categoryConfig.getFormat(), data.getValue()));
        }
        this.labels = list;
        // Category axes carry no numeric values, so minValue and step stay 0 and computeStepSize
        // yields 0 for them.
        this.values = kotlin.collections.EmptyList.INSTANCE;
        this.count = this.labels.size();
        this.minValue = 0.0f;
        this.step = 0.0f;
    }

    public GraphAxisModel(final GraphValueAxisModel axis, String textFormat, GraphService widget) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(axis, "axis");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textFormat, "textFormat");
        this.positiveValues = new LinkedHashMap<>();
        this.negativeValues = new LinkedHashMap<>();
        // An empty format selects a default; a given format is used as is for every value.
        if (textFormat.length() == 0) {
            GraphRenderModelType type = widget.getRootType();
            // A right-side axis labels the other series type: with root type bar and eligible
            // types [bar, area], area is used; if no type differs, the root type stays.
            if (axis.getPosition() == GraphAxisPositionType.RIGHT) {
                // First eligible type that differs from the root type
                Iterator<GraphRenderModelType> iterator = widget.getEligibleTypes().iterator();
                GraphRenderModelType candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (candidate == type);
                GraphRenderModelType secondaryType = candidate;
                if (secondaryType != null) {
                    type = secondaryType;
                }
            }
            switch (type) {
                case HORIZONTAL_BAR_STACKED:
                case VERTICAL_BAR_STACKED:
                case AREA_STACK:
                    // Only stacked types in 100-percent mode get the percent format; every other
                    // case formats plain numbers.
                    if (widget.getMode() == GraphMode.STACKED_100_PERCENT) {
                        textFormat = "__system_percent_number";
                    } else {
                        textFormat = "__system_number";
                    }
                    break;
                default:
                    textFormat = "__system_number";
            }
        }
        this.values = axis.getValues();
        ArrayList<String> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.values, 10));
        Iterator<Float> iterator = this.values.iterator();
        while (iterator.hasNext()) {
            float it = ((Number) iterator.next()).floatValue();
            list.add(widget.formatterStore.format(textFormat, Float.valueOf(it)));
        }
        this.labels = list;
        this.count = this.values.size();
        // For values [0, 25, 50, 100], minValue is 0 and step is 100; abs keeps step positive for
        // descending values.
        if (this.count > 1) {
            this.minValue = ((Number) kotlin.collections.CollectionsKt.first(this.values)).floatValue();
            this.step = Math.abs(((Number) kotlin.collections.CollectionsKt.last(this.values)).floatValue() - this.minValue);
        } else {
            this.minValue = 0.0f;
            this.step = 0.0f;
        }
    }

    public GraphAxisModel() {
        this.positiveValues = new LinkedHashMap<>();
        this.negativeValues = new LinkedHashMap<>();
        this.labels = kotlin.collections.EmptyList.INSTANCE;
        // Labels and values share the one empty list.
        this.values = (List<Float>) (List) this.labels;
        this.count = 0;
        this.step = 0.0f;
        this.minValue = 0.0f;
    }

    /**
     * Creates and stores an empty map the first time a group is asked for, so callers can always
     * write to the result; only positiveValues is read or filled.
     */
    public final Map<Integer, Float> getValuesForGroup(int groupId) {
        Map<Integer, Float> values = this.positiveValues.get(groupId);
        if (values == null) {
            values = new LinkedHashMap<>();
            this.positiveValues.put(groupId, values);
        }

        return values;
    }

}
