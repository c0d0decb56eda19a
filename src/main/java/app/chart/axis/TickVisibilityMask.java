/*
 * Skips labels by index: a labelFormat of 0 hides none, and otherwise every labelFormat-th index
 * is kept, aligned to the last label when labelFormat is positive.
 */
package app.chart.axis;

import graph.layout.GraphLayoutCalculator;

public class TickVisibilityMask {
    public int intValue;
    public final Object data;

    public TickVisibilityMask(GraphLayoutCalculator graphLayoutCalculator, int i) {
        this.data = graphLayoutCalculator;
        this.intValue = i;
    }

    public boolean isHidden(int i) {
        if (((GraphLayoutCalculator) this.data).getLabelFormat() == 0) {
            return false;
        }
        // For example, with labelFormat 3 and ten labels, (10-1)%3=0, so indices 0, 3, 6 and 9 are
        // shown.
        return i % ((GraphLayoutCalculator) this.data).getLabelFormat() != (((GraphLayoutCalculator) this.data).getLabelFormat() > 0 ? (this.intValue - 1) % ((GraphLayoutCalculator) this.data).getLabelFormat() : 0);
    }
}
