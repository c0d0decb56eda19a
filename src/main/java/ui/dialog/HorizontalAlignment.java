package ui.dialog;

/**
 * Order matters: dialog containers switch on the ordinal values.
 */
public enum HorizontalAlignment {
    /**
     * Specifies horizontal alignment of the dialog to the left of the window.
     */
    LEFT,

    /**
     * Specifies horizontal alignment of the dialog in the center within the window.
     */
    CENTER,

    /**
     * Specifies horizontal alignment of the dialog to the right of the window.
     */
    RIGHT;
}
