/*
 * A one-method callback whose string answer may be null.
 */
package com.brabelia.mobilesdk;

/**
 * Set by the host app through SurveySDK.setUniqueIdProvider: the device id the SDK reports. A null
 * id falls back to the SDK's own.
 */
public interface UniqueIdProvider {
    String getUniqueId();
}
