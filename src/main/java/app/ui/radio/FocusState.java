package app.ui.radio;

/**
 * Focus of a radio button, kept apart from its FieldState.
 */
public enum FocusState {
    /**
     * The button is currently focused
     */
    FOCUSED,
    /**
     * The button is not currently focused.
     */
    NORMAL
}
