package realm.migration;

import app.ui.fragments.MultiStateHolder;

/**
 * Read-only view of a stored record together with its owning migration.
 */
public interface RealmRecord {
    MultiStateHolder getState();

    Object getValue();

    Object[] getValues();

    boolean isActive();

    long getTimestamp();

    BaseRealmMigration getOwner();

    String getId();
}
