/*
 * Reads every custom-data row from a response database into a map from key to value.
 * ResponseDbImpl.getCustomData passes the shared INSTANCE to the database helper and casts the
 * returned map.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.CustomDataEntity;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomDataReader extends Lambda implements Function1 {
    public static final CustomDataReader INSTANCE = new CustomDataReader();

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        Intrinsics.checkNotNullParameter(roomResponseDatabase, "database");
        Iterable<CustomDataEntity> all = roomResponseDatabase.customDataDao().getAll();
        // Sizes the map to the row count so it fills without rehashing. A source that is not a
        // collection counts as 10, and any result below 16 is raised to 16, so 30 rows give 41 and
        // 5 rows give 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(all, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map customDataMap = new LinkedHashMap(mapCapacity);
        for (CustomDataEntity customDataEntity : all) {
            customDataMap.put(customDataEntity.getKey(), customDataEntity.getValue());
        }
        return customDataMap;
    }

    public CustomDataReader() {
        super(1);
    }
}
