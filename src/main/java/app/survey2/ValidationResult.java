/*
 * Mutable pair of a validity flag and a message that can carry a replacement value.
 */
package app.survey2;

/** Result of a validation check. */
public final class ValidationResult {
    public boolean valid;
    public String message;

    public ValidationResult(boolean valid, String message, int kind) {
        this.valid = valid;
        this.message = message;
    }
}
