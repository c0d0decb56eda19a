/*
 * Reads device details from ServiceHub.instance, and each getter throws an Exception while that
 * instance is unset. The platform is always the constant Android, and the unique id comes from the
 * SurveySDK provider.
 */
package sdk.device;

import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.UniqueIdProvider;

import app.services.ServiceHub;

import java.util.Objects;

public final class DeviceInfo {

	public final String getDeviceModel() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		return hub.device().deviceModel;
	}

	public final String getOsVersion() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		return hub.device().osVersion;
	}

	public final String getPlatform() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		// The device is only checked for null here, so a missing device throws
		// NullPointerException even though the result does not use it.
		Objects.requireNonNull(hub.device());
		return "Android";
	}

	public final String getUniqueId() throws Exception {
		ServiceHub hub = ServiceHub.instance;
		if (hub == null) {
			throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
		}
		Objects.requireNonNull(hub.device());
		UniqueIdProvider uniqueIdProvider = SurveySDK.INSTANCE.getUniqueIdProvider$mobilesdk_release();
		// Falls back to an empty string when no provider is set or the provider returns a null id.
		if (uniqueIdProvider != null) {
			String uniqueId = uniqueIdProvider.getUniqueId();
			if (uniqueId != null) {
				return uniqueId;
			}
		}
		return "";
	}
}
