package sdk.device;

import app.services.ServiceHub;

/**
 * Exposes the configured device's host app and SDK versions. Each getter throws while
 * ServiceHub.instance is unset.
 */
public final class AppCredentials {

	public final String getAppVersion() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		return hub.device().appVersion;
	}

	public final String getSdkVersion() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		return hub.device().sdkVersion;
	}
}
