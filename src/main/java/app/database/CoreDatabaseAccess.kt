/*
 * Opens the shared core database on first use and caches it in the provider's database map under
 * the key "core". It then runs the caller's block inside a Room transaction. Later calls reuse the
 * cached instance, so the path only matters on the first call.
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

open class CoreDatabaseAccess(private val storage: DatabaseProvider) {

    fun <T> withCoreDatabase(block: (RoomCoreDatabase) -> T): T {
        val uri = storage.pathService.sharedUri
            .buildUpon()
            .appendPath("core.sqlite")
            .build()
        // Throws if the built URI has no path.
        val path = uri.path!!
        val key = "core"
        val database = when {
            storage.databases.contains(key) -> {
                storage.databases[key] as RoomCoreDatabase
            }
            else -> {
                // Creates the database through the factory matching its type
                val type: KClass<*> = RoomCoreDatabase::class
                // The type is fixed, so this always calls createCoreDatabase, and the cast below
                // relies on that.
                val database = when (type) {
                    RoomCoreDatabase::class -> storage.createCoreDatabase(path)
                    RoomSurveyDatabase::class -> storage.createSurveyDatabase(path)
                    RoomResponseDatabase::class -> storage.createResponseDatabase(path)
                    RoomTriggerDatabase::class -> storage.createTriggerDatabase(path)
                    else -> throw CompositeException("Database type does not exist")
                }
                storage.databases[key] = database
                database as RoomCoreDatabase
            }
        }

        // Room commits when the block returns, and rolls back and rethrows if it throws. The
        // block's return value is passed back to the caller.
        return database.runInTransaction(Callable { block.invoke(database) })
    }
}
