/*
 * Declares an interface with no methods, usable only as a type tag.
 */
package app.data2;

public interface Marker {
}
