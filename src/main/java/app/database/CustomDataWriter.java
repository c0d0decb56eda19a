/*
 * Writes a map of custom data into a response database with one replace call per entry.
 * ResponseDbImpl.updateCustomData builds one per call and ignores the Unit it returns.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.CustomDataEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.Map;

public final class CustomDataWriter extends Lambda implements Function1 {
    public final Map customData;

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        Intrinsics.checkNotNullParameter(roomResponseDatabase, "it");
        RoomCustomDataDao customDataDao = roomResponseDatabase.customDataDao();
        // Keys that are missing from the map keep their stored values because nothing is deleted.
        // For example, {a:"1", b:null} writes only a and keeps any stored b.
        for (Map.Entry entry : (Iterable<Map.Entry>) this.customData.entrySet()) {
            String value = (String) entry.getValue();
            // Entries without a value are skipped.
            if (value != null) {
                customDataDao.replace(new CustomDataEntity((String) entry.getKey(), value));
            }
        }
        return Unit.INSTANCE;
    }

    public CustomDataWriter(Map customData) {
        super(1);
        this.customData = customData;
    }
}
