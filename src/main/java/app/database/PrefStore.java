/*
 * Keeps string preferences by key in the core Room database. Each public method checks its
 * non-null arguments, wraps the work in a Function1 action and passes it to withCoreDatabase. That
 * base-class method supplies the RoomCoreDatabase that the action casts its argument to, and the
 * action's return value becomes the method's result. Reads are not free of side effects: looking
 * up a missing key writes the default, so that default sticks for later reads.
 */
package app.database;

import com.brabelia.mobilesdk.database.domain.PrefDb;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.PrefEntity;
import errors.CompositeException;
import provider.DatabaseProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrefStore extends CoreDatabaseAccess implements PrefDb {

    public PrefStore(DatabaseProvider databaseProvider) {
        super(databaseProvider);
    }

    @Override
    public void createOrUpdate(String key, String value) throws CompositeException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Create and update share one path: the action writes through the DAO's replace call
        // without checking for an existing row first.
        withCoreDatabase(new PrefSaveAction(key, value));
    }

    @Override
    public String getPref(String key, String defaultValue) throws CompositeException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // The cast holds because PrefLoadAction returns either the stored string or the non-null
        // default, never Unit.
        return (String) withCoreDatabase(new PrefLoadAction(key, defaultValue));
    }

    // Returns the stored value; if none exists, stores the default and returns it.
    public static final class PrefLoadAction extends Lambda implements Function1 {

        public final String key;
        public final String defaultValue;

        public PrefLoadAction(String key, String defaultValue) {
            super(1);
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomCoreDatabase db = (RoomCoreDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            RoomPrefDao prefDao = db.prefDao();
            String existing = prefDao.get(key);
            if (existing != null) {
                return existing;
            }
            // Storing the default means the first default wins. For example, getPref("k","a")
            // followed by getPref("k","b") returns "a" both times, because the second call finds
            // the row the first call wrote.
            prefDao.replace(new PrefEntity(key, defaultValue));
            return defaultValue;
        }
    }

    /**
     * Action behind createOrUpdate. It builds a PrefEntity from the captured key and value and
     * hands it to replace.
     */
    public static final class PrefSaveAction extends Lambda implements Function1 {

        public final String key;
        public final String value;

        public PrefSaveAction(String key, String value) {
            super(1);
            this.key = key;
            this.value = value;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomCoreDatabase db = (RoomCoreDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            db.prefDao().replace(new PrefEntity(key, value));
            // Function1 must return an object, so Unit is returned, and createOrUpdate discards
            // it.
            return Unit.INSTANCE;
        }
    }
}
