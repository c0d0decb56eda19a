/*
 * IOException that always carries one fixed invalid-host message for auth.
 */
package net.brimeza;

import java.io.IOException;

public final class InvalidHostException extends IOException {
    public InvalidHostException() { super("Auth: Invalid host"); }
}
