package app.gms.api2;

import app.gms.api.GoogleApiClient;

/**
 * Adds no members to GoogleApiClient.
 */
public class ApiBase extends GoogleApiClient {
}
