/*
 * ApiException with a fixed message for dashboard content that fails to parse.
 */
package app.dashboard4;

import net.brimeza.ApiException;

public final class DashboardParsingError extends ApiException {
    public DashboardParsingError() {
        super("Dashboard parsing error");
    }
}
