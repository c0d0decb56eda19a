/*
 * Enumerates four display states of an input field: normal, accent, error and disabled.
 */
package app.ui.radio;

public enum FieldState {
    NORMAL,
    ACCENT,
    ERROR,
    DISABLED
}
