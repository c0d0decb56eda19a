package provider;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

import app.services.PathService;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the SDK's four Room databases at the file paths the *DatabaseAccess classes pick, and
 * keeps the open ones by key in databases. BrabeliaSDK.Setup.configure reads them on the main
 * thread, so main-thread queries are allowed.
 */
public class DatabaseProvider {
    public final PathService pathService;

    public final Map<String, RoomDatabase> databases = new HashMap<>();

    public DatabaseProvider(PathService pathService) {
        this.pathService = pathService;
    }

    private static <T extends RoomDatabase> T create(Class<T> type, String path) {
        return Room.databaseBuilder(BrabeliaSDK.INSTANCE.getAndroidContext(), type, path).allowMainThreadQueries().build();
    }

    public RoomCoreDatabase createCoreDatabase(String path) {
        return create(RoomCoreDatabase.class, path);
    }

    public RoomSurveyDatabase createSurveyDatabase(String path) {
        return create(RoomSurveyDatabase.class, path);
    }

    public RoomResponseDatabase createResponseDatabase(String path) {
        return create(RoomResponseDatabase.class, path);
    }

    public RoomTriggerDatabase createTriggerDatabase(String path) {
        return create(RoomTriggerDatabase.class, path);
    }
}
