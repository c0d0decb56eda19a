/*
 * Checked base exception for API failures, carrying only a message.
 */
package net.brimeza;

public class ApiException extends Exception {
    public ApiException(String message) { super(message); }
}
