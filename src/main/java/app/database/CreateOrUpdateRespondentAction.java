/*
 * Makes sure a record exists for a guid in the survey database, inserting a fresh one the first
 * time the guid is seen. RoomRespondentStore.createOrUpdate supplies the guid and sid.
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

public final class CreateOrUpdateRespondentAction extends Lambda implements Function1 {
    public final  String guid;
    public final  String sid;
    public CreateOrUpdateRespondentAction(String str, String str2) {
        super(1);
        this.guid=str;
        this.sid=str2;
    }

    @Override
    public Object invoke(Object obj) {
        RoomSurveyDatabase database = (RoomSurveyDatabase)obj;
        Intrinsics.checkNotNullParameter(database, "it");
        RoomRespondentDao respondentDao=database.respondentDao();
        // Unlike the other actions, this uses the one-argument get. A record that is found goes
        // straight to update.
        UploadRecord record=respondentDao.get(guid);
        if (record != null) {
            respondentDao.update(record);
        }else{
            // The new record carries guid, sid, the status string "incomplete", -1, the current
            // date twice, 0 and false. toSurveyRespondent later requires "incomplete" to equal
            // some SurveyStatus value, or it throws.
            respondentDao.insert(new UploadRecord(guid,sid,"incomplete",-1,ChartUtilsKt.wrapDate(new Date()).date,ChartUtilsKt.wrapDate(new Date()).date,0,false));
        }

        return Unit.INSTANCE;
    }


}
