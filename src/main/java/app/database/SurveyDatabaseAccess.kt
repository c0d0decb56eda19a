/*
 * Opens a survey's database on first use and caches it per server and survey. It then runs the
 * caller's block inside a Room transaction and returns the block's result.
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

open class SurveyDatabaseAccess(private val storage: DatabaseProvider) {

    fun <T> withSurveyDatabase(serverId: String, surveyId: String, block: (RoomSurveyDatabase) -> T): T {
        // For serverId "s1" and surveyId "v2", the key is "s1_v2".
        val key =  "${serverId}_${surveyId}"
        val uri = storage.pathService.getSurveyUri(serverId, surveyId)
            .buildUpon()
            .appendPath("survey.sqlite")
            .build()
        // Throws if the built URI has no path. The path is built on every call, though it is only
        // used when nothing is cached.
        val path = uri.path!!

        val database = if (storage.databases.contains(key)) {
            storage.databases[key] as RoomSurveyDatabase
        } else {
            // Creates the database through the factory matching its type
            val type: KClass<*> = RoomSurveyDatabase::class
            // The type is fixed, so createSurveyDatabase is the branch taken and the cast below
            // holds.
            val database = when (type) {
                RoomCoreDatabase::class -> storage.createCoreDatabase(path)
                RoomSurveyDatabase::class -> storage.createSurveyDatabase(path)
                RoomResponseDatabase::class -> storage.createResponseDatabase(path)
                RoomTriggerDatabase::class -> storage.createTriggerDatabase(path)
                else -> throw CompositeException("Database type does not exist")
            }
            storage.databases[key] = database
            database as RoomSurveyDatabase
        }

        // An exception from the block rolls the transaction back and propagates.
        return database.runInTransaction(Callable { block.invoke(database) })
    }
}
