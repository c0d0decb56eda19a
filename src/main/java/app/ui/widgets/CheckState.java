/*
 * Three check states: selected, unselected, or indeterminate.
 */
package app.ui.widgets;

public enum CheckState {
    SELECTED,
    UNSELECTED,
    INDETERMINATE
}
