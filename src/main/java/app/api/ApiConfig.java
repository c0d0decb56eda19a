/*
 * Declares the settings an API client reads: API version, context path, domain, and a suspending
 * token refresh for a server URL.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface ApiConfig {

    int getApiVersion();

    String getContextPath();

    Object refreshToken(String serverUrl, Continuation<? super String> continuation);

    String getDomain();
}
