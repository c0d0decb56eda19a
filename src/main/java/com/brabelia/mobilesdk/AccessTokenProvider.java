/*
 * Called with a server id; the string it returns, or null, decides which bearer token that
 * server's SDK requests carry.
 */
package com.brabelia.mobilesdk;

/**
 * Supplied by the host through BrabeliaSDK.setAccessTokenProvider: the bearer token for a server's
 * SDK requests, or null to let the SDK fetch its own client-credentials token.
 */
public interface AccessTokenProvider {
    String getAccessToken(String serverId);
}
