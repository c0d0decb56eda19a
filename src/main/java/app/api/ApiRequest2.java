package app.api;

/**
 * What the API providers are built with to run their requests. It declares no members: the providers
 * make their calls through Retrofit services of their own.
 */
public interface ApiRequest2 {
}
