/*
 * Deletes a respondent's stored row outright. RoomRespondentStore.cleanupRespondent hands this
 * action to withSurveyDatabase. invoke gets the survey database, looks the record up by guid and
 * deletes it.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;
import db.entity.UploadRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CleanupRespondentAction extends Lambda implements Function1 {
    public final  String guid;
    public CleanupRespondentAction(String str) {
        super(1);
        this.guid=str;
    }

    @Override
    public Object invoke(Object obj) {
        RoomSurveyDatabase database = (RoomSurveyDatabase)obj;
        Intrinsics.checkNotNullParameter(database, "database");
        RoomRespondentDao respondentDao=database.respondentDao();
        // The lookup passes true, where the other single-record actions pass false. If nothing is
        // found, invoke deletes nothing and returns null rather than Unit.
        UploadRecord record=respondentDao.get(guid, true);
        Unit unit = null;
        if (record != null) {
            respondentDao.delete(record);
            unit = Unit.INSTANCE;
        }
        return unit;
    }


}
