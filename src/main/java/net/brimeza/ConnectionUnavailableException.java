/*
 * IOException that prefixes the given text with a fixed connection-unavailable phrase.
 */
package net.brimeza;

import java.io.IOException;

public final class ConnectionUnavailableException extends IOException {
    public ConnectionUnavailableException(String message) { super("Connection not available: " + message); }
}
