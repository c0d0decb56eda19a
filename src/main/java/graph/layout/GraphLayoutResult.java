/*
 * Value holders for graph layout. The outer class pairs a service config with a label count,
 * format, step, padding and margin. StyleBuilder carries the label settings with the left and
 * right render-group sizes that GraphLayoutCalculator reads, and SizeBuilder is a plain width and
 * height.
 */
package graph.layout;

import app.graph.view.GraphService;

import util.ViewListUtils;

public final class GraphLayoutResult {
    /**
     * 16 dp and 50 dp, converted once when the class loads.
     */
    public static final float DEFAULT_PADDING = ViewListUtils.toFloatDp(16);
    public static final float DEFAULT_MARGIN = ViewListUtils.toFloatDp(50);
    public final int labelCount;
    public final int labelFormat;
    public final float labelStep;
    public final float labelPadding;
    public final GraphMargin margin;
    public final GraphService config;

    public GraphLayoutResult(final GraphService config, final int labelCount, final int labelFormat, final float labelStep, final float labelPadding, final GraphMargin margin) {
        // Only margin is null-checked; config may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(margin, "margin");
        this.config = config;
        this.labelCount = labelCount;
        this.labelFormat = labelFormat;
        this.labelStep = labelStep;
        this.labelPadding = labelPadding;
        this.margin = margin;
    }

    public static final class StyleBuilder {
        public final int labelFormat;
        public final float labelStep;
        public final float labelPadding;
        public final GraphSize leftAxisRenderGroup;
        public final GraphSize rightAxisRenderGroup;
        public final int labelCount;

        /**
         * Either size may be null; GraphLayoutCalculator then falls back to EMPTY_SIZE.
         */
        public StyleBuilder(final int labelFormat, final float labelStep, final float labelPadding, final GraphSize leftAxisRenderGroup, final GraphSize rightAxisRenderGroup, final int labelCount) {
            super();
            this.labelFormat = labelFormat;
            this.labelStep = labelStep;
            this.labelPadding = labelPadding;
            this.leftAxisRenderGroup = leftAxisRenderGroup;
            this.rightAxisRenderGroup = rightAxisRenderGroup;
            this.labelCount = labelCount;
        }
    }

    public static final class SizeBuilder {
        public final float width;
        public final float height;

        public SizeBuilder(final float width, final float height) {
            this.width = width;
            this.height = height;
        }
    }
}
