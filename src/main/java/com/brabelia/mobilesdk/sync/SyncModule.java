/*
 * A one-getter module: code takes its backend request provider from getRequest, so swapping the
 * module swaps the provider.
 */
package com.brabelia.mobilesdk.sync;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider;

/**
 * The SDK's network module: hands out the provider of its backend requests. RequestSyncModule is
 * the default.
 */
public interface SyncModule extends BrabeliaSDK.Module {
    ApiRequestProvider getRequest();
}
