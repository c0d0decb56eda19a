package app.sync3;

import com.brabelia.mobilesdk.sync.request.ApiStatusCode2;

/**
 * Maps request status constants to switch case numbers.
 */
public final class SyncStatusSwitchMap {
    /**
     * Indexed by ApiStatusCode2 ordinal. OK maps to 1, NOT_MODIFIED maps to 2, and every other
     * status stays 0.
     */
    public static final int[] apiStatusCodeSwitchMap = new int[ApiStatusCode2.values().length];

    static {
        apiStatusCodeSwitchMap[ApiStatusCode2.OK.ordinal()] = 1;
        apiStatusCodeSwitchMap[ApiStatusCode2.NOT_MODIFIED.ordinal()] = 2;
    }
}
