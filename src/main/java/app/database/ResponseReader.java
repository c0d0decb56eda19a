/*
 * Reads the stored responses of one response database into a LinkedHashMap from key to value for
 * ResponseDbImpl.getResponse. ResponseDbImpl.updateResponse writes these same FrozenKeyValueEntry
 * rows.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.FrozenKeyValueEntry;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResponseReader extends Lambda implements Function1 {
    public static final ResponseReader INSTANCE = new ResponseReader();

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        Intrinsics.checkNotNullParameter(roomResponseDatabase, "database");
        Iterable<FrozenKeyValueEntry> response = roomResponseDatabase.responseDao().getResponse();
        // Sizing example: 12 rows give 12 / 0.75 + 1 = 17 slots. Three rows give 5, which the
        // floor below raises to 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(response, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map keyValueMap = new LinkedHashMap(mapCapacity);
        for (FrozenKeyValueEntry frozenKeyValueEntry : response) {
            // A later row with the same key replaces the earlier value in the map.
            keyValueMap.put(frozenKeyValueEntry.getKey(), frozenKeyValueEntry.getValue());
        }
        return keyValueMap;
    }

    public ResponseReader() {
        super(1);
    }
}
