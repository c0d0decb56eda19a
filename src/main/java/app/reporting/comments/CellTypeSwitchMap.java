/*
 * An empty final class with no fields, methods or constructors declared.
 */
package app.reporting.comments;

public final class CellTypeSwitchMap {
}
