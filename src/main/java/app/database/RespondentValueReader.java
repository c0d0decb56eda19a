/*
 * Loads all respondent values from a response database into a map from key to value for
 * ResponseDbImpl.getRespondentValue. The map is a LinkedHashMap, so it keeps the DAO's row order.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.KeyValueEntry;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RespondentValueReader extends Lambda implements Function1 {
    public static final RespondentValueReader INSTANCE = new RespondentValueReader();

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        Intrinsics.checkNotNullParameter(roomResponseDatabase, "database");
        Iterable<KeyValueEntry> respondentValue = roomResponseDatabase.responseDao().getRespondentValue();
        // Uses the same sizing rule as the other readers: the row count, or 10 if unknown, is
        // grown for the 0.75 load factor and never set below 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(respondentValue, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map keyValueMap = new LinkedHashMap(mapCapacity);
        for (KeyValueEntry keyValueEntry : respondentValue) {
            // If two rows share a key, the later row overwrites the earlier value.
            keyValueMap.put(keyValueEntry.getKey(), keyValueEntry.getValue());
        }
        return keyValueMap;
    }

    public RespondentValueReader() {
        super(1);
    }
}
