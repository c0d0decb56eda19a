/*
 * Holds one prepared frame of a pie chart: the unselected slices, the selected slice kept apart as
 * highlight, and the text layouts for the centre labels. The graph framework calls drawBase for
 * the slices and then drawTop for the labels. interpolate builds an in-between frame from this
 * model and a target model, pairing slices by index.
 */
package pie;

import android.graphics.Canvas;

import app.graph.view.GraphService;

import graphs.GraphElement;
import graphs.TextLayoutInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import util.DpUtils;

public final class PieRenderModel extends GraphElement {
    public final List<PieSlice> slices;
    public final PieSlice highlight;
    public final List<TextLayoutInfo> labels;

    public PieRenderModel(List<PieSlice> slices, PieSlice highlight, List<TextLayoutInfo> labels) {
        super(null, 1);
        this.slices = slices;
        this.highlight = highlight;
        this.labels = labels;
    }

    /**
     * The highlight is painted first, so the unselected slices are drawn after it.
     */
    @Override public void drawBase(GraphService service, Canvas canvas) {
        if (highlight != null) {
            highlight.draw(canvas);
        }

        for (PieSlice slice : slices) {
            slice.draw(canvas);
        }
    }

    @Override public void drawTop(GraphService service, Canvas canvas) {
        DpUtils.drawTextLayouts(labels, canvas);
    }

    /**
     * toElement must be a PieRenderModel or the cast throws. With 3 slices here and 5 in the
     * target, the first 3 are blended with PieSlice.lerp and the last 2 are copied from the target
     * unchanged; with 5 here and 3 there, the extra 2 are dropped.
     */
    @Override public GraphElement interpolate(float v, GraphElement toElement) {
        PieRenderModel model = (PieRenderModel) toElement;

        List<PieSlice> newSlices = new ArrayList<>();

        int i = 0;
        for (PieSlice pieSlice : slices) {
            PieSlice eleSlice = CollectionsKt.getOrNull(model.slices, i);
            if (eleSlice != null) {
                PieSlice lerpSlice = pieSlice.lerp(v, eleSlice);
                newSlices.add(lerpSlice);
            }
            i++;
        }

        if (slices.size() < model.slices.size()) {
            for (int j = slices.size(); j < model.slices.size(); j++) {
                newSlices.add(model.slices.get(j));
            }
        }

        // The highlight is blended only when both models have one, and the blended frame never
        // carries labels.
        PieSlice newHighlight = model.highlight != null && highlight != null
            ? highlight.lerp(v, model.highlight)
            : null;

        return new PieRenderModel(newSlices, newHighlight, EmptyList.INSTANCE);
    }

}
