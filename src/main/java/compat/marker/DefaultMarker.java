/*
 * Empty class that implements LegacyMarkers.Marker, giving the marker interface a concrete type
 * with no members.
 */
package compat.marker;

public final class DefaultMarker implements LegacyMarkers.Marker {
}
