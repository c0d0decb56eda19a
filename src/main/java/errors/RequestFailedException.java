package errors;

/**
 * Thrown when an SDK request comes back with a status that is not a success; the message names
 * the code and the response text.
 */
public final class RequestFailedException extends Exception {
    public RequestFailedException(String message) {
        super(message);
    }
}
