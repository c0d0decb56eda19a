/*
 * Single-method contract for reporting a horizontal width, implemented by YAxisRenderer.
 */
package app.chart.axis;

public interface AxisWidthProvider {
    float getWidth();
}
