/*
 * ApiBase subclass that adds only a type parameter for API options.
 */
package app.gms.api2;

import app.gms.api.Api;

public final class TypedApiBase<O extends Api.ApiOptions> extends ApiBase {
}
