package app.sync2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.concurrency.SyncLock;
import app.concurrency.SyncLocks;
import app.delegate.DelegateHolder;
import auth.AccessToken;

/**
 * Shared state for a sync run: one lock and an insertion-ordered map of access tokens keyed by
 * string.
 */
public final class SyncContext extends DelegateHolder {
    public final SyncLock mutex = SyncLocks.create(false, 1);
    public Map<String, AccessToken> responseCache = new LinkedHashMap();

    public SyncContext() {
        super(4);
    }
}
