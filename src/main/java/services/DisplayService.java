/*
 * Hands out a DashboardProvider for a given correlation id; the id is its only input.
 */
package services;

import app.sync.DashboardProvider;

/**
 * The API service that app.remote.DashboardApiProvider implements and registers under this type; callers look it
 * up with ViewListUtils.getDisplayService.
 */
public interface DisplayService {
    DashboardProvider forCorrelationId(String correlationId);
}
