package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import bh.l_2;
import app.collections.i_2;
import db.entity.CustomDataEntity;
import q8.b_2;
import rg.f_2;

import java.util.Map;

/**
 * Writes custom data one key at a time through replace. Keys absent from the map are left as
 * stored.
 */
public final class CustomDataWriter extends i_2 implements l_2 {
    public final Map customData;

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        b_2.e(roomResponseDatabase, "it");
        RoomCustomDataDao customDataDao = roomResponseDatabase.customDataDao();
        for (Map.Entry entry : (Iterable<Map.Entry>) this.customData.entrySet()) {
            String value = (String) entry.getValue();
            // Entries without a value are skipped.
            if (value != null) {
                // A null value therefore never clears a value already stored for that key.
                customDataDao.replace(new CustomDataEntity((String) entry.getKey(), value));
            }
        }
        return f_2.a;
    }

    public CustomDataWriter(Map customData) {
        super(1);
        this.customData = customData;
    }
}
