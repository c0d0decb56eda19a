/*
 * Gives Rhino trigger scripts an object whose class name is "sdk". Scripts set serverId,
 * programKey and scenarioId through its JS accessors, and most functions then use the
 * serverId/programKey pair as the key for preference reads and writes in DbContext and for finding
 * the host callback in TriggerContext's trigger callbacks. An instance built with a scope must
 * have load() called on it before scripts use it, which gives it its parent scope and prototype.
 * checkCfrWrapper and downloadSurvey return at once and report later from SyncEngine's coroutine
 * scope. Script custom data is flattened into a string map by processData.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import android.os.Handler
import android.os.Looper
import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.trigger.TriggerInfo
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.web.SurveyWebViewFragment
import sync.module.SyncEngine
import app.sync2.checkCfr
import app.db.DbContext
import errors.ArgumentException
import kotlinx.coroutines.launch
import model.StatusResponse
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptRuntime
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import org.mozilla.javascript.annotations.JSSetter
import app.trigger.DfKey
import app.trigger.TriggerContext
import java.util.Date

/**
 * Trigger context object
 */
internal class RhinoTriggerContextObj() : ScriptableObject() {
    /**
     * Set only by the secondary constructor; load, getCounters and the info getters read it, so on
     * an instance built without a scope they throw UninitializedPropertyAccessException.
     */
    private lateinit var scope: Scriptable
    /**
     * Returned by getClassName and used by load to look up the prototype registered in the scope
     * under this name.
     */
    private val className = "sdk";

    @get:JSGetter("programKey")
    @set:JSSetter("programKey")
    var programKey: String = "";

    @get:JSGetter("serverId")
    @set:JSSetter("serverId")
    var serverId: String = "";

    /**
     * A Double because Rhino hands script numbers to Java as Double; it is truncated with toLong
     * wherever it is passed on, so 3.0 becomes 3.
     */
    @get:JSGetter("scenarioId")
    @set:JSSetter("scenarioId")
    var scenarioId: Double = -1.0;


    /**
     * Throws ClassCastException when the argument is not a Scriptable.
     */
    constructor(scope: Any) : this() {
        this.scope = scope as Scriptable
    }

    override fun getClassName(): String {
        return this.className;
    }

    @JSFunction
    fun appFeedback(customData: Any?) {
        val triggerContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")

        val trigger = triggerContext.trigger

        val data = processData(customData)

        // When no callback is registered for this serverId/programKey pair, the feedback is
        // dropped without error.
        val callback = trigger.callbacks[DfKey(serverId, programKey)]

        callback?.onAppFeedback(TriggerInfo(serverId, programKey), data)
    }

    @JSFunction
    fun checkCfrWrapper(eventId: String, surveyId: String, contactId: String, customData: Any?) {
        val data = this.processData(customData);

        val core = SyncEngine.instance
            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

        // The check runs on SyncEngine's coroutine scope, so the script call returns before it
        // finishes and the outcome arrives only through notifyCfr.
        core.scope.launch {
            var reason: Exception? = null;
            var status: String? = null;

            // Any failure is caught into reason with status left null, so notifyCfr is still
            // called, unless TriggerContext is missing.
            try {
                val engine = SyncEngine.instance
                    ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

                val result = engine.sessionManager.checkCfr(serverId, programKey, surveyId, contactId)

                // A null response leaves status null with no reason set.
                val blah = result.response?.toJson(StatusResponse::class.java);

                status = blah?.status;
            } catch (ex: Exception) {
                reason = ex;
            }

            val triggerContext = TriggerContext.instance
                ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")

            triggerContext.scriptExecutor.notifyCfr(eventId, serverId, programKey, scenarioId.toLong(), surveyId, status, reason, data)
        }
    }

    @JSFunction
    fun downloadSurvey(surveyId: String): RhinoTriggerContextObj {
        val core = SyncEngine.instance
            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

        // The result's exception is forwarded to the callback unchanged, and no callback means the
        // result is dropped.
        core.scope.launch {
            val result = SurveySDK.downloadSurveyAsync(serverId, surveyId).await()

            val triggerContext = TriggerContext.instance
                ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")

            val trigger = triggerContext.trigger
            val exception = result.exception

            val callback = trigger.callbacks[DfKey(serverId, programKey)]

            callback?.onSurveyDownloadCompleted(TriggerInfo(serverId, programKey), surveyId, exception);
        }

        // Returns this, so a script can chain further calls on the same object.
        return this;
    }

    @JSFunction
    fun getCounters(projectId: String): RhinoCountersObj {
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")

        val counters = dbContext.scenario.getCounters(serverId, scenarioId.toLong(), projectId);

        // Counts are turned into Double so scripts receive them as ordinary JS numbers.
        val result = RhinoCountersObj(counters.currentHourCount.toDouble(), counters.currentDayCount.toDouble(), counters.currentWeekCount.toDouble(), counters.totalCount.toDouble())

        // Without load the returned object has no parent scope or prototype in the script.
        result.load(scope);

        return result;
    }

    @JSFunction
    fun getNumber(key: String, default: Double?): Double? {
        // The default's text is passed to getPref as the fallback; a stored "12.5" yields 12.5,
        // while unparsable text such as "abc" falls back to default.
        val value = if (!Undefined.isUndefined(default)) default.toString() else null

        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")

        val res = dbContext.programPref.getPref(serverId, programKey, key, value)?.toDoubleOrNull()

        return res ?: default
    }

    @JSFunction
    fun getString(key: String, default: String?): String? {
        val value = if (!Undefined.isUndefined(default)) default else null

        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")

        // Whatever getPref returns is passed through, with no parsing.
        return dbContext.programPref.getPref(serverId, programKey, key, value)
    }

