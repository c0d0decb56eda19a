/*
 * Shared ListHolder singleton built with the argument 2, exposed through the static instance.
 */
package app.api;

import registry.ListHolder;

public final class RequestLambda extends ListHolder {
    public static final RequestLambda instance = new RequestLambda();

    public RequestLambda() {
        super(2);
    }
}
