/*
 * Read-only view of a stored record's state, values, timestamp, owning migration and id.
 */
package realm.migration;

public interface RealmRecord {
    RealmFile getState();

    Object getValue();

    Object[] getValues();

    boolean isActive();

    long getTimestamp();

    BaseRealmMigration getOwner();

    String getId();
}
