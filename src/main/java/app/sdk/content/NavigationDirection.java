package app.sdk.content;

/**
 * Footer action codes: 0 moves the survey forward, 1 moves it back.
 */
public enum NavigationDirection {
    NEXT(0),
    BACK(1);

    public final int code;

    NavigationDirection(int i) {
        this.code = i;
    }
}
