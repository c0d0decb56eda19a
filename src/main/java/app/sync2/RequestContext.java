/*
 * Gets the API request provider by asking its owner's sync module on every call. It keeps no
 * reference to the provider and has no state of its own.
 */
package app.sync2;

import com.brabelia.mobilesdk.sync.request.ApiRequestProvider;

import app.delegate.DelegateHolder;

public final class RequestContext extends DelegateHolder {
    public final ApiRequestProvider getRequestProvider() {
        return getOwner().syncModule.getRequest();
    }

    public RequestContext() {
        super(4);
    }
}
