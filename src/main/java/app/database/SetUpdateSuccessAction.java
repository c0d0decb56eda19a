/*
 * Closes out a record after a successful upload, for RoomRespondentStore.setUpdateSuccess. It sets
 * upload status 3 and the deleted flag and keeps the row.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;
import db.entity.UploadRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetUpdateSuccessAction extends Lambda implements Function1 {
    public final  String guid;
    public SetUpdateSuccessAction(String str) {
        super(1);
        this.guid=str;
    }

    @Override
    public Object invoke(Object obj) {
        RoomSurveyDatabase database = (RoomSurveyDatabase)obj;
        Intrinsics.checkNotNullParameter(database, "database");
        RoomRespondentDao respondentDao=database.respondentDao();
        UploadRecord record=respondentDao.get(guid,false);
        Unit unit=null;
        if (record != null) {
            record.setUploadStatus(3);
            // This is the same flag DeleteRespondentAction sets; getDeletedRespondents passes true
            // to getAll.
            record.setDeleted(true);
            respondentDao.update(record);
            unit = Unit.INSTANCE;
        }
        // Returns null when no record matched and Unit.INSTANCE otherwise.
        return unit;
    }


}
