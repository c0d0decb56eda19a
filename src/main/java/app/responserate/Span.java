/*
 * Holds a bar segment as a start and a length, built from two endpoints that each default to zero
 * when null.
 */
package app.responserate;

public final class Span {
    public final float length;
    public final float start;

    public Span(Float l, Float r) {
        float start, end;

        start = (l == null) ? 0f : l;
        end = (r == null) ? 0f : r;

        this.start = start;
        length = end - this.start;

    }
}
