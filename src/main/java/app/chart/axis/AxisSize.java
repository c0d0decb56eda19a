/*
 * Immutable pair of float width and height, both set once in the constructor.
 */
package app.chart.axis;

public final class AxisSize {
    public final float width;
    public final float height;

    public AxisSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
