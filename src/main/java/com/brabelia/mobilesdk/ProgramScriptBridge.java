package com.brabelia.mobilesdk;

/**
 * Set by the host app through TriggerSDK.setScriptBridge: the host's side of the trigger programs'
 * scripts.
 */
public interface ProgramScriptBridge {
    /** Receives what a scenario writes with console.log. */
    void consoleLog(String text);
}
