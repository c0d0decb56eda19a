/*
 * Reads every server row from the core database and converts each one to a Server.
 * ServerDbImpl.getServerList receives the list in DAO order.
 */
package app.database;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ServerEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ServerListReader extends Lambda implements Function1 {
    public static final ServerListReader INSTANCE = new ServerListReader();

    @Override
    public Object invoke(Object obj) {
        RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        Iterable all = roomCoreDatabase.serverDao().get();
        // The list is presized to the row count when the DAO returns a collection, or to 10
        // otherwise. An empty table gives an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
        for (ServerEntity serverEntity : (Iterable<ServerEntity>) all) {
            // All five fields, client secret included, are copied into each Server.
            arrayList.add(new Server(serverEntity.getServerId(), serverEntity.getName(), serverEntity.getHost(), serverEntity.getClientId(), serverEntity.getClientSecret()));
        }
        return arrayList;
    }

    public ServerListReader() {
        super(1);
    }
}
