/*
 * ApiException with a fixed message for a dashboard with nothing to update.
 */
package app.dashboard4;

import net.brimeza.ApiException;

public final class DashboardUpToDateError extends ApiException {
    public DashboardUpToDateError() {
        super("Dashboard is is up-to-date");
    }
}
