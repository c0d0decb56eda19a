/*
 * Answers the API client's configuration queries: token refresh goes through the registered
 * TokenService, the domain is the host of the stored server URL, and the API version and context
 * path are constants.
 */
package app.platform2;

import app.api.ApiConfig;

import app.platform.DevicePrefs;

import kotlin.coroutines.Continuation;

import net.brimeza.ServiceRegistry;

import app.auth2.TokenService;

public class PlatformInfo implements ApiConfig {
    @Override // app.api.ApiConfig
    public Object refreshToken(String str, Continuation<? super String> continuation) {
        // The token service is resolved from the registry on each call, not cached.
        return ServiceRegistry.instance.resolve(TokenService.class).getActiveAuth(str, continuation);
    }

    @Override // app.api.ApiConfig
    public String getDomain() {
        DevicePrefs prefs = DevicePrefs.instance;
        return DevicePrefs.serverUrl.getHost();
    }

    @Override // app.api.ApiConfig
    public int getApiVersion() {
        return 4;
    }

    @Override // app.api.ApiConfig
    public String getContextPath() {
        return "mobilestudio";
    }
}
