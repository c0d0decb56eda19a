package sdk.device;

import app.services.ServiceHub;

/**
 * Exposes the configured device's access and secret keys. Each getter throws while
 * ServiceHub.instance is unset.
 */
public final class AppCredentials {

	public final String getAccessKey() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		return hub.device().appVersion;
	}

	public final String getSecretKey() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		return hub.device().sdkVersion;
	}
}
