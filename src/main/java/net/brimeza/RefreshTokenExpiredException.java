package net.brimeza;

/**
 * Thrown when the user's refresh token is expired.
 */
public final class RefreshTokenExpiredException extends ApiException {
    /**
     * A fixed message; there is no cause or expiry detail.
     */
    public RefreshTokenExpiredException() { super("User's refresh token is expired"); }
}
