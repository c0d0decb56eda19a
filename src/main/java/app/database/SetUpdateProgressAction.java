/*
 * Marks a record's upload as started for RoomRespondentStore.setUpdateProgress. It sets upload
 * status 1 and the last upload time to now.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;
import db.entity.UploadRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class SetUpdateProgressAction extends Lambda implements Function1 {
    public final  String guid;
    public SetUpdateProgressAction(String str) {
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
            record.setUploadStatus(1);
            // Uses a plain Date rather than wrapDate, and is saved in the same update as status 1.
            record.setLastUploadTime(new Date());
            respondentDao.update(record);
            unit = Unit.INSTANCE;
        }
        // Returns null when no record matched.
        return unit;
    }


}
