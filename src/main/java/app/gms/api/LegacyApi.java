package app.gms.api;

import app.gms.api2.ConnectionCallbacks;
import app.gms.api2.ConnectionFailureListener;

import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Holder of the legacy callback interfaces.
 */
@Deprecated
public abstract class LegacyApi {
    /**
     * Legacy connection callbacks.
     */
    @Deprecated
    public interface LegacyClientCallback extends ConnectionCallbacks {

    }

    /**
     * Legacy connection failure callbacks.
     */
    @Deprecated
    public interface LegacyResultCallback extends ConnectionFailureListener {

    }

    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
