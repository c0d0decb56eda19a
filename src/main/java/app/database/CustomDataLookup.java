package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import bh.l_2;
import app.collections.i_2;
import q8.b_2;

/**
 * Reads the custom data value stored under the one key given at construction.
 */
public final class CustomDataLookup extends i_2 implements l_2 {
    public final String key;

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        b_2.e(roomResponseDatabase, "it");
        return roomResponseDatabase.customDataDao().get(this.key);
    }

    public CustomDataLookup(String key) {
        super(1);
        this.key = key;
    }
}