    @JSFunction
    fun getDate(key: String, default: Any?): Date? {
        var defaultTime: Date? = null;

        // Only a default that converts to a Date is used; any other default leaves defaultTime
        // null.
        if (!Undefined.isUndefined(default)) {
            (Context.jsToJava(default, Date::class.java) as? Date)?.apply {
                defaultTime = this
            }
        }

        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")

        // Dates are stored as epoch milliseconds in text, as set writes them; text that does not
        // parse as a Long falls back to defaultTime.
        val res = dbContext.programPref.getPref(serverId, programKey, key, defaultTime?.time.toString())?.toLongOrNull()

        return res?.let { Date(res) } ?: defaultTime
    }

    @JSFunction
    fun getInt(key: String, default: Int?): Int? {
        // A stored "2.5" fails toIntOrNull, so default is returned.
        val value = if (!Undefined.isUndefined(default)) default.toString() else null

        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")

        val res = dbContext.programPref.getPref(serverId, programKey, key, value)?.toIntOrNull()

        return res ?: default
    }

    @JSFunction
    fun set(key: String, value: Any?) {
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")

        val programPrefDb = dbContext.programPref;

        // Undefined and null both store a null value for the key.
        if (Undefined.isUndefined(value) || value == null) {
            programPrefDb.createOrUpdate(serverId, programKey, key, null)
        } else if (value is String) {
            programPrefDb.createOrUpdate(serverId, programKey, key, value)
        } else if (value is Double) {
            // Whole numbers lose the fraction, so 3.0 is stored as "3" and getInt can read it
            // back; 2.5 stays "2.5".
            if (value % 1 == 0.0) {
                programPrefDb.createOrUpdate(serverId, programKey, key, value.toLong().toString())
            } else {
                programPrefDb.createOrUpdate(serverId, programKey, key, value.toString())
            }
        } else if (value is Boolean) {
            // Stored as "true" or "false".
            programPrefDb.createOrUpdate(serverId, programKey, key, value.toString())
        } else {
            // Any other value is tried as a JS Date and stored as epoch milliseconds; a conversion
            // error is swallowed so the call falls through to the ArgumentException carrying the
            // value's text.
            try {
                val jsDate = Context.jsToJava(value, Date::class.java)

                (jsDate as? Date)?.apply {
                    programPrefDb.createOrUpdate(serverId, programKey, key, this.time.toString())

                    return@set
                }
            } catch (ex: Exception) {};

            throw ArgumentException(listOf(value.toString()), "set")
        }
    }

    @JSFunction
    fun startSurvey(projectId: String, customData: Any?) {
        // Fails early when TriggerContext is not configured, before the custom data is processed.
        TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")

        val serverId = this.serverId
        val programKey = this.programKey
        val scenarioId = this.scenarioId

        val data = this.processData(customData);

        val current = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")

        val callback = current.trigger.callbacks[DfKey(serverId, programKey)]

        // With no registered callback the call does nothing.
        if (callback != null) {
            val config = SurveyFrameConfig(serverId, projectId)

            config.programKey = programKey
            config.scenarioId = scenarioId.toLong()

            // These entries overwrite any script keys of the same names; scenarioId is written as
            // Double text, so 5.0 gives "5.0".
            data["programKey"] = programKey
            data["scenarioId"] = scenarioId.toString()

            config.customData = data

            callback.onSurveyStart(config)
        }
    }

    @JSFunction
    fun startWebSurvey(projectId: String, customData: Any?) {
        val triggerContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")

        val trigger = triggerContext.trigger

        val serverId = this.serverId
        val programKey = this.programKey
        val scenarioId = this.scenarioId

        val data = this.processData(customData);

        val callback = trigger.callbacks[DfKey(serverId, programKey)]

        if (callback != null) {
            val fragment = SurveyWebViewFragment.newInstance()

            // Unlike startSurvey, scenarioId is passed on here as the Double itself.
            fragment.setupWebView(serverId, programKey, scenarioId, projectId, data)

            // Scripts run on the thread of the download or event that calls them; the host shows
            // the fragment, which a fragment manager does on the main thread only.
            Handler(Looper.getMainLooper()).post {
            callback.onWebSurveyStart(fragment);
            }
        }
    }

    @JSFunction
    fun getDeviceInfo(): RhinoTriggerDeviceInfoObj {
        // Each call builds a new info object and loads it into this object's scope.
        return RhinoTriggerDeviceInfoObj().also { it.load(scope) };
    }

    @JSFunction
    fun getSDKInfo(): RhinoTriggerSdkInfoObj {
        return RhinoTriggerSdkInfoObj().also { it.load(scope) };
    }

    /**
     * The scenario's console.log: hands the text to the host's bridge, when one is set.
     */
    @JSFunction
    fun consoleLog(text: String) {
        TriggerSDK.scriptBridge?.consoleLog(text)
    }

    /**
     * Undefined or non-Map input gives an empty map; every key and value goes through toString, so
     * a null value becomes the text "null".
     */
    private fun processData(customData: Any?) =
        mutableMapOf<String, String>().apply {
            if (!Undefined.isUndefined(customData) && customData is Map<*, *>) {
                customData.forEach {
                    val key = it.key.toString()
                    var value = it.value.toString()

                    // A JS Date's own text only names its class, so such values are converted to a
                    // Java Date and that Date's text is stored instead.
                    if (value.contains("org.mozilla.javascript.NativeDate")){
                        value = Context.jsToJava(it.value, ScriptRuntime.DateClass).toString()
                    }

                    this[key] = value
                }
            }
        }

    /**
     * Requires the constructor that takes a scope, and a prototype for className already defined
     * in that scope.
     */
    fun load() {
        this.parentScope = scope;
        this.prototype = getClassPrototype(scope, className)
    }
}
