package net.brimeza;

/**
 * Thrown when token is not available.
 */
public final class UnauthorizedException extends ApiException {
    /**
     * A fixed message; there is no cause or token detail.
     */
    public UnauthorizedException() { super("Unauthorized - Token is not available"); }
}
