/*
 * Tracks enabled programs and drives their scenario scripts. handleProgramAction starts or stops a
 * program: it stores the flag in memory and in the database, then loads or unloads every cached
 * scenario. The dispatch methods forward events to the scenarios of one or all enabled programs.
 * DbContext and TriggerContext must both be configured; otherwise the error goes to the callback
 * registered for that server and program key, or to the debug log. Both maps are plain
 * LinkedHashMaps keyed by DfKey.
 */
package app.trigger;

import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerAction;
import com.brabelia.mobilesdk.trigger.TriggerInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import app.data.LogHelper;
import app.db.DbContext;
import app.richtext.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class TriggerManager {

    /**
     * START stores only TRUE here. The dispatch methods iterate the keys and never read the
     * values, so presence alone means enabled.
     */
    public Map<DfKey, Boolean> enabledPrograms = new LinkedHashMap<>();

    /**
     * This class only reads the map. With no entry for a key, that program's load results and
     * errors go unreported.
     */
    public Map<DfKey, ProgramCallback> callbacks = new LinkedHashMap<>();

    public final void handleProgramAction(TriggerAction action, String serverId, String programKey) {
        // Built before the try, so a null serverId or programKey throws to the caller instead of
        // reaching a callback. A null action fails at the switch and is reported through the outer
        // catch.
        DfKey dfKey = new DfKey(serverId, programKey);
        try {
            switch (action) {
                case START: {
                    // The in-memory flag is set before the database write, so if updateProgram
                    // throws, the program still counts as enabled for dispatch while the outer
                    // catch reports the error.
                    this.enabledPrograms.put(new DfKey(serverId, programKey), Boolean.TRUE);
                    DbContext.Companion.getInstance().getProgram().updateProgram(serverId, programKey, true);
                    List<Scenario> cachedScenarios = DbContext.Companion.getInstance().getScenario().getScenarios(serverId, programKey);
                    // Load every scenario first, reporting each load result to the callback
                    for (Scenario scenario : cachedScenarios) {
                        // Stays null on success, so onScenarioLoad fires once per scenario either
                        // way, with null meaning the script loaded.
                        Exception scenarioError = null;
                        try {
                            TriggerContext triggerContext = TriggerContext.instance;
                            // A missing TriggerContext is thrown and caught per scenario, so each
                            // scenario reports the same error instead of the loop aborting.
                            if (triggerContext == null) {
                                Intrinsics.checkNotNullParameter("TriggerContext is not configured. Please configure.", "message");
                                throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
                            }
                            triggerContext.getScriptExecutor().loadScript(scenario.getScript(), serverId, programKey, scenario.getScenarioId());
                        }
                        catch (Exception error) {
                            scenarioError = error;
                        }
                        ProgramCallback scenarioCallback = this.callbacks.get(dfKey);
                        if (scenarioCallback != null) {
                            scenarioCallback.onScenarioLoad(new TriggerInfo(serverId, programKey), scenarioError);
                        }
                    }
                    // A scenario whose load failed still gets a start event in this pass, and any
                    // failure there goes to onScenarioError.
                    for (Scenario scenario : cachedScenarios) {
                        try {
                            TriggerContext triggerContext = TriggerContext.instance;
                            if (triggerContext == null) {
                                Intrinsics.checkNotNullParameter("TriggerContext is not configured. Please configure.", "message");
                                throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
                            }
                            triggerContext.getScriptExecutor().triggerOnStartEvent(serverId, programKey, scenario.getScenarioId());
                        } catch (Exception e) {
                            ProgramCallback scenarioCallback = this.callbacks.get(dfKey);
                            if (scenarioCallback != null) {
                                scenarioCallback.onScenarioError(new TriggerInfo(serverId, programKey), e);
                            }
                        }
                    }
                    break;
                }
                case STOP: {
                    // The key is removed first, so dispatches skip this program even if the
                    // database update or an unload later fails.
                    this.enabledPrograms.remove(new DfKey(serverId, programKey));
                    DbContext.Companion.getInstance().getProgram().updateProgram(serverId, programKey, false);
                    List<Scenario> cachedScenarios = DbContext.Companion.getInstance().getScenario().getScenarios(serverId, programKey);
                    // Each scenario unloads independently: one failure is reported and the loop
                    // moves on to the next.
                    for (Scenario scenario : cachedScenarios) {
                        try {
                            TriggerContext triggerContext = TriggerContext.instance;
                            if (triggerContext == null) {
                                Intrinsics.checkNotNullParameter("TriggerContext is not configured. Please configure.", "message");
                                throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
                            }
                            triggerContext.getScriptExecutor().unloadScript(serverId, programKey, scenario.getScenarioId());
                        } catch (Exception e) {
                            ProgramCallback scenarioCallback = this.callbacks.get(dfKey);
                            if (scenarioCallback != null) {
                                scenarioCallback.onScenarioError(new TriggerInfo(serverId, programKey), e);
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Catches failures outside the per-scenario loops, such as an unconfigured DbContext
            // or a failing scenario query, and reports them with the same TriggerInfo.
            ProgramCallback scenarioCallback = this.callbacks.get(dfKey);
            if (scenarioCallback != null) {
                scenarioCallback.onScenarioError(new TriggerInfo(serverId, programKey), e);
            }
        }
    }

    /**
     * Sends one event to every cached scenario of the given program without checking
     * enabledPrograms, so callers decide which programs receive it. Per-scenario failures go to
     * the registered callback. A missing DbContext or a failing scenario query is only logged, and
     * only when debug logging is on; otherwise it is dropped.
     */
    public final void dispatchEvent(String serverId, String programKey, String eventType, Map<String, String> attributes, Map<String, ?> data) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        String errName = eventType;
        try {
            // Reads the static field directly, so the null case lands in the local catch below
            // rather than escaping as getInstance's exception would.
            DbContext dbContext = DbContext.instance;
            if (dbContext == null) {
                throw new Exception("☠️ DbContext is not configured. Please configure.");
            }
            List<Scenario> cachedScenarios = dbContext.getScenario().getScenarios(serverId, programKey);
            for (Scenario scenario : cachedScenarios) {
                try {
                    TriggerContext triggerContext = TriggerContext.instance;
                    if (triggerContext == null) {
                        throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
                    }
                    triggerContext.getScriptExecutor().notifyEvent(serverId, programKey, scenario.getScenarioId(), eventType, attributes, data);
                } catch (Exception e) {
                    ProgramCallback scenarioCallback = this.callbacks.get(new DfKey(serverId, programKey));
                    if (scenarioCallback != null) {
                        scenarioCallback.onScenarioError(new TriggerInfo(serverId, programKey), e);
                    }
                }
            }
        } catch (Exception e) {
            // For eventType "open" the logged message is "Failed to notify event: open".
            String logMessage = "Failed to notify event: " + errName;
            Intrinsics.checkNotNullParameter(logMessage, "message");
            if (Logger2.LogFlags.debugEnabled) {
                LogHelper.logError("‼️", ' ', logMessage, "MobileSDK", e);
            }
        }
    }

    /**
     * Sends the event to each enabled program with an empty data map. The map is iterated live, so
     * starting or stopping a program on this manager during a dispatch makes the next step of the
     * loop throw ConcurrentModificationException to the caller.
     */
    public final void dispatchEventToPrograms(String eventType, Map<String, String> attributes) {
        for (Map.Entry<DfKey, Boolean> entry : this.enabledPrograms.entrySet()) {
            DfKey dfKey = entry.getKey();
            dispatchEvent(dfKey.serverId, dfKey.programKey, eventType, attributes, MapsKt.emptyMap());
        }
    }

    /**
     * Same loop as dispatchEventToPrograms, but the caller's data map goes to every program
     * unchanged, so all their scenarios see one shared map.
     */
    public final void dispatchEventWithParams(String eventType, Map<String, String> attributes, Map<String, ?> data) {
        for (Map.Entry<DfKey, Boolean> entry : this.enabledPrograms.entrySet()) {
            DfKey dfKey = entry.getKey();
            dispatchEvent(dfKey.serverId, dfKey.programKey, eventType, attributes, data);
        }
    }
}
