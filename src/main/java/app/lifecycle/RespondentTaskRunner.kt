/*
 * Uploads survey respondents in the background each time the scheduler runs this task. When a
 * network connection exists, it walks every stored survey, calls resetInProgressToUpload for that
 * survey, then reads its pending respondents and starts one coroutine per respondent. Each
 * coroutine marks the respondent in progress, uploads it through SyncEngine's responseHandler, and
 * records success or error in the respondent store. A companion set of respondent guids is shared
 * by every runner instance. A guid stays in it until its coroutine completes, so overlapping runs
 * never start a second upload for the same respondent.
 */
package app.lifecycle

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import sync.module.SyncEngine
import app.sync2.uploadRespondent
import app.db.DbContext
import app.richtext.Logger2.LogFlags
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.core.scheduler.TaskRunner
import com.brabelia.mobilesdk.database.externals.Survey
import com.brabelia.mobilesdk.database.externals.SurveyRespondent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

internal class RespondentTaskRunner : TaskRunner {

    companion object {
        /**
         * The set is synchronized because onRun adds guids while coroutines on other threads
         * remove them from invokeOnCompletion. It lives in the companion, so the guard holds
         * across all RespondentTaskRunner instances.
         */
        private val inFlight: MutableSet<Any?> = Collections.synchronizedSet(HashSet<Any?>())
    }

    /**
     * The three app lifecycle hooks do nothing, so all work happens in onRun.
     */
    override fun onAppStart() {}

    override fun onAppMoveForeground() {}

    override fun onAppMoveBackground() {}

    override fun onRun() {
        val context = BrabeliaSDK.INSTANCE.getAndroidContext()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // When offline, the run returns before touching the database, so no respondent state
        // changes and no coroutine is launched.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            if (LogFlags.infoEnabled) {
                Log.d("MobileSDK", "\ud83d\udd37\ufe0f Respondent upload is skipped. Connection is not available.")
            }
            return
        }

        // A null DbContext.instance throws here, and the exception leaves onRun uncaught.
        val surveys: List<Survey> = (DbContext.instance
                                     ?: throw Exception("☠️ DbContext is not configured. Please configure."))
            .survey.getSurveyList()
        for (survey in surveys) {
            val serverId = survey.serverId
            val surveyId = survey.surveyId
            (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
                .respondent.resetInProgressToUpload(serverId, surveyId)
            val respondents: List<SurveyRespondent> = (DbContext.instance
                                                       ?: throw Exception("☠️ DbContext is not configured. Please configure."))
                .respondent.getPendingRespondents(serverId, surveyId)
            for (respondent in respondents) {
                // Each upload is only launched here, so onRun returns before any upload finishes.
                uploadRespondent(respondent, serverId, surveyId)
            }
        }
    }

    private fun uploadRespondent(respondent: SurveyRespondent, serverId: String, surveyId: String) {
        // add returns false when the guid is already present. If run two finds guid A still
        // uploading from run one, it skips A without launching anything.
        if (!inFlight.add(respondent.guid)) return
        // The coroutine runs in GlobalScope, so it is not cancelled with this runner.
        // invokeOnCompletion below removes the guid from inFlight however the coroutine ends.
        GlobalScope.launch {
            // e holds the first failure, from either the upload step or the success-marking step,
            // and selects the error branch below.
            var e: Exception? = null
            val guid = respondent.guid
            try {
                (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
                    .respondent.setUpdateProgress(serverId, surveyId, guid)

                val uploader = (SyncEngine.instance
                                ?: throw Exception("☠️ CoreContext is not configured. Please configure."))
                    .responseHandler
                // The network call moves to the IO dispatcher. The surrounding launch, which names
                // no dispatcher, runs on Dispatchers.Default.
                withContext(Dispatchers.IO) {
                    uploader.uploadRespondent(serverId, surveyId, guid)
                }
            } catch (ex: Exception) {
                e = ex
            }

            // A throw from setUpdateSuccess is caught and falls through to the error branch. The
            // respondent then ends up marked with setUpdateError even though the upload itself
            // returned.
            if (e == null) {
                try {
                    (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
                        .respondent.setUpdateSuccess(serverId, surveyId, guid)
                    if (LogFlags.infoEnabled) {
                        Log.d("MobileSDK", "\ud83d\udd37\ufe0f Respondent successfully uploaded")
                    }
                    // return@launch ends the coroutine here, so the error branch only runs after a
                    // failure.
                    return@launch
                } catch (cx: Exception) {
                    e = cx
                }

            }

            // A failure while logging or calling setUpdateError is only logged. Nothing escapes
            // the coroutine.
            try {
                if (LogFlags.errorEnabled) {
                    Log.e("MobileSDK", "\u203c\ufe0f Respondent failed to upload", e)
                }

                (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
                    .respondent.setUpdateError(serverId, surveyId, guid)
            } catch (ex: Exception) {
                if (LogFlags.errorEnabled) {
                    Log.e("MobileSDK", "\u203c\ufe0f Respondent error handling is failed", ex)
                }
            }
        }.invokeOnCompletion { inFlight.remove(respondent.guid) }
    }
}
