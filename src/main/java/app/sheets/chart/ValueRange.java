/*
 * Stores a range as its start and its span (max − start), reading a null bound as 0; for example,
 * min 0.2 and max 0.8 give start 0.2 and span 0.6.
 */
package app.sheets.chart;

public final class ValueRange {
    public final float span;
    public final float start;

    public ValueRange(Float min, Float max)
    {
        start = (min == null ? 0.0F : min.floatValue());
        span = (max == null ? 0.0F : max.floatValue()) - start;
    }

}
