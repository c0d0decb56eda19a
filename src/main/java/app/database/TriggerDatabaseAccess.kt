/*
 * Opens a server's trigger database on first use from a file under that server's root folder and
 * caches it under the server id. It then runs the caller's block inside a Room transaction and
 * returns the block's result.
 */
package app.database

import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import errors.CompositeException
import provider.DatabaseProvider
import java.util.concurrent.Callable
import kotlin.reflect.KClass

open class TriggerDatabaseAccess(private val storage: DatabaseProvider) {

    fun <T> withTriggerDatabase(serverId: String, block: (RoomTriggerDatabase) -> T): T {

        val uri = storage.pathService.getRootChildUri(serverId)
            .buildUpon()
            .appendEncodedPath("trigger.sqlite")
            .build()
        val path = uri.path!!

        // The server id alone is the key in the shared map, which also holds the other kinds of
        // database. If another kind were stored under the same string, the cast would throw.
        val database: RoomTriggerDatabase = if (storage.databases.contains(serverId)) {
            storage.databases[serverId] as RoomTriggerDatabase
        } else {
            // Creates the database through the factory matching its type
            val type: KClass<*> = RoomTriggerDatabase::class
            // The type is fixed, so createTriggerDatabase is the branch taken.
            val database = when (type) {
                RoomCoreDatabase::class -> storage.createCoreDatabase(path)
                RoomSurveyDatabase::class -> storage.createSurveyDatabase(path)
                RoomResponseDatabase::class -> storage.createResponseDatabase(path)
                RoomTriggerDatabase::class -> storage.createTriggerDatabase(path)
                else -> throw CompositeException("Database type does not exist")
            }
            storage.databases[serverId] = database
            database as RoomTriggerDatabase
        }

        return database.runInTransaction(Callable { block.invoke(database) })
    }
}
