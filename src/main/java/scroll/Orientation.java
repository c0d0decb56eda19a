/*
 * Names the two scroll directions a view can use.
 */
package scroll;

public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
