/*
 * ApiException with a fixed message for refused dashboard access.
 */
package app.dashboard4;

import net.brimeza.ApiException;

public final class DashboardAccessDeniedError extends ApiException {
    public DashboardAccessDeniedError() {
        super("No access to dashboard");
    }
}
