package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import bh.l_2;
import app.collections.i_2;
import db.entity.FrozenKeyValueEntry;
import util.c_2;
import q8.b_2;
import sg.e_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the stored responses into a map that keeps the DAO's row order. One shared stateless
 * instance is used.
 */
public final class ResponseReader extends i_2 implements l_2 {
    public static final ResponseReader INSTANCE = new ResponseReader();

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        b_2.e(roomResponseDatabase, "database");
        Iterable<FrozenKeyValueEntry> response = roomResponseDatabase.responseDao().getResponse();
        int mapCapacity = c_2.B(e_2.A(response, 10));
        // The capacity never goes below 16, so a computed capacity of 3 becomes 16.
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map keyValueMap = new LinkedHashMap(mapCapacity);
        for (FrozenKeyValueEntry frozenKeyValueEntry : response) {
            // A key repeated across rows keeps the last value read.
            keyValueMap.put(frozenKeyValueEntry.getKey(), frozenKeyValueEntry.getValue());
        }
        return keyValueMap;
    }

    public ResponseReader() {
        super(1);
    }
}
