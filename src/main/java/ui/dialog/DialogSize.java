package ui.dialog;

public enum DialogSize {
    /**
     * Small dialog width.
     */
    SMALL,

    /**
     * Medium dialog width.
     */
    MEDIUM,

    /**
     * Large dialog width.
     */
    LARGE;
}
