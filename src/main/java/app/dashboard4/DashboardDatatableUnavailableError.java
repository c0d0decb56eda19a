/*
 * ApiException with a fixed message for a dashboard datatable that is missing.
 */
package app.dashboard4;

import net.brimeza.ApiException;

public final class DashboardDatatableUnavailableError extends ApiException {
    public DashboardDatatableUnavailableError() {
        super("Dashboard: Datatable not available");
    }
}
