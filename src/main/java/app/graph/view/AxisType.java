/*
 * Names the three axis roles a graph canvas view can take.
 */
package app.graph.view;

public enum AxisType {
    MAIN,
    Y_AXIS,
    Y_AXIS_RIGHT;
}
