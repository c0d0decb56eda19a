/*
 * Turns the response-control rows of one response database into a map from key to value.
 * ResponseDbImpl.getResponseControl passes the shared INSTANCE and casts the result, and the rows
 * come from the DAO as FinalKeyValueEntry objects.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.FinalKeyValueEntry;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResponseControlReader extends Lambda implements Function1 {
    public static final ResponseControlReader INSTANCE = new ResponseControlReader();

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        Intrinsics.checkNotNullParameter(roomResponseDatabase, "database");
        Iterable<FinalKeyValueEntry> responseControl = roomResponseDatabase.responseDao().getResponseControl();
        // Capacity is the row count scaled for the default load factor and is never below 16, so
        // an empty result still gets a 16-slot map.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(responseControl, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map keyValueMap = new LinkedHashMap(mapCapacity);
        for (FinalKeyValueEntry finalKeyValueEntry : responseControl) {
            // Insertion order follows the DAO's order, and a repeated key keeps its last value.
            keyValueMap.put(finalKeyValueEntry.getKey(), finalKeyValueEntry.getValue());
        }
        return keyValueMap;
    }

    public ResponseControlReader() {
        super(1);
    }
}
