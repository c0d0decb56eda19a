package app.chart.line;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A container class that holds style and size of the dot.
 */
public final class DotStyle {
    @NotNull
    public String dotColorFormat;
    public float dotSize;
    public float lineWidth;

    /**
     * An empty dotColorFormat makes every dot use the shared point paint. A non-empty one colours
     * each dot from its value.
     */
    public DotStyle(@NotNull String dotColorFormat, float dotSize, float lineWidth) {
        Intrinsics.checkNotNullParameter(dotColorFormat, "dotColorFormat");
        this.dotColorFormat = dotColorFormat;
        this.dotSize = dotSize;
        this.lineWidth = lineWidth;
    }
}
