package app.sync3;

import com.brabelia.mobilesdk.sync.request.RequestStatus;

/**
 * Maps request status constants to switch case numbers.
 */
public final class SyncStatusSwitchMap {
    /**
     * Indexed by RequestStatus ordinal. OK maps to 1, NOT_MODIFIED maps to 2, and every other
     * status stays 0.
     */
    public static final int[] $SwitchMap$com$brabelia$mobilesdk$sync$request$RequestStatus = new int[RequestStatus.values().length];

    static {
        $SwitchMap$com$brabelia$mobilesdk$sync$request$RequestStatus[RequestStatus.OK.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesdk$sync$request$RequestStatus[RequestStatus.NOT_MODIFIED.ordinal()] = 2;
    }
}
