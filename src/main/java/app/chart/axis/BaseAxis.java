/*
 * Base class for chart axes. Subclasses fill model in applyConfig and supply buildAxisPath, which
 * draws lines into a Path and reports each label through a callback. buildElement collects those
 * callbacks as TextLayoutInfo entries and wraps the path and the entries in an AxisPathDrawable.
 */
package app.chart.axis;

import android.graphics.Path;
import android.text.StaticLayout;

import kotlin.jvm.internal.Lambda;
import app.graph.view.ContentKind;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;

import graph.layout.GraphAxisModel;
import graphs.GraphComponent;
import graphs.GraphElement;
import graphs.TextLayoutInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseAxis extends GraphComponent {

    public List<String> labels = new ArrayList<>();
    public List<TextLayoutInfo> layouts2 = new ArrayList<>();
    public GraphAxisModel model;

    public void applyConfig(@NotNull GraphService service,
                            @NotNull GraphConfig config,
                            @Nullable GraphBaseAxisModel model, @Nullable GraphSeriesData series) {
    }

    public void onItemSelected(@NotNull GraphService service, int index) {
    }

    public String getGroupId(@NotNull GraphService service) {
        return "";
    }

    @Override
    @NotNull
    public GraphElement buildElement(@NotNull GraphService service, @NotNull EnumSet<ContentKind> invalidSet) {
        // A new list is built on each call and then stored in layouts2. The same list object is
        // handed to the drawable, so the two share it until the next build.
        layouts2.clear();
        ArrayList<TextLayoutInfo> arrayList = new ArrayList<>();
        Path path = buildAxisPath(service, new PointCollector(arrayList));

        layouts2 = arrayList;
        return new AxisPathDrawable(getGroupId(service), path, arrayList);
    }

    /**
     * Returns the space from the plot edge to where labels start: the line width if the line is
     * drawn, plus the tick length if ticks are drawn, plus labelSpacing. With neither shown, the
     * result is just labelSpacing.
     */
    public final float computeLineExtent(boolean showLine, boolean showTickLine) {
        float max = 0.0f;
        if (showLine) {
            max = 0.0f + AxisStyles.axisLineWidth;
        }
        if (showTickLine) {
            max += AxisStyles.tickLength;
        }
        return max + AxisStyles.labelSpacing;
    }

    @NotNull
    public abstract Path buildAxisPath(
            @NotNull final GraphService service,
            @NotNull final Function3<? super Float, ? super Float, ? super StaticLayout, Unit> addPoint
    );

    /**
     * Adapts the three-argument callback to a list: each call appends one TextLayoutInfo holding
     * the layout and its x and y. The arity of 3 is passed to Lambda.
     */
    final class PointCollector extends Lambda<Unit> implements Function3<Float, Float, StaticLayout, Unit> {
        final List<TextLayoutInfo> points;

        @Override
        public Unit invoke(Float x, Float y, StaticLayout layout) {
            points.add(new TextLayoutInfo(layout, x, y));

            return Unit.INSTANCE;
        }

        PointCollector(@NotNull List<TextLayoutInfo> points) {
            super(3);
            this.points = points;
        }
    }
}
