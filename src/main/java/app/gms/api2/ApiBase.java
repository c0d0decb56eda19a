/*
 * Subclass of GoogleApiClient that adds no members of its own.
 */
package app.gms.api2;

import com.google.android.gms.common.api.GoogleApiClient;

public class ApiBase extends GoogleApiClient {
}
