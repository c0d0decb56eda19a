/*
 * Hands out a ConfigReqApi for a given correlation id; the id is its only input.
 */
package services;

import app.sync.ConfigReqApi;

/**
 * The API service that app.remote.ConfigApiProvider implements and registers under this type; callers look it
 * up with ViewListUtils.getDeviceService.
 */
public interface DeviceService {
    ConfigReqApi withCorrelationId(String correlationId);
}
