/*
 * Input kinds for a choice, each with a fixed int value: RADIO 0, CHECKBOX 1.
 */
package app.ui.widgets;

public enum InputType {
    RADIO(0),
    CHECKBOX(1);

    public final int value;

    InputType(int i) {
        this.value = i;
    }
}
