package app.database;

import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ProgramPrefEntity;
import errors.CompositeException;
import provider.DatabaseProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Keeps per-program key/value preferences, with one trigger database per server. Every public
 * method null-checks serverId and its key arguments, then passes withTriggerDatabase the serverId
 * together with a Function1 action. Each action casts its argument to RoomTriggerDatabase and
 * works through programPrefDao. Rows are identified by programKey plus key, and the serverId only
 * chooses the database. Lookup writes the default when no row exists, so reads can change stored
 * state.
 */
public final class ProgramPrefStore extends TriggerDatabaseAccess implements ProgramPrefDb {

    public ProgramPrefStore(DatabaseProvider databaseProvider) {
        super(databaseProvider);
    }

    @Override
    public void createOrUpdate(String serverId, String programKey, String key, String value) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(key, "key");
        // value is not null-checked here, unlike key. The upsert action writes it through replace
        // as given.
        withTriggerDatabase(serverId, new ProgramPrefUpsertAction(programKey, key, value));
    }

    @Override
    public void deletePrefs(String serverId, String programKey) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Removes every preference row of one program in the chosen server's database, leaving
        // other programs' rows alone.
        withTriggerDatabase(serverId, new ProgramPrefDeleteAction(programKey));
    }

    @Override
    public String getPref(String serverId, String programKey, String key, String defaultValue) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(key, "key");
        // The cast relies on the lookup action returning either a stored value or defaultValue.
        // defaultValue is not null-checked, so a null default can come back as null.
        return (String) withTriggerDatabase(serverId, new ProgramPrefLookupAction(programKey, key, defaultValue));
    }

    /**
     * Action for deletePrefs. It loads the program's rows and deletes them one at a time.
     */
    public static final class ProgramPrefDeleteAction extends Lambda implements Function1 {

        public final String programKey;

        public ProgramPrefDeleteAction(String programKey) {
            super(1);
            this.programKey = programKey;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            RoomProgramPrefDao dao = db.programPrefDao();
            // getAll is filtered by programKey, so an empty list makes the loop a no-op and the
            // delete completes without error.
            List<ProgramPrefEntity> existing = dao.getAll(programKey);
            for (ProgramPrefEntity item : existing) {
                dao.delete(item);
            }
            return Unit.INSTANCE;
        }
    }

    // Returns the stored value; if none exists, inserts the default and returns it.
    public static final class ProgramPrefLookupAction extends Lambda implements Function1 {

        public final String programKey;
        public final String key;
        public final String defaultValue;

        public ProgramPrefLookupAction(String programKey, String key, String defaultValue) {
            super(1);
            this.programKey = programKey;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            RoomProgramPrefDao dao = db.programPrefDao();
            // A match needs both programKey and key. The same key under another program is a
            // separate row.
            ProgramPrefEntity existing = dao.get(programKey, key);
            if (existing != null) {
                return existing.getValue();
            }
            // This path uses insert rather than replace, and it runs only after get returned null
            // for this programKey and key pair.
            dao.insert(new ProgramPrefEntity(programKey, key, defaultValue));
            return defaultValue;
        }
    }

    /**
     * Action for createOrUpdate. It writes a ProgramPrefEntity through replace, so one call serves
     * both creating and updating.
     */
    public static final class ProgramPrefUpsertAction extends Lambda implements Function1 {

        public final String programKey;
        public final String key;
        public final String value;

        public ProgramPrefUpsertAction(String programKey, String key, String value) {
            super(1);
            this.programKey = programKey;
            this.key = key;
            this.value = value;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            // Unit is returned because Function1 needs an object result, and createOrUpdate
            // ignores it.
            db.programPrefDao().replace(new ProgramPrefEntity(programKey, key, value));
            return Unit.INSTANCE;
        }
    }
}
