/*
 * Holds shared sync state for its owner: a coroutine mutex that starts unlocked, and an
 * insertion-ordered map from string keys to access tokens.
 */
package app.sync2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import app.delegate.DelegateHolder;
import auth.AccessToken;

public final class SyncContext extends DelegateHolder {
    public final Mutex mutex = MutexKt.Mutex(false);
    public Map<String, AccessToken> responseCache = new LinkedHashMap();

    public SyncContext() {
        super(4);
    }
}
