package app.sync2;

import com.brabelia.mobilesdk.sync.request.ApiRequestProvider;

import app.delegate.DelegateHolder;

/**
 * The survey sync part: no state of its own; it reaches the request provider through its engine.
 */
public final class RequestState extends DelegateHolder {
    public final ApiRequestProvider getRequestProvider() {
        return getOwner().syncModule.getRequest();
    }

    public RequestState() {
        super(4);
    }
}
