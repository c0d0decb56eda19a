/*
 * Four border-radius modes, named for the corners or edges they round.
 */
package app.reporting.sheet;

public enum BorderRadiusMode {
    ALL_HALF,
    TOP_AND_BOTTOM,
    BOTTOM,
    NONE
}
