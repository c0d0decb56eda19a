/*
 * Sync module that registers a DefaultRequestProvider in its service locator during initialize and
 * serves it back from getRequest.
 */
package sync.module;

import app.network.DefaultRequestProvider;

import android.app.Application;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.sync.SyncModule;
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider;
import com.brabelia.mobilesdk.utils.ServiceLocator;

public final class RequestSyncModule extends ServiceLocator implements SyncModule {
	@Override
	public ApiRequestProvider getRequest() {
		// Only finds a provider after initialize has registered it.
		return get(ApiRequestProvider.class);
	}

	@Override
	public void initialize(Application application, BrabeliaSDK.Setup setup) {
		register(ApiRequestProvider.class, new DefaultRequestProvider());
	}
}
