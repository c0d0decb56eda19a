/*
 * Two button kinds, checkbox and action, carried by TypedBadgeButton.
 */
package ui.button;

public enum ButtonType {
    CHECKBOX,

    ACTION,

}
