/*
 * Two press durations, each with a fixed code: 0 and 3.
 */
package app.platform;

public enum PressDuration {
    LONG_PRESS(0),
    SHORT(3);


    public final int code;

    private PressDuration(int c) {
        this.code = c;
    }
}
