package services;

/**
 * The API service that app.remote.InboxApiProvider implements and registers under this type; callers look it
 * up with ViewListUtils.getNetworkService.
 */
public interface NetworkService {
}
