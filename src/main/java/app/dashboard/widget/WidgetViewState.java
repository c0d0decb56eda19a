/*
 * Display states of a widget; new holders start in SKELETON.
 */
package app.dashboard.widget;

public enum WidgetViewState {
    SKELETON,
    CONTENT,
    PLACEHOLDER
}
