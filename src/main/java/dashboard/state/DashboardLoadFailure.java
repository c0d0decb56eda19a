package dashboard.state;

import com.brabelia.horizonapp.generated.sync.AuthLoginResBody;

import app.holders.ListHolder;
import app.status.Status;

/**
 * Failure state carrying the login response body. Which fields are set depends on the constructor
 * used.
 */
public final class DashboardLoadFailure extends ListHolder {
    public final AuthLoginResBody body;

    public DashboardLoadFailure(final AuthLoginResBody body, final Status status, final int flags) {
        super((Status)null);
        this.body = body;
    }

    public DashboardLoadFailure(final AuthLoginResBody body, final Status status) {
        super(status);
        this.body = null;
    }
}
