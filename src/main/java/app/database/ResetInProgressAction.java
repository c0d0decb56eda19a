/*
 * Sets upload status back to 0 on each record the DAO selects. The DAO is given status 1 and a
 * cutoff five minutes before now. RoomRespondentStore.resetInProgressToUpload runs it through the
 * shared INSTANCE.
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
import java.util.List;

public final class ResetInProgressAction extends Lambda implements Function1 {
    /**
     * The action holds no state, so one instance is reused for every call.
     */
    public static final ResetInProgressAction INSTANCE = new ResetInProgressAction();

    public ResetInProgressAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        RoomSurveyDatabase database = (RoomSurveyDatabase)obj;
        Intrinsics.checkNotNullParameter(database, "it");
        RoomRespondentDao respondentDao=database.respondentDao();
       // The cutoff is five minutes before now: at 10:00 the DAO gets 9:55. Status 1 is the value
       // SetUpdateProgressAction writes.
       List<UploadRecord> recordList= respondentDao.getResetInProgressEligible(1,ChartUtilsKt.wrapDate(new Date()).addMinutes(-5));
        // Each record is updated on its own, and an empty list changes nothing.
        for (UploadRecord record:recordList) {
            record.setUploadStatus(0);
            respondentDao.update(record);
        }
        return Unit.INSTANCE;
    }


}
