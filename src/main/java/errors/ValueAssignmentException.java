package errors;

/**
 * Thrown when a script assigns a value a survey variable can't take.
 */
public final class ValueAssignmentException extends Exception {
    public ValueAssignmentException(String message) {
        super(message);
    }
}
