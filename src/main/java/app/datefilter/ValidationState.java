/*
 * Three validation outcomes: VALID, INVALID and EMPTY.
 */
package app.datefilter;

public enum ValidationState {
    VALID,
    INVALID,
    EMPTY;
}
