/*
 * Builds Room database objects from the stored context and a path. Each create method hands its
 * database class to one shared builder and returns a new instance on every call. The databases map
 * and pathService are public for callers to use.
 */
package provider;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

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
 * thread, so main-thread queries are allowed. The context is the application that the data module
 * is initialized with (the one BrabeliaSDK keeps).
 */
public class DatabaseProvider {
    private final Context context;

    public final PathService pathService;

    /**
     * HashMap is not synchronized, so callers that share it across threads must guard it
     * themselves.
     */
    public final Map<String, RoomDatabase> databases = new HashMap<>();

    public DatabaseProvider(Context context, PathService pathService) {
        this.context = context;
        this.pathService = pathService;
    }

    /**
     * Each call builds a new database object, so callers keep the instance for a path instead of
     * creating it again.
     */
    private <T extends RoomDatabase> T create(Class<T> type, String path) {
        // allowMainThreadQueries turns off Room's check that throws when a query runs on the main
        // thread.
        return Room.databaseBuilder(context, type, path).allowMainThreadQueries().build();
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
