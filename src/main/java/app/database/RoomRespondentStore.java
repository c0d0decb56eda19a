/*
 * Implements RespondentDb by turning each call into a Function1 action. withSurveyDatabase runs
 * that action against the survey database chosen by serverId and surveyId. Writes go through the
 * separate action classes, each of which looks a record up by guid and saves changes with the
 * respondent DAO. Reads use local query classes that turn UploadRecord rows into SurveyRespondent
 * values through toSurveyRespondent. Each public method null-checks its arguments first, so a null
 * throws before any database work, and the void methods drop the action's result.
 */
package app.database;

import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.surveyengine.SurveyStatus;
import com.brabelia.mobilesdk.surveyengine.TaskState;
import db.entity.UploadRecord;
import errors.CompositeException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import provider.DatabaseProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class RoomRespondentStore extends SurveyDatabaseAccess implements RespondentDb {

    /**
     * Passed as the fourth argument of getPending in each pending-respondents query.
     */
    public final int batchSize = 5;

    /**
     * The provider goes to SurveyDatabaseAccess, which supplies withSurveyDatabase.
     */
    public RoomRespondentStore(DatabaseProvider storage) {
        super(storage);
    }

    @Override
    public void cleanupRespondent(String serverId, String surveyId, String guid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Deletes the row for guid outright; a guid with no record is left alone.
        withSurveyDatabase(serverId, surveyId, new CleanupRespondentAction(guid));
    }

    @Override
    public void createOrUpdate(String serverId, String surveyId, String guid, String sid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(sid, "sid");
        // Inserts a record with status "incomplete" when none exists for guid.
        withSurveyDatabase(serverId, surveyId, new CreateOrUpdateRespondentAction(guid, sid));
    }

    @Override
    public void deleteRespondent(String serverId, String surveyId, String guid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Only sets the deleted flag; the row remains.
        withSurveyDatabase(serverId, surveyId, new DeleteRespondentAction(guid));
    }

    @Override
    public List<SurveyRespondent> getDeletedRespondents(String serverId, String surveyId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        // A local class, so each call builds a new action bound to this store.
        final class DeletedRespondentsQuery extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                RoomSurveyDatabase database = (RoomSurveyDatabase) o;
                Intrinsics.checkNotNullParameter(database, "database");
                // getAll is called with true. Records are mapped one by one, so an empty list
                // gives an empty result.
                List<UploadRecord> records = database.respondentDao().getAll(true);
                // collectionSizeOrDefault returns the list's size here, so the array is sized up
                // front.
                List<SurveyRespondent> respondents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
                for (UploadRecord record : records) {
                    respondents.add(RoomRespondentStore.toSurveyRespondent(RoomRespondentStore.this, record));
                }
                return respondents;
            }

            public DeletedRespondentsQuery() {
                super(1);
            }
        }
        // The cast is unchecked. It holds because DeletedRespondentsQuery returns an ArrayList of
        // SurveyRespondent.
        return (List<SurveyRespondent>)this.withSurveyDatabase(serverId, surveyId, new DeletedRespondentsQuery());
    }

    @Override
    public List<SurveyRespondent> getPendingRespondents(String serverId, String surveyId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        final class PendingRespondentsQuery extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                RoomSurveyDatabase database = (RoomSurveyDatabase) o;
                Intrinsics.checkNotNullParameter(database, "database");
                // The arguments are false, 0, 2, batchSize (5) and the current time. What they
                // filter on is decided by the DAO query.
                List<UploadRecord> records = database.respondentDao().getPending(false, 0, 2, RoomRespondentStore.this.batchSize, new Date());
                List<SurveyRespondent> respondents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
                for (UploadRecord record : records) {
                    respondents.add(RoomRespondentStore.toSurveyRespondent(RoomRespondentStore.this, record));
                }
                return respondents;
            }

            public PendingRespondentsQuery() {
                super(1);
            }
        } return (List<SurveyRespondent>)this.withSurveyDatabase(serverId, surveyId, new PendingRespondentsQuery());
    }

    @Override
    public SurveyRespondent getRespondent(String serverId, String surveyId, String guid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Captures guid from the enclosing method, which works because the parameter is
        // effectively final.
        final class RespondentQuery extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                RoomSurveyDatabase database = (RoomSurveyDatabase) o;
                Intrinsics.checkNotNullParameter(database, "database");
                UploadRecord record = database.respondentDao().get(guid, false);
                // Returns null when no record matches, and the caller receives that null.
                return (record != null) ? RoomRespondentStore.toSurveyRespondent(RoomRespondentStore.this, record) : null;
            }

            public RespondentQuery() {
                super(1);
            }
        }
        return (SurveyRespondent)this.withSurveyDatabase(serverId, surveyId, new RespondentQuery());
    }

    @Override
    public void resetInProgressToUpload(String serverId, String surveyId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        // Reuses the single stateless ResetInProgressAction.
        withSurveyDatabase(serverId, surveyId, ResetInProgressAction.INSTANCE);
    }

    @Override
    public void setUpdateError(String serverId, String surveyId, String guid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Sets upload status 2, bumps the retry count and moves the next upload time out by twice
        // the new count, in minutes.
        withSurveyDatabase(serverId, surveyId, new SetUpdateErrorAction(guid));
    }

    @Override
    public void setUpdatePending(String serverId, String surveyId, String guid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Sets upload status 0.
        withSurveyDatabase(serverId, surveyId, new SetUpdatePendingAction(guid));
    }

    @Override
    public void setUpdateProgress(String serverId, String surveyId, String guid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Sets upload status 1 and stamps the last upload time.
        withSurveyDatabase(serverId, surveyId, new SetUpdateProgressAction(guid));
    }

    @Override
    public void setUpdateSuccess(String serverId, String surveyId, String guid) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Sets upload status 3 and the deleted flag.
        withSurveyDatabase(serverId, surveyId,new SetUpdateSuccessAction(guid));
    }

    @Override
    public void updateStatus(String serverId, String surveyId, String guid, SurveyStatus status) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(status, "status");
        // Stores status.value as the record's status string.
        withSurveyDatabase(serverId, surveyId, new UpdateStatusAction(guid, status));
    }

    // Maps a stored record to a SurveyRespondent, resolving both enums from their stored values.
    public static SurveyRespondent toSurveyRespondent(RoomRespondentStore store, UploadRecord record) {
        // store is only null-checked; the conversion reads nothing from it.
        Objects.requireNonNull(store);
        String guid = record.getGuid();
        String sid = record.getSid();
        String statusValue = record.getStatus();
        // A null status string throws here, before the lookup.
        Intrinsics.checkNotNullParameter(statusValue, "value");
        SurveyStatus status = null;
        SurveyStatus[] surveyStatuses=SurveyStatus.values();
        // Scans in order for the constant whose value equals the stored string, for example
        // "incomplete" from CreateOrUpdateRespondentAction.
        for (SurveyStatus surveyStatus : surveyStatuses) {
            if (Intrinsics.areEqual(surveyStatus.value, statusValue)) {
                status = surveyStatus;
                break;
            }
        }
        // Throws if no SurveyStatus value matched, so an unknown status string fails the whole
        // read.
        Intrinsics.checkNotNull(status);
        int uploadStatus = record.getUploadStatus();

        TaskState pendingUpload =null;
        TaskState[] taskStates=TaskState.values();
        // The same scan for TaskState, matching by integer value. The status actions write 0 to 3
        // here.
        for (TaskState taskState : taskStates) {
            if (taskState.value == uploadStatus) {
                pendingUpload= taskState;
                break;
            }
        }
        // Throws if the stored upload status matches no TaskState.
        Intrinsics.checkNotNull(pendingUpload);
        Date lastUpload = record.getLastUploadTime();
        Date nextUpload = record.getNextUploadTime();
        int uploadRetry = record.getUploadRetry();
        // The deleted flag fills the final constructor argument.
        boolean pending = record.isDeleted();
        return new SurveyRespondent(guid, sid, status, pendingUpload, lastUpload, nextUpload, uploadRetry, pending);
    }
}
