/*
 * Keeps one Rhino scope per loaded scenario in a concurrent map keyed by server, program key and
 * scenario id. loadScript builds a fresh scope holding the four script object classes, the sdk
 * object and a console shim, then runs the scenario script. The lifecycle calls look up that
 * scope, skip any handler the script never defined, and call the rest with arguments made into JS
 * values. Every method that runs script code enters a Rhino context for its own work and exits it
 * in a finally block.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino;

import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoCountersObj;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerContextObj;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerDeviceInfoObj;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerSdkInfoObj;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptableObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Trigger script executor on Rhino. Each scenario script runs in its own scope, where the object
 * "sdk" (RhinoTriggerContextObj) carries the scenario's server, program key and id, and console.log
 * hands its text to the host's ProgramScriptBridge through sdk.consoleLog. The script
 * answers the lifecycle by defining functions: onStart(), onEvent(eventType, attributes, data) and
 * onCfr(eventId, surveyId, status, reason, data); a function the script leaves out is skipped.
 */
public final class TriggerRhinoExecutor implements TriggerScriptExecutor {
    private final Map<String, ScriptableObject> scopes = new ConcurrentHashMap<>();

    private static String key(String serverId, String programKey, long scenarioId) {
        // Server "s1", program "p" and scenario 7 give "s1/p/7"; a null id appears as the text
        // null.
        return serverId + '/' + programKey + '/' + scenarioId;
    }

    private static Context enter() {
        Context context = Context.enter();
        // Level -1 makes Rhino interpret scripts rather than compile them to JVM classes, which
        // Android cannot load at runtime.
        context.setOptimizationLevel(-1);
        return context;
    }

    @Override
    public void loadScript(String script, String serverId, String programKey, long scenarioId) throws Exception {
        Context context = enter();
        try {
            ScriptableObject scope = context.initStandardObjects();
            // Registers each class's prototype in the fresh scope, unsealed and with inheritance
            // mapped, before sdk is created and loaded in it.
            ScriptableObject.defineClass(scope, RhinoTriggerContextObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoCountersObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoTriggerDeviceInfoObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoTriggerSdkInfoObj.class, false, true);
            RhinoTriggerContextObj sdk = new RhinoTriggerContextObj(scope);
            sdk.setServerId(serverId);
            sdk.setProgramKey(programKey);
            // JS numbers are doubles, so the id passes as a double; ids above 2^53 lose precision.
            sdk.setScenarioId((double) scenarioId);
            sdk.load();
            // sdk must be in the scope before the script runs, because the console shim below
            // calls sdk.consoleLog each time console.log is used.
            ScriptableObject.putProperty(scope, "sdk", sdk);
            context.evaluateString(scope, "var console = { log: function(message) { sdk.consoleLog(message) } }", "console", 1, null);
            // The source name, such as scenario_7 for scenario 7, labels this script in Rhino
            // error messages. Its top-level code runs now, and the functions it defines become
            // scope properties for call.
            context.evaluateString(scope, script, "scenario_" + scenarioId, 1, null);
            // Stored only after the script ran without throwing, so a failed load leaves no entry;
            // reloading the same triple replaces the old scope.
            scopes.put(key(serverId, programKey, scenarioId), scope);
        } finally {
            Context.exit();
        }
    }

    @Override
    public void unloadScript(String serverId, String programKey, long scenarioId) {
        // Removing an unknown triple does nothing; afterwards call throws the not-loaded exception
        // for that scenario.
        scopes.remove(key(serverId, programKey, scenarioId));
    }

    private void call(String serverId, String programKey, long scenarioId, String name, Object... args) throws Exception {
        // Looked up before a context is entered, so an unloaded scenario throws without touching
        // Rhino.
        ScriptableObject scope = scopes.get(key(serverId, programKey, scenarioId));
        if (scope == null) {
            throw new Exception("\u2620\ufe0f Scenario " + scenarioId + " of " + programKey + " is not loaded.");
        }
        Object function = ScriptableObject.getProperty(scope, name);
        // A name the script never defined reads as Scriptable.NOT_FOUND, which is no Function, so
        // the handler is skipped. A property holding a non-function value is skipped the same way.
        if (!(function instanceof Function)) {
            return;
        }
        Context context = enter();
        try {
            for (int i = 0; i < args.length; i++) {
                // Arguments are wrapped for this scope inside the context, overwriting the varargs
                // array in place before the function receives it.
                args[i] = Context.javaToJS(args[i], scope);
            }
            ((Function) function).call(context, scope, scope, args);
        } finally {
            Context.exit();
        }
    }

    @Override
    public void triggerOnStartEvent(String serverId, String programKey, long scenarioId) throws Exception {
        call(serverId, programKey, scenarioId, "onStart");
    }

    @Override
    public void notifyEvent(String serverId, String programKey, long scenarioId, String eventType, Map<String, String> attributes, Map<String, ?> data) throws Exception {
        call(serverId, programKey, scenarioId, "onEvent", eventType, attributes, data);
    }

    @Override
    public void notifyCfr(String eventId, String serverId, String programKey, long scenarioId, String surveyId, String status, Exception reason, Map<String, String> data) throws Exception {
        // Only the reason's message crosses into the script, and it is null when there is no
        // reason. eventId moves behind the triple so the order matches onCfr(eventId, surveyId,
        // status, reason, data).
        call(serverId, programKey, scenarioId, "onCfr", eventId, surveyId, status, reason == null ? null : reason.getMessage(), data);
    }
}
