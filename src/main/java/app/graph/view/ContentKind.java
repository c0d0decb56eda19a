/*
 * Enumerates the two content kinds, CONTENT and INDICATOR, with no further data.
 */
package app.graph.view;

public enum ContentKind {
    CONTENT,
    INDICATOR;
}
