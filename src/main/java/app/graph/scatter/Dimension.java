/*
 * Names the three plotted dimensions, each with a fixed integer code.
 */
package app.graph.scatter;

public enum Dimension {
    X(0),
    Y(1),
    SIZE(2);

    public final int value;

    Dimension(int value) {
        this.value = value;
    }
}
