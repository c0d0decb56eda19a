/*
 * Implements the response-database operations for one respondent. Each request is wrapped in a
 * small Function1 object and passed, with the server id, survey id and respondent guid, to
 * withResponseDatabase from the base class. Reads use shared reader instances or a per-key lookup
 * and cast the untyped result. Writes return Unit, which is dropped. The two update methods define
 * local function classes that run their delete calls before their inserts.
 */
package app.database;

import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import checks.ParameterChecker;
import db.entity.FinalKeyValueEntry;
import db.entity.FrozenKeyValueEntry;
import db.entity.KeyValueEntry;
import errors.CompositeException;
import provider.DatabaseProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Response access for one respondent. Each call runs its work against the response database chosen
 * by server id, survey id and respondent guid. Database failures surface as CompositeException.
 */
public final class ResponseDbImpl extends ResponseDatabaseAccess implements ResponseDb {
    // Collects the keys of the given map.
    public static final List listKeys(ResponseDbImpl responseDb, Map map) {
        // The list is presized to the map's size and follows the map's iteration order. An empty
        // map gives an empty list, which the update methods still pass to their delete calls.
        ArrayList list = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            list.add((String) entry.getKey());
        }
        return list;
    }

    public ResponseDbImpl(DatabaseProvider databaseProvider) {
        super(databaseProvider);
    }

    @Override
    public String getCustomData(String serverId, String surveyId, String respondentGuid, String key) throws CompositeException {
        // Each argument is checked in order, so the call fails with an exception that names the
        // first null argument.
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(key, "key");
        // Builds a lookup bound to this key. The helper's Object result is cast to String.
        return (String) withResponseDatabase(serverId, surveyId, respondentGuid, new CustomDataLookup(key));
    }

    @Override
    public Map<String, String> getCustomData(String serverId, String surveyId, String respondentGuid) throws CompositeException {
        ParameterChecker.checkNotNullParameters(serverId, "serverId", surveyId, "surveyId", respondentGuid, "respondentGuid");
        // CustomDataReader has no fields, so one shared object serves every call. Its
        // LinkedHashMap result is cast to the declared map type.
        return (Map<String, String>) withResponseDatabase(serverId, surveyId, respondentGuid, CustomDataReader.INSTANCE);
    }

    @Override
    public Map<String, String> getRespondentValue(String serverId, String surveyId, String respondentGuid) throws CompositeException {
        ParameterChecker.checkNotNullParameters(serverId, "serverId", surveyId, "surveyId", respondentGuid, "respondentGuid");
        return (Map<String, String>) withResponseDatabase(serverId, surveyId, respondentGuid, RespondentValueReader.INSTANCE);
    }

    @Override
    public Map<String, String> getResponse(String serverId, String surveyId, String respondentGuid) throws CompositeException {
        ParameterChecker.checkNotNullParameters(serverId, "serverId", surveyId, "surveyId", respondentGuid, "respondentGuid");
        // ResponseReader builds its map from the DAO's response rows, in DAO order.
        return (Map<String, String>) withResponseDatabase(serverId, surveyId, respondentGuid, ResponseReader.INSTANCE);
    }

    @Override
    public Map<String, String> getResponseControl(String serverId, String surveyId, String respondentGuid) throws CompositeException {
        ParameterChecker.checkNotNullParameters(serverId, "serverId", surveyId, "surveyId", respondentGuid, "respondentGuid");
        // ResponseControlReader reads back the rows that updateResponse writes as
        // FinalKeyValueEntry objects.
        return (Map<String, String>) withResponseDatabase(serverId, surveyId, respondentGuid, ResponseControlReader.INSTANCE);
    }

    @Override
    public void updateCustomData(String serverId, String surveyId, String respondentGuid, Map<String, String> customData) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(customData, "customData");
        // CustomDataWriter does the work and skips entries with null values.
        withResponseDatabase(serverId, surveyId, respondentGuid, new CustomDataWriter(customData));
    }

    @Override
    public void updateRespondentValue(String serverId, String surveyId, String respondentGuid, Map<String, String> respondentValue) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(respondentValue, "respondentValue");
        // Replaces the stored respondent values for the given keys.
        final class RespondentValueUpdate extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                RoomResponseDatabase database = (RoomResponseDatabase) obj;
                Intrinsics.checkNotNullParameter(database, "database");
                RoomResponseDao dao = database.responseDao();
                // The delete runs before the inserts. For example, stored {a:1, b:2} updated with
                // {b:3, c:4} ends as {a:1, b:3, c:4}, and keys that are not in the map are left as
                // they were.
                dao.deleteRespondentValue(ResponseDbImpl.listKeys(ResponseDbImpl.this, respondentValue));
                for (Map.Entry entry : respondentValue.entrySet()) {
                    // Values are inserted as given, with no null filter, one insert per entry in
                    // the map's iteration order.
                    dao.insertRespondentValue(new KeyValueEntry((String) entry.getKey(), (String) entry.getValue()));
                }
                return Unit.INSTANCE;
            }

            public RespondentValueUpdate() {
                super(1);
            }
        }
        // Each call creates a fresh local instance that captures respondentValue and the enclosing
        // ResponseDbImpl.
        withResponseDatabase(serverId, surveyId, respondentGuid, new RespondentValueUpdate());
    }

    @Override
    public void updateResponse(String serverId, String surveyId, String respondentGuid, Map<String, String> responseControl, Map<String, String> response) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(responseControl, "responseControl");
        Intrinsics.checkNotNullParameter(response, "response");
        // Replaces the stored response controls and responses for the given keys.
        final class ResponseUpdate extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                RoomResponseDatabase database = (RoomResponseDatabase) obj;
                Intrinsics.checkNotNullParameter(database, "database");
                RoomResponseDao dao = database.responseDao();
                // Both delete calls run before any insert. The two maps are handled independently
                // and may hold different keys.
                dao.deleteResponseControls(ResponseDbImpl.listKeys(ResponseDbImpl.this, responseControl));
                dao.deleteResponses(ResponseDbImpl.listKeys(ResponseDbImpl.this, response));
                for (Map.Entry entry : responseControl.entrySet()) {
                    // Controls are stored as FinalKeyValueEntry rows, the type
                    // ResponseControlReader reads back.
                    dao.insertResponseControl(new FinalKeyValueEntry((String) entry.getKey(), (String) entry.getValue()));
                }
                for (Map.Entry entry : response.entrySet()) {
                    // Responses are stored as FrozenKeyValueEntry rows, the type ResponseReader
                    // reads back.
                    dao.insertResponse(new FrozenKeyValueEntry((String) entry.getKey(), (String) entry.getValue()));
                }
                return Unit.INSTANCE;
            }

            public ResponseUpdate() {
                super(1);
            }
        }
        // The deletes and inserts for both maps all run inside a single withResponseDatabase call.
        withResponseDatabase(serverId, surveyId, respondentGuid, new ResponseUpdate());
    }
}
