/*
 * Runs one respondent's survey session through the shared engineContext. startSurvey loads the
 * downloaded package, its states.json, its configs and its GeneratorCode.js script, initializes
 * every engine component, then creates or reloads the respondent and restores stored values,
 * defaults and loop frames. submitPages writes answered pages into the temporary store and calls
 * processIncomingState, which steps through the state machine and persists all stores. It then
 * calls dispatchStateEvent, which tells the listener whether a page is ready, the survey finished
 * or it errored. startSurvey must run first, and a caught exception in submitPages blocks later
 * submits until startSurvey clears lastException.
 */
package survey.engine

import actions.NavigationAction
import android.util.Log
import app.db.DbContext
import app.survey.json.GsonFactory
import app.richtext.Logger2
import app.lifecycle.AppLifecycleScheduler
import app.services.ServiceHub
import app.statemachine.RunState
import app.statemachine.StateActionDispatcher
import app.survey.RespondentRef
import app.survey.model.StatePackageInfo
import app.util.getPathOrEmpty
import com.brabelia.mobilesdk.surveyengine.EngineLifeCycleListener
import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import com.brabelia.mobilesdk.surveyengine.ValueKind
import com.brabelia.mobilesdk.surveyengine.PageFlag
import com.brabelia.mobilesdk.surveyengine.ItemSource
import com.brabelia.mobilesdk.surveyengine.SurveyStatus
import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore
import errors.CompositeException
import survey.loop.LoopFrame
import survey.nodes.QuestionNode
import survey.nodes.TextItem
import survey.nodes.TextToken
import java.io.File
import java.util.Locale
import java.util.Random
import java.util.UUID
import kotlin.math.roundToInt

class SurveyRunner {

    /**
     * Receives the page-ready, finished and errored callbacks; while it is null those events are
     * computed but reach no one.
     */
    @JvmField var lifeCycleListener: EngineLifeCycleListener? = null
    /**
     * Set when submitPages catches an exception; while non-null, every later submitPages returns
     * at once, and dispatchStateEvent passes it to reportError when the internal error page is
     * shown.
     */
    var lastException: Exception? = null

    /**
     * Built on construction, so a SurveyRunner cannot be created until EngineHolder is
     * configured.
     */
    @JvmField val engineContext = SurveyState(
        (EngineHolder.instance
            ?: throw Exception("☠️ EngineContextProvider is not configured. Please configure.")).module
    )

