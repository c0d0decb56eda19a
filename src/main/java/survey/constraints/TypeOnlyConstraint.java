/*
 * Constraint that holds only the validation type it inherits.
 */
package survey.constraints;

public final class TypeOnlyConstraint extends Constraint {
}
