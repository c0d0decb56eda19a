/*
 * Enumerates the six main menu entries, HOME through DEV_MODE.
 */
package app.background;

public enum MainMenuItem {
    HOME,
    EMAIL,
    REPORTS,
    SETTING,
    FEEDBACK,
    DEV_MODE
}
