/*
 * Keeps one public final status field that the constructor sets and every subclass inherits; it
 * cannot be reassigned afterwards.
 */
package app.status;

/**
 * Base of the results an operation posts when it finishes: the status it ended with (success, no
 * connection, an error) and, in the subclasses, what it fetched.
 */
public class StatusResult {
    public final Status2 status;

    public StatusResult(Status2 status) {
        this.status = status;
    }
}
