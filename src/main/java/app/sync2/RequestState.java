package app.sync2;

import app.delegate.DelegateHolder;

/**
 * Delegate holder with no state of its own. Everything it does comes from the base class.
 */
public final class RequestState extends DelegateHolder {
    public RequestState() {
        super(4);
    }
}
