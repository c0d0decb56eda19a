/*
 * Each call names one scenario by server id, program key and scenario id, and later calls only
 * reach a script loaded under that same triple. Loading and the start, event and contact-frequency
 * calls may throw, while unloadScript declares no exception.
 */
package com.brabelia.mobilesdk.scripting.trigger;

import java.util.Map;

/**
 * Runs the scripts of trigger scenarios: one loaded script per server, program key and scenario.
 * TriggerManager loads, starts and unloads them; events and contact-frequency answers are handed
 * on to the loaded script.
 */
public interface TriggerScriptExecutor {
    void loadScript(String script, String serverId, String programKey, long scenarioId) throws Exception;

    void unloadScript(String serverId, String programKey, long scenarioId);

    void triggerOnStartEvent(String serverId, String programKey, long scenarioId) throws Exception;

    void notifyEvent(String serverId, String programKey, long scenarioId, String eventType, Map<String, String> attributes, Map<String, ?> data) throws Exception;

    /**
     * eventId comes first here, ahead of the triple that leads every other method.
     */
    void notifyCfr(String eventId, String serverId, String programKey, long scenarioId, String surveyId, String status, Exception reason, Map<String, String> data) throws Exception;
}
