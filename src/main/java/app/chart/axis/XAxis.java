/*
 * Lays out and draws a horizontal axis below the plot. createLabelLayout builds label texts from
 * the model's labels, optionally joined with formattedLabels, then wraps each text into a
 * StaticLayout and returns the height the axis needs. buildAxisPath draws the axis line and ticks
 * into a Path and reports each label's anchor through a callback. initialize creates skipMask, and
 * a hidden config yields a zero size and an empty path.
 */
package app.chart.axis;

import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphXAxisConfig;

import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class XAxis extends BaseAxis implements AxisLabelFactory {

    public final GraphXAxisConfig config;
    /**
     * Fixed at construction from the config as the line width if shown, plus the tick length if
     * shown, plus labelSpacing. Labels are anchored this far below the plot.
     */
    public final float axisExtent;
    /**
     * Extra per-label texts set by subclasses. It is empty by default, and in that case
     * LabelTextBuilder leaves labels unchanged.
     */
    public List<String> formattedLabels;
    /**
     * This stays null until initialize runs, and while it is null no label is skipped.
     */
    public TickVisibilityMask skipMask;

    public XAxis(@NotNull GraphXAxisConfig config) {
        this.config = config;
        this.axisExtent = computeLineExtent(config.getAxisLine(), config.getTickLine());
        this.formattedLabels = EmptyList.INSTANCE;
    }

    @Override
    @NotNull
    public AxisSize createLabelLayout(@NotNull GraphService service,
                                      boolean inverseCoord,
                                      float elementWidth
    ) {

        // A hidden axis takes no space, and no layouts are rebuilt.
        if (this.config.getHide()) {
            return new AxisSize(0, 0);
        }

        // LabelLayoutBuilder fills this with the height of the tallest label layout; it stays 0
        // when there are no labels.
        IntRef heightRef = new IntRef();

        // Unless inverseCoord is set, labels get 75% of the element width but at least
        // minLabelWidth. For example, 200 becomes 150, while 40 becomes minLabelWidth because 30
        // is smaller.
        if (!inverseCoord) {
            elementWidth = AxisStyles.minLabelWidth > elementWidth * 0.75f ? AxisStyles.minLabelWidth : elementWidth * 0.75f;
        }

        // выбираем шрифт подписей по положению оси
        GraphAxisPositionType position = GraphAxisPositionType.BOTTOM;
        TextPaint measurePaint;
        // position is fixed to BOTTOM just above, so the centered paint is the one used for
        // measuring and layout.
        switch (position) {
            case BOTTOM:
                measurePaint = AxisStyles.centerLabelPaint;
                break;
            case RIGHT:
                measurePaint = AxisStyles.labelPaint;
                break;
            case LEFT:
                measurePaint = AxisStyles.rightLabelPaint;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        final float maxWidth = elementWidth;

        // тексты подписей, дополненные значениями серии, если они есть
        LabelTextBuilder textBuilder = new LabelTextBuilder(service, measurePaint, maxWidth);
        labels.clear();
        ArrayList<String> texts = new ArrayList<>();
        textBuilder.invoke(texts);
        labels = texts;

        // создаем Layout для каждой подписи, подгоняя ширину и высоту и разбивая текст на строки
        updateLayouts(new LabelLayoutBuilder(texts, measurePaint, maxWidth, heightRef));


        // итоговая высота
        float lineExtent = 0.0f;
        if (this.config.getAxisLine()) {
            lineExtent = 0.0f + AxisStyles.axisLineWidth;
        }
        if (this.config.getTickLine()) {
            lineExtent += AxisStyles.tickLength;
        }
        // The height is labelSpacing + tallest label + labelOffset + line extent. For example,
        // with the axis line and ticks on and a 30-unit label, it is labelSpacing + 30 +
        // labelOffset + axisLineWidth + tickLength.
        float a1 = AxisStyles.labelSpacing + heightRef.element + AxisStyles.labelOffset + lineExtent;

        return new AxisSize(a1, elementWidth);
    }

    /**
     * Builds display texts from getLabels(), not from the labels field. When formattedLabels is
     * non-empty, each label is joined with the entry at its index, and the call passes whether the
     * raw label measures under maxWidth.
     */
    final class LabelTextBuilder extends Lambda<Unit> implements Function1<List<String>, Unit> {
        final GraphService service;
        final TextPaint textPaint;
        final float maxWidth;

        @Override
        @NotNull
        public Unit invoke(@NotNull List<String> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Iterator<String> iterator = getLabels().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                String text = iterator.next();
                // formattedLabels must have at least as many entries as labels here; otherwise
                // get(index) throws.
                if (!formattedLabels.isEmpty()) {
                    text = service.joinValues(text, formattedLabels.get(index), textPaint.measureText(text) < maxWidth);
                }
                it.add(text);
                index = nextIndex;
            }

            return Unit.INSTANCE;
        }

        LabelTextBuilder(GraphService service, TextPaint textPaint, float maxWidth) {
            super(1);
            this.service = service;
            this.textPaint = textPaint;
            this.maxWidth = maxWidth;
        }
    }

    /**
     * Turns each text into a StaticLayout and records the tallest one in heightRef.
     */
    final class LabelLayoutBuilder extends Lambda<Unit> implements Function1<List<StaticLayout>, Unit> {
        final List<String> texts;
        final TextPaint textPaint;
        final float maxWidth;
        final IntRef heightRef;

        @Override
        @NotNull
        public Unit invoke(@NotNull List<StaticLayout> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Iterator<String> iterator = texts.iterator();
            while (iterator.hasNext()) {
                String text = iterator.next();
                float f2 = maxWidth;

                Intrinsics.checkNotNullParameter(textPaint, "paint");
                Intrinsics.checkNotNullParameter(text, "text");

                float textWidth = textPaint.measureText(text);
                // The layout width is the measured text width capped at maxWidth, and the float is
                // truncated to an int. For example, a width of 120 with a cap of 90 gives 90 and
                // forces wrapping, while a cap of zero or less leaves the width uncapped.
                if (textWidth >= f2 && f2 > 0.0f) {
                    textWidth = f2;
                }
                // Text breaks into at most three lines with simple line breaking, and anything
                // beyond that is ellipsized at the end.
                StaticLayout build = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) textWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setBreakStrategy(0)
                        .setLineSpacing(0.0f, 1.0f)
                        .setMaxLines(3)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setIncludePad(true)
                        .build();
                Intrinsics.checkNotNullExpressionValue(build, "obtain(text, 0, text.length, paint, width.toInt())\n            .setAlignment(Layout.Alignment.ALIGN_NORMAL)\n            .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)\n            .setLineSpacing(0.0f, 1.0f)\n            .setMaxLines(maxLine)\n            .setEllipsize(TextUtils.TruncateAt.END)\n            .setIncludePad(true)\n            .build()");
                if (heightRef.element < build.getHeight()) {
                    heightRef.element = build.getHeight();
                }
                it.add(build);
            }

            return Unit.INSTANCE;
        }

        LabelLayoutBuilder(List<String> texts, TextPaint textPaint, float maxWidth, IntRef totalLabelHeight) {
            super(1);
            this.texts = texts;
            this.textPaint = textPaint;
            this.maxWidth = maxWidth;
            this.heightRef = totalLabelHeight;
        }
    }

    @Override
    @NotNull
    public Path buildAxisPath(
            @NotNull final GraphService service,
            @NotNull final Function3<? super Float, ? super Float, ? super StaticLayout, Unit> addPoint
    ) {
        final Path path = new Path();

        if (this.config.getHide()) {
            return path;
        }

        // рисуем линию оси
        if (this.config.getAxisLine()) {
            // The line runs from rect.width to rect.totalWidth and is shifted down by half its
            // stroke, so its top edge sits at totalHeight.
            GraphSize rect = getGraphLayout2().getLeftAxisRenderGroup();
            float f = rect.width;
            float f2 = rect.totalHeight + AxisStyles.halfLineWidth;
            path.moveTo(f, f2);
            float f3 = rect.totalWidth;
            float f4 = rect.totalHeight + AxisStyles.halfLineWidth;
            path.lineTo(f3, f4);
        }

        // рисуем подписи
        final int size = getLabels().size();
        if (size > 0) {
            for (int index = 0; ; index++) {
                // Indices hidden by skipMask get neither a label nor a tick.
                if (!Intrinsics.areEqual(
                        this.skipMask != null && this.skipMask.isHidden(index), Boolean.TRUE)) {

                    float centerAt = centerAt(index);
                    // In inverse coordinates, the x position comes from xForIndex instead of
                    // centerAt.
                    if (service.isInverseCoord()) {
                        centerAt = xForIndex(getGraphLayout2(), index);
                    }

                    List<StaticLayout> list = layouts;
                    List<StaticLayout> layout = list;
                    // getOrNull tolerates having fewer layouts than labels: a missing layout skips
                    // that label, but its tick is still drawn.
                    StaticLayout staticLayout = (StaticLayout) CollectionsKt.getOrNull(layout, index);
                    if (staticLayout != null) {
                        Float index1 = centerAt;
                        // Every label uses the same y, totalHeight plus axisExtent, which places
                        // it below the line, the tick and the spacing.
                        Float centerAt2 = getGraphLayout2().getLeftAxisRenderGroup().totalHeight + this.axisExtent;
                        addPoint.invoke(index1, centerAt2, staticLayout);
                    }

                    if (this.config.getTickLine()) {
                        // рисуем вертикальную линию
                        GraphSize graphSize = getGraphLayout2().getLeftAxisRenderGroup();
                        // Ticks start below the axis line when that line is drawn, so they do not
                        // overlap it, and they extend tickLength downward.
                        float f8 = 0.0f;
                        if (this.config.getAxisLine()) {
                            f8 = AxisStyles.axisLineWidth;
                        }
                        float f7 = f8;

                        path.moveTo(centerAt, graphSize.totalHeight + f7);
                        path.lineTo(centerAt, (graphSize.totalHeight + f7) + AxisStyles.tickLength);
                    }
                }
                if (index + 1 >= size) {
                    break;
                }
            }
        }
        return path;
    }

    // all labels
    public final List<String> getLabels() {
        List<String> labels;
        // Falls back to an empty list when there is no model or the model has no labels.
        if (model == null) { // make it null safe
            labels = null;
        } else {
            labels = model.labels;
        }

        return (labels == null) ? EmptyList.INSTANCE : labels;
    }

    @Override
    public void initialize(@NotNull GraphService service, @NotNull GraphLayoutCalculator layout, boolean isRight) {
        super.initialize(service, layout, isRight);

        // create skipMask
        this.skipMask = new TickVisibilityMask(layout, getLabels().size());
    }
}
