/*
 * Drill-down cell states; setState switches on their declaration order, so keep SHRINK, EXPANDED,
 * LOADING.
 */
package app.graphs;

public enum CellState {
    SHRINK,
    EXPANDED,
    LOADING;

    CellState() {
    }
}
