/*
 * Records a failed upload for RoomRespondentStore.setUpdateError. Upload status becomes 2, the
 * retry count grows, and the next upload time moves further out as retries build up.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;
import db.entity.UploadRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ChartUtilsKt;

import java.util.Date;

public final class SetUpdateErrorAction extends Lambda implements Function1 {
    public final  String guid;
    public SetUpdateErrorAction(String str) {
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
            record.setUploadStatus(2);
            // The count is incremented before it is used below, so the first failure already waits
            // 2 minutes.
            record.setUploadRetry(record.getUploadRetry() +1);
            // The delay is the new retry count times two minutes: counts 1, 2 and 3 give 2, 4 and
            // 6 minutes after now.
            record.setNextUploadTime(ChartUtilsKt.wrapDate(new Date()).addMinutes(record.getUploadRetry()*2));
            respondentDao.update(record);
            unit = Unit.INSTANCE;
        }
        // Returns null when no record matched and Unit.INSTANCE otherwise.
        return unit;
    }


}