    /**
     * With markPending true, the respondent is flagged as update-pending and the lifecycle
     * scheduler is rescheduled; with false, the respondent row is deleted. In both cases the
     * respondent's stored values are then read from the response table and returned, and each
     * DbContext lookup throws if it is not configured.
     */
    fun finalizeRespondent(markPending: Boolean): Map<String, String> {
        val surveyId = engineContext.surveyId
        val surveyName = engineContext.surveyName
        val respondentId = engineContext.routingState.respondent.guid

        if (markPending) {
            (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
                .getRespondent()
                .setUpdatePending(surveyId, surveyName, respondentId)

            (AppLifecycleScheduler.instance ?: throw Exception("☠️ TaskScheduler is not configured. Please configure."))
                .reschedule()
        } else {
            (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
                .getRespondent()
                .deleteRespondent(surveyId, surveyName, respondentId)
        }

        return (DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure."))
            .getResponse()
            .getRespondentValue(surveyId, surveyName, respondentId)
    }

    /**
     * Builds the system error page with the id "internal_internal_error", which dispatchStateEvent
     * recognizes. Its title and body text come from logState keyed by the two WI_INT ids, and
     * maxPageIndex is the value startSurvey sets from langId.
     */
    fun createErrorPage(): QuestionNode {
        fun makeTextItem(textId: String): TextItem {
            return TextItem(engineContext.maxPageIndex, listOf(
                TextToken(
                    engineContext.logState.text(textId),
                    ValueKind.STRING
                )
            ))
        }
        val title = makeTextItem("WI_INT_ERROR_TITLE")
        val text = makeTextItem("WI_INT_ERROR_TEXT")
        return QuestionNode(ItemSource.SYSTEM, "internal_internal_error", listOf(title), listOf(text))
    }

    /**
     * parsedState is the state counter to resume from. The paused flag is stored in isFinished,
     * which processIncomingState logs as the direction, with true logged as Forward.
     */
    fun submitPages(parsedState: Int, paused: Boolean, pages: List<QuestionPageData>) {
        if (lastException != null) {
            if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔶 Survey has been errored")
            return
        }

        // isPaused is the loop exit in processIncomingState, so once set, no further pages are
        // accepted.
        if (engineContext.isPaused) {
            if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔶 Survey already finished")
            return
        }

        engineContext.isFinished = paused
        try {
            // Answers are written before the state machine runs, so the actions of the resumed
            // state can see them.
            pages.forEach {
                engineContext.tempVariableStore.setValue(it.declarator, it.updatedValue)
            }

            val incomingState = RunState(parsedState)
            processIncomingState(incomingState)

            dispatchStateEvent()
        } catch (ex: Exception) {
            lastException = ex

            // Recovery re-enters the state machine at state -11 and dispatches whatever page it
            // yields. If that also throws, both exceptions go to reportError with a fresh error
            // page and isSystemPageError set.
            try {
                processIncomingState(RunState(-11))
                dispatchStateEvent()
            } catch (ex1: Exception) {
                reportError(createErrorPage(), mutableListOf(ex, ex1), true)
            }
        }
    }

    /**
     * Must complete before submitPages; a missing DbContext or ServiceHub, a missing package or a
     * malformed loopstate throws straight to the caller.
     */
    fun startSurvey(server: String, surveyId: String, langId: Int?, sid: String?, answers: Map<String, String>, customData: Map<String, String>) {
        lastException = null

        val dbContext = DbContext.instance
            ?: throw Exception("☠️ DbContext is not configured. Please configure.")
        val surveyPackage = dbContext.getSurvey().getSurvey(server, surveyId)
            ?: throw CompositeException("Survey Package is not available: Server=$server, SurveyId=$surveyId. Survey Package may not have been downloaded or it may be corrupted.")

        val surveyPackageVersion = surveyPackage.packageVersion

        // surveyId receives the server and surveyName receives the survey id. Every later package
        // path is rebuilt from these two fields plus currentPageIndex, so they must be set before
        // the script is read.
        with(engineContext) {
            this.surveyId = server
            this.surveyName = surveyId
            this.currentPageIndex = surveyPackageVersion

            getSurveyDataProvider().load(server, surveyId)

            val packageService = (ServiceHub.instance
                ?: throw Exception("☠️ CoreContext is not configured. Please configure.")).packages()
            this.navigationState = packageService.fileService.readJson(
                StatePackageInfo::class.java,
                packageService.pathService.getPackageVersionUri(server, surveyId, surveyPackageVersion).buildUpon().appendPath("states.json").build()
            )

            val targetPackageInfo = (ServiceHub.instance
                ?: throw Exception("☠️ CoreContext is not configured. Please configure."))
                .packages()
                .fetchConfigs(server, surveyId, surveyPackageVersion)

            this.pageState = targetPackageInfo
            // An explicit langId wins; null falls back to the package's default language.
            this.maxPageIndex = langId ?: targetPackageInfo.defaultLangId
        }

        GsonFactory.setEngineContext(engineContext)

        // The script comes from the same package-version folder as states.json, addressed through
        // the fields set above.
        val jsCode = (ServiceHub.instance
            ?: throw Exception("☠️ CoreContext is not configured. Please configure.")).packages().let {
            it.fileService.readTextFromUri(
                it.pathService
                    .getPackageVersionUri(engineContext.surveyId, engineContext.surveyName, engineContext.currentPageIndex)
                    .buildUpon()
                    .appendPath("GeneratorCode.js")
                    .build()
            )
        }
        // Each component receives the shared context here, and the script is loaded right after
        // scriptState, before any respondent data is read below.
        engineContext.run {
            loggingState.initialize(engineContext)
            scriptState.initialize(engineContext)
            scriptState.scriptExecutor().load(engineContext, jsCode)
            variableStore.initialize(engineContext)
            tempVariableStore.initialize(engineContext)
            dataContext.initialize(engineContext)
            pageRenderer.initialize(engineContext)
            eventDispatcher.initialize(engineContext)
            timerState.initialize(engineContext)
            logState.initialize(engineContext)
            jumpState.initialize(engineContext)
            routingState.initialize(engineContext)
            cacheState.initialize(engineContext)
        }

        // A given sid reloads that existing respondent; otherwise a new guid and sid are generated
        // and stored.
        if (sid != null) {
            engineContext.routingState.respondent =
                engineContext.routingState.surveyState.getSurveyDataProvider().readRespondent(sid)
        } else {
            val surveyId = engineContext.routingState.surveyState.surveyId
            val surveyName = engineContext.routingState.surveyState.surveyName
            val guid = UUID.randomUUID().toString()
            // Random upper-case letters, one per rank
            val sid = ArrayList<Char>().also { list ->
                repeat(engineContext.routingState.rank) {
                    // nextDouble() * 25 lies in [0, 25), and rounding gives 0 to 25, so each
                    // character is 'A' to 'Z' with 'A' and 'Z' at half weight. A rank of 3 yields
                    // three letters, for example "QDX".
                    list.add('A' + (Random().nextDouble() * 25).roundToInt())
                }
            }.joinToString("")
            engineContext.routingState.respondent = RespondentRef(surveyName, guid, sid)
            val uri = (ServiceHub.instance
                ?: throw Exception("☠️ CoreContext is not configured. Please configure."))
                .path()
                .getResponseUri(surveyId, surveyName, guid)
            // The respondent's response directory is created only when missing, before the
            // provider creates the respondent.
            if (!File(getPathOrEmpty(uri)).exists()) File(getPathOrEmpty(uri)).mkdirs()
            engineContext.routingState.surveyState.getSurveyDataProvider().createRespondent(engineContext.routingState.respondent)
        }

        // Stored values load first, then sid, rowguid and the caller's answers overwrite their
        // keys, so a passed answer replaces a stored one.
        engineContext.routingState.surveyState.getSurveyDataProvider().readRespondentValue(engineContext.routingState.respondent.guid).let { data ->
            with(engineContext.routingState) {
                dataStore.load(data)
                dataStore.set("sid", respondent.sid)
                dataStore.set("rowguid", respondent.guid)
                answers.forEach { (k, v) ->
                    dataStore.set(k, v)
                }
            }
        }
        with(engineContext.tempVariableStore) {
            val guid = this.surveyState.routingState.respondent.guid
            this.surveyState.getSurveyDataProvider().readResponse(guid).let { answers ->
                with (this) {
                    (dataStore as SurveyDataStore).load(answers)
                }
            }
        }
        // Defaults below fill only keys absent from the reloaded control values, so a resumed
        // respondent keeps its state, status and channel data.
        with(engineContext.variableStore) {
            val guid = surveyState.routingState.respondent.guid
            val respValues = this.surveyState.getSurveyDataProvider().readResponseControl(guid)
            this.store.load(respValues)


            if (this.status == null) {
                this.putValue("status", "incomplete")
            }

            if (this.store.get(Int::class.java, "surveypackage_version") == null) {
                this.putValue("surveypackage_version", surveyState.currentPageIndex)
            }

            if (this.store.get(Int::class.java, "state") == null) {
                this.putValue("state", -1)
            }

            if (this.store.get(String::class.java, "skipstate") == null) {
                this.putValue("skipstate", "")
            }

            if (this.store.get(Int::class.java, "__channels__") == null) {
                this.putValue("__channels__", 32)
            }

            if (this.store.get(Int::class.java, "lastdevicetype") == null) {
                this.putValue("lastdevicetype", 1)
            }

            if (this.store.get(Int::class.java, "lastrenderingmode") == null) {
                this.putValue("lastrenderingmode", 1)
            }

            if (this.store.get(Int::class.java, "lastchannel") == null) {
                // By now __channels__ holds either its stored value or 32, so lastchannel copies a
                // non-null value.
                this.putValue("lastchannel", this.store.get(Int::class.java, "__channels__"))
            }
        }


        with(engineContext.cacheState) {
            val guid = this.surveyState.routingState.respondent.guid
            // The caller's customData is written first, and the cache store is then filled with
            // whatever the provider reads back for this guid.
            this.surveyState.getSurveyDataProvider().writeCustomData(guid, customData)
            this.surveyState.getSurveyDataProvider().readCustomData(guid).forEach {
                this.store.set(it.key, it.value)
            }
        }

        engineContext.minPageIndex = -1

        // These keys are written by processIncomingState; a new respondent has none, and the empty
        // string is parsed instead.
        engineContext.answerStore.setStates(engineContext.variableStore.store.get(String::class.java, "callblockstate") ?: "")
        engineContext.validationStore.parseDirectives(engineContext.variableStore.store.get(String::class.java, "navigationstate") ?: "")
        // Loop state is stored as "name=value" pairs separated by ';'
        engineContext.timerState.restoreLoopStack((engineContext.variableStore.store.get(String::class.java, "loopstate").orEmpty()).let { ctxValue ->
            if (ctxValue.isEmpty()) {
                mutableListOf()
            } else {
                // For example, "colors=red;q=2" gives two frames. An auto-increment loop uses the
                // value as an integer index, so "2" becomes 2, and a non-integer throws
                // NumberFormatException. Any other loop looks up the index of the child whose code
                // matches.
                mutableListOf<LoopFrame>().also {
                    ctxValue.split(";").forEach { chunk ->
                        val kv = chunk.split("=")

                        // A chunk without exactly one '=' aborts the whole restore, which includes
                        // a trailing ';' that leaves an empty chunk.
                        if (kv.size == 2) {
                            val loopName = kv.first()
                            val nodeType = kv.last()
                            val loopNode = engineContext.dataContext.loadLoop(loopName)

                            if (loopNode.isAutoIncrement) {
                                it.add(LoopFrame(loopNode, nodeType.toInt(), null))
                            } else {
                                // indexOfFirst returns -1 when no child code matches, and that -1
                                // is stored in the frame as is.
                                val nodeIndex = loopNode.getDeclarator().children.indexOfFirst { item -> item.getCode() == nodeType }

                                it.add(LoopFrame(loopNode, nodeIndex, null))
                            }
                        } else {
                            throw CompositeException("Invalid loop context DB value: $ctxValue")
                        }
                    }
                }
            }
        })
    }

    /**
     * No exceptions produce a generic CompositeException, one is passed through unchanged, and
     * several are wrapped together with the friendly message.
     */
    fun reportError(page: QuestionNode, ex: List<Exception>, isSystemPageError: Boolean) {
        val errFriendly = (if (isSystemPageError) "Survey failed to run / system page error" else "Survey failed to run")

        val finalEx = when (ex.size) {
            0 -> CompositeException("$errFriendly. Unknown exception")
            1 -> ex.first()
            else -> CompositeException(errFriendly, ex)
        }

        // A failure to flag the respondent is only logged, so the listener is still notified, with
        // an empty match map.
        val matchInfo = try {
            finalizeRespondent(true)
        } catch (e: Exception) {
            if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "‼️ Failed to set delete flag for error respondent", e)
            emptyMap()
        }

        // Report exception to listeners
        lifeCycleListener?.onSurveyErrored(page, matchInfo, finalEx)
        if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "‼️ $errFriendly", finalEx)
    }

    /**
     * Runs the actions of the current state repeatedly until the engine pauses or the state
     * becomes active. After that it persists the control, temporary and routing stores in one
     * provider write.
     */
    fun processIncomingState(incomingState: RunState) {
        val actionDispatcher = StateActionDispatcher(engineContext)

        if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔶 *******************************************")
        if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔶 *** IncomingState=${incomingState.counter}, Direction=${if (actionDispatcher.engineContext.isFinished) "Forward" else "Backward"} ***")

        // Validation messages from the previous submit are dropped, so dispatchStateEvent reports
        // only messages from this pass.
        actionDispatcher.engineContext.jumpState.messagesByQuestion.clear()

        with(actionDispatcher) {
            while (!engineContext.isPaused && !incomingState.isActive) {
                val state2 = incomingState.counter

                val currentState = engineContext.navigationState.getState(state2)

                if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔶 ===================================")
                if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔶 StateBegin ( state=${state2} )")

                // Actions whose type has a registered runner use it; any other type falls back to
                // NavigationAction(1).
                currentState.actions.forEach { aa ->
                    val t = StateActionDispatcher.runnersByType
                    if (t.containsKey(aa.type)) {
                        (t[aa.type] as StateActionRunner).run(engineContext, incomingState, aa)
                    } else {
                        NavigationAction(1).run(engineContext, incomingState, aa)
                    }
                }
                if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔶 StateEnd ( state=${state2} )")

                // An active state whose renderer holds a real index (not -999) and has no visited
                // items resumes at that index with isActive cleared, so the loop runs again
                // instead of stopping on an empty page.
                if (incomingState.isActive
                    && engineContext.pageRenderer.currentIndex != -999
                    && engineContext.pageRenderer.visited.isEmpty()) {
                    incomingState.counter = engineContext.pageRenderer.currentIndex
                    incomingState.isActive = false
                }
            }

            // These four keys are exactly what startSurvey reads back to restore call blocks,
            // back-button directives and loop frames.
            with(actionDispatcher.engineContext.variableStore) {
                this.putValue("state", incomingState.counter)
                this.putValue("callblockstate", actionDispatcher.engineContext.answerStore.serialize(true))
                // Each position is suffixed by its flag: positions [3, 7] with NO_BACK_BUTTON and
                // ALLOW_BACK_BUTTON give "3n,7a". Any other flag throws before anything is
                // written.
                this.putValue("navigationstate", actionDispatcher.engineContext.validationStore
                    .positions
                    .mapIndexed { index, position ->
                        "$position" + when (val f = actionDispatcher.engineContext.validationStore.dataTypes[index]) {
                            PageFlag.NO_BACK_BUTTON -> "n"
                            PageFlag.ALLOW_BACK_BUTTON -> "a"
                            else -> throw CompositeException("Invalid directive type: $f")
                        }
                    }
                    .toList()
                    .joinToString(",")
                )
                this.putValue("loopstate", actionDispatcher.engineContext.timerState.buildLoopKey())
            }

            // The status must be non-null, and it must equal the value of a SurveyStatus entry, or
            // the method throws and nothing is persisted.
            val respondentStatus = actionDispatcher.engineContext.variableStore.status
                ?: throw CompositeException("Invalid respondent status value: null")
            // The status must match some SurveyStatus entry's value, or nothing is written.
            val mappedStatus = SurveyStatus.values().firstOrNull { it.value == respondentStatus }
                ?: throw CompositeException("Invalid respondent status value: $respondentStatus")
            actionDispatcher.engineContext.getSurveyDataProvider().write(
                actionDispatcher.engineContext.routingState.respondent.guid,
                mappedStatus,
                actionDispatcher.engineContext.variableStore.store,
                actionDispatcher.engineContext.tempVariableStore.dataStore as SurveyDataStore,
                actionDispatcher.engineContext.routingState.dataStore,
            )
        }
        // Change maps are cleared only after the write returns; if the write throws, the recorded
        // changes remain for the next attempt.
        actionDispatcher.engineContext.variableStore.store.clearChangeMap()
        (actionDispatcher.engineContext.tempVariableStore.dataStore as SurveyDataStore).clearChangeMap()
        actionDispatcher.engineContext.routingState.dataStore.clearChangeMap()
    }

    /**
     * The page takes precedence: when nav.page is set, the current question is never reported,
     * even if its id matches neither case.
     */
    fun dispatchStateEvent() {
        val nav = engineContext.pageRenderer
        fun getPageData(): QuestionNode? {
            return nav.page
        }

        fun getCurrentQuestionNode() = nav.question

        getPageData()?.also { storedPageData ->
            when (storedPageData.getQuestionId().lowercase(Locale.getDefault())) {
                "internal_finished" -> {
                    // The finished respondent is flagged as update-pending, and its stored values
                    // go to the listener with the final page.
                    val matchInfo = finalizeRespondent(true)
                    lifeCycleListener?.onSurveyFinished(storedPageData, matchInfo)
                }
                "internal_internal_error" -> {
                    // Report exception to listeners
                    reportError(storedPageData, lastException?.let { listOf(it) } ?: listOf(), false)
                }
                else -> {
                    // Skip
                }
            }
        } ?: getCurrentQuestionNode()?.also { question ->
            lifeCycleListener?.onSurveyPageReady(question, nav.visited, nav.itemsById, nav.mode, engineContext.jumpState.messagesByQuestion)
        }
    }
}
