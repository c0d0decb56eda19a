/*
 * Implements ApiRequest2 without adding any fields or methods of its own.
 */
package app.api;

public final class EmptyApiResponse implements ApiRequest2 {
}
