/*
 * Writes a new survey status onto a respondent's record for RoomRespondentStore.updateStatus. It
 * stores the enum's value string, not the constant.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesdk.surveyengine.SurveyStatus;
import db.entity.UploadRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateStatusAction extends Lambda implements Function1 {
    public final  String guid;
    /**
     * Held by the action and applied when invoke runs.
     */
    public final  SurveyStatus status;
    public UpdateStatusAction(String str,SurveyStatus surveyStatus ) {
        super(1);
        this.guid=str;
        this.status=surveyStatus;
    }

    @Override
    public Object invoke(Object obj) {
        RoomSurveyDatabase database = (RoomSurveyDatabase)obj ;
        Intrinsics.checkNotNullParameter(database,  "database");
        RoomRespondentDao respondentDao=database.respondentDao();
        UploadRecord record=respondentDao.get(guid, false);
        Unit unit=null;
        if (record != null) {
            // Only the value string is saved. toSurveyRespondent maps it back by scanning
            // SurveyStatus values and taking the first match.
            record.setStatus(status.value);
            respondentDao.update(record);
            unit = Unit.INSTANCE;
        }
        // Returns null when no record matched.
        return unit;
    }


}
