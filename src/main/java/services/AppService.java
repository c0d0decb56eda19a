/*
 * Hands out an AuthReqApi for a given correlation id; the id is its only input.
 */
package services;

import app.sync.AuthReqApi;

/**
 * The API service that app.remote.AuthApiProvider implements and registers under this type; callers look it
 * up with ViewListUtils.getAppService.
 */
public interface AppService {
    AuthReqApi withCorrelationId(String correlationId);
}
