/*
 * Puts a record's upload status back to 0 for RoomRespondentStore.setUpdatePending. Its retry
 * count and upload times stay as they are.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;
import db.entity.UploadRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetUpdatePendingAction extends Lambda implements Function1 {
    public final  String guid;
    public SetUpdatePendingAction(String str) {
        super(1);
        this.guid=str;
    }

    @Override
    public Object invoke(Object obj) {
        RoomSurveyDatabase database = (RoomSurveyDatabase)obj;
        Intrinsics.checkNotNullParameter(database, "database");
        RoomRespondentDao respondentDao=database.respondentDao();
        Unit unit=null;
        // Looked up with false, as in the other status actions. A missing guid returns null and
        // writes nothing.
        UploadRecord record=respondentDao.get(guid,false);
        if (record != null) {
            // 0 is also the value ResetInProgressAction restores, and one of the values passed to
            // getPending.
            record.setUploadStatus(0);
            respondentDao.update(record);
            unit = Unit.INSTANCE;
        }
        return unit;
    }


}
