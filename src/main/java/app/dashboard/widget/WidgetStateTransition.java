/*
 * Kinds of state change that WidgetStateHolder queues for the widget animator.
 */
package app.dashboard.widget;

public enum WidgetStateTransition {
    NONE,
    SKELETON_TO_CONTENT,
    SKELETON_TO_PLACEHOLDER,
    PLACEHOLDER_TO_CONTENT,
    CONTENT_TO_CONTENT,
    CONTENT_TO_PLACEHOLDER
}
