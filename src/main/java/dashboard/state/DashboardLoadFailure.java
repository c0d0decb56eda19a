package dashboard.state;

import com.brabelia.horizonapp.generated.sync.AuthLoginResBody;

import app.status.StatusResult;
import app.status.Status2;

/**
 * Failure state carrying the login response body. Which fields are set depends on the constructor
 * used.
 */
public final class DashboardLoadFailure extends StatusResult {
    public final AuthLoginResBody body;

    public DashboardLoadFailure(final AuthLoginResBody body, final Status2 status, final int flags) {
        // Flag 2 leaves status to its default, Status2.none: a result without banner info.
        super((flags & 2) != 0 ? Status2.none : status);
        this.body = body;
    }

    /** The login response with no error status (the status defaults to Status2.none). */
    public DashboardLoadFailure(final AuthLoginResBody body) {
        this(body, null, 2);
    }

    public DashboardLoadFailure(final AuthLoginResBody body, final Status2 status) {
        super(status);
        this.body = body;
    }
}
