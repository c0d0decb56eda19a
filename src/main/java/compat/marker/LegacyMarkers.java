/*
 * Deprecated holder of an empty Marker interface and a public static marker field that starts as
 * null.
 */
package compat.marker;

@Deprecated
public class LegacyMarkers {

    public static Marker marker = null;

    public interface Marker {
    }
}
