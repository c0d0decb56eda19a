/*
 * Lists the two screen orientations: portrait and landscape.
 */
package app.platform;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
