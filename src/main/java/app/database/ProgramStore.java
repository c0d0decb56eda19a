/*
 * Records, per server, each program's started flag and published version in that server's trigger
 * database. Every public method null-checks its string arguments and passes withTriggerDatabase
 * the serverId along with a Function1 action. That action casts its argument to
 * RoomTriggerDatabase and uses programDao. Stored ProgramEntity rows hold only programKey, started
 * and publishedVersion. The read actions therefore rebuild Program values by adding back the
 * serverId captured at call time. Writes split into a full upsert, which sets both fields, and an
 * update that touches only started on an existing row.
 */
package app.database;

import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.externals.Program;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ProgramEntity;
import errors.CompositeException;
import provider.DatabaseProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ProgramStore extends TriggerDatabaseAccess implements ProgramDb {

    public ProgramStore(DatabaseProvider databaseProvider) {
        super(databaseProvider);
    }

    @Override
    public void createOrUpdate(String serverId, String programKey, boolean started, long publishedVersion) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Inserts a new row or overwrites both started and publishedVersion on an existing one.
        // The choice is made inside ProgramUpsertAction.
        withTriggerDatabase(serverId, new ProgramUpsertAction(programKey, started, publishedVersion));
    }

    @Override
    public void deleteProgram(String serverId, String programKey) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Deletes every row that getAll(programKey) returns for this program. A program that is
        // not stored is a no-op.
        withTriggerDatabase(serverId, new ProgramDeleteAction(programKey));
    }

    @Override
    public Program getProgram(String serverId, String programKey) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Can return null: the lookup action yields null when no row matches programKey.
        return (Program) withTriggerDatabase(serverId, new ProgramLookupAction(programKey, serverId));
    }

    @Override
    public List<Program> getPrograms(String serverId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        // The cast works because ProgramListAction returns an ArrayList of Program. The list is
        // empty when the database holds no programs.
        return (List<Program>) withTriggerDatabase(serverId, new ProgramListAction(serverId));
    }

    @Override
    public void updateProgram(String serverId, String programKey, boolean started) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Changes only started, and only for a program that already exists. Unknown keys are
        // ignored silently, and no row is created.
        withTriggerDatabase(serverId, new ProgramUpdateAction(programKey, started));
    }

    /**
     * Action for deleteProgram. It loads matching rows first and then deletes each one separately.
     */
    public static final class ProgramDeleteAction extends Lambda implements Function1 {

        public final String programKey;

        public ProgramDeleteAction(String programKey) {
            super(1);
            this.programKey = programKey;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            RoomProgramDao dao = db.programDao();
            // The filtered getAll(programKey) is used here, unlike the unfiltered getAll() in
            // ProgramListAction, which reads every program.
            List<ProgramEntity> existing = dao.getAll(programKey);
            for (ProgramEntity entry : existing) {
                dao.delete(entry);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Action for getProgram. It also captures serverId, because the entity does not carry it and
     * Program needs it.
     */
    public static final class ProgramLookupAction extends Lambda implements Function1 {

        public final String programKey;
        public final String serverId;

        public ProgramLookupAction(String programKey, String serverId) {
            super(1);
            this.programKey = programKey;
            this.serverId = serverId;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            ProgramEntity entity = db.programDao().get(programKey);
            // A missing row maps to null rather than an exception. Callers of getProgram must
            // handle that.
            if (entity == null) {
                return null;
            }
            // serverId comes from the call, not the entity. For example, a row with key "p1" read
            // through server "s1" becomes Program("s1", "p1", started, version).
            return new Program(serverId, entity.getProgramKey(), entity.isStarted(), entity.getPublishedVersion());
        }
    }

    /**
     * Action for getPrograms. It maps every stored entity to a Program tagged with the requested
     * serverId.
     */
    public static final class ProgramListAction extends Lambda implements Function1 {

        public final String serverId;

        public ProgramListAction(String serverId) {
            super(1);
            this.serverId = serverId;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            // No filter is applied: every program in this server's trigger database is returned,
            // in whatever order the DAO gives.
            List<ProgramEntity> all = db.programDao().getAll();
            ArrayList list = new ArrayList();
            for (ProgramEntity item : all) {
                list.add(new Program(serverId, item.getProgramKey(), item.isStarted(), item.getPublishedVersion()));
            }
            return list;
        }
    }

    /**
     * Action for updateProgram. It reads the row, flips started on the loaded entity, and writes
     * it back with update.
     */
    public static final class ProgramUpdateAction extends Lambda implements Function1 {

        public final String programKey;
        public final boolean started;

        public ProgramUpdateAction(String programKey, boolean started) {
            super(1);
            this.programKey = programKey;
            this.started = started;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            RoomProgramDao dao = db.programDao();
            ProgramEntity existing = dao.get(programKey);
            // With no existing row nothing is written. A program must be created through
            // createOrUpdate before this has any effect.
            if (existing != null) {
                existing.setStarted(started);
                dao.update(existing);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Action for createOrUpdate. It picks between update and insert depending on whether a row for
     * programKey already exists.
     */
    public static final class ProgramUpsertAction extends Lambda implements Function1 {

        public final boolean started;
        public final String programKey;
        public final long publishedVersion;

        public ProgramUpsertAction(String programKey, boolean started, long publishedVersion) {
            super(1);
            this.programKey = programKey;
            this.started = started;
            this.publishedVersion = publishedVersion;
        }

        @Override
        public final Object invoke(Object obj) {
            RoomTriggerDatabase db = (RoomTriggerDatabase) obj;
            Intrinsics.checkNotNullParameter(db, "it");
            RoomProgramDao dao = db.programDao();
            ProgramEntity existing = dao.get(programKey);
            // Updating the loaded entity in place keeps any other entity state that this code does
            // not set, while refreshing started and publishedVersion.
            if (existing != null) {
                existing.setStarted(started);
                existing.setPublishedVersion(publishedVersion);
                dao.update(existing);
            } else {
                // The insert path runs only when get returned null, so this action does not create
                // a second row for an already-stored programKey.
                dao.insert(new ProgramEntity(programKey, started, publishedVersion));
            }
            return Unit.INSTANCE;
        }
    }
}
