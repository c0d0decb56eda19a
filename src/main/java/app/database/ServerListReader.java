package app.database;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import bh.l_2;
import app.collections.i_2;
import db.entity.ServerEntity;
import q8.b_2;
import sg.e_2;

import java.util.ArrayList;

/**
 * Lists every stored server, one Server per row, in the order the DAO returns them.
 */
public final class ServerListReader extends i_2 implements l_2 {
    public static final ServerListReader INSTANCE = new ServerListReader();

    @Override
    public Object invoke(Object obj) {
        RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
        b_2.e(roomCoreDatabase, "database");
        Iterable all = roomCoreDatabase.serverDao().get();
        ArrayList arrayList = new ArrayList(e_2.A(all, 10));
        for (ServerEntity serverEntity : (Iterable<ServerEntity>) all) {
            arrayList.add(new Server(serverEntity.getServerId(), serverEntity.getName(), serverEntity.getHost(), serverEntity.getClientId(), serverEntity.getClientSecret()));
        }
        // The list is empty, not null, when no servers are stored.
        return arrayList;
    }

    public ServerListReader() {
        super(1);
    }
}
