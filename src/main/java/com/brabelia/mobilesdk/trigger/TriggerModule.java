/*
 * SDK module contract giving access to the TriggerManager and to the TriggerScriptExecutor for
 * trigger scripts.
 */
package com.brabelia.mobilesdk.trigger;

import app.trigger.TriggerManager;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;

public interface TriggerModule extends BrabeliaSDK.Module {
    TriggerManager getTrigger();

    TriggerScriptExecutor getScriptExecutor();
}
