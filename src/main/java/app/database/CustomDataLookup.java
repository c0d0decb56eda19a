/*
 * Looks up one custom-data value by key in a response database. ResponseDbImpl.getCustomData
 * builds one per call with the key, and the response-database helper invokes it with the open
 * database and returns the DAO's result.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CustomDataLookup extends Lambda implements Function1 {
    public final String key;

    @Override
    public Object invoke(Object obj) {
        RoomResponseDatabase roomResponseDatabase = (RoomResponseDatabase) obj;
        Intrinsics.checkNotNullParameter(roomResponseDatabase, "it");
        return roomResponseDatabase.customDataDao().get(this.key);
    }

    public CustomDataLookup(String key) {
        super(1);
        this.key = key;
    }
}
