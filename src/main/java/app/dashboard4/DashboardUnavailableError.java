/*
 * ApiException with a fixed message for a dashboard that is not available.
 */
package app.dashboard4;

import net.brimeza.ApiException;

public final class DashboardUnavailableError extends ApiException {
    public DashboardUnavailableError() {
        super("Dashboard: Not available");
    }
}
