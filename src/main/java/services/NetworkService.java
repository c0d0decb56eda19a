/*
 * Hands out an InboxProvider for a given correlation id; the id is its only input.
 */
package services;

import app.sync.InboxProvider;

/**
 * The API service that app.remote.InboxApiProvider implements and registers under this type; callers look it
 * up with ViewListUtils.getNetworkService.
 */
public interface NetworkService {
    InboxProvider forCorrelationId(String correlationId);
}
