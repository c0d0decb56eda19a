/*
 * getOwner returns null until engine is set; the constructor's kind argument is ignored and sets
 * nothing.
 */
package app.delegate;

import sync.module.SyncEngine;

/**
 * Base of the sync engine's parts (RequestContext, RequestState, SyncContext): SyncEngine sets
 * itself as each part's engine, and the part reaches the sync module through getOwner.
 */
public class DelegateHolder {
    public SyncEngine engine;

    public DelegateHolder(int kind) {
    }

    public final SyncEngine getOwner() {
        return engine;
    }
}
