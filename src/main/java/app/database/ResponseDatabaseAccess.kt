/*
 * Opens a response's database on first use from a file under that response's folder and caches it
 * in the provider's map. It then runs the caller's block inside a Room transaction and returns the
 * block's result.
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

open class ResponseDatabaseAccess(private val storage: DatabaseProvider) {

    fun <T> withResponseDatabase(serverId: String, surveyId: String, responseId: String, block: (RoomResponseDatabase) -> T): T {
        val uri = storage.pathService.getResponseUri(serverId, surveyId, responseId)
            .buildUpon()
            .appendEncodedPath("response.sqlite")
            .build()
        val path = uri.path!!
        // Only the response id is the cache key, so the server and survey ids shape the path but
        // not the lookup. A response id that is already cached returns that instance whatever the
        // other two ids are.
        val key = responseId

        val database: RoomResponseDatabase = if (storage.databases.contains(key)) {
            storage.databases[key] as RoomResponseDatabase
        } else {
            // Creates the database through the factory matching its type
            val type: KClass<*> = RoomResponseDatabase::class
            // The type is fixed, so createResponseDatabase is the branch taken.
            val database = when (type) {
                RoomCoreDatabase::class -> storage.createCoreDatabase(path)
                RoomSurveyDatabase::class -> storage.createSurveyDatabase(path)
                RoomResponseDatabase::class -> storage.createResponseDatabase(path)
                RoomTriggerDatabase::class -> storage.createTriggerDatabase(path)
                else -> throw CompositeException("Database type does not exist")
            }
            storage.databases[key] = database
            database as RoomResponseDatabase
        }

        // An exception from the block rolls the transaction back and propagates.
        return database.runInTransaction(Callable { block.invoke(database) })
    }
}
