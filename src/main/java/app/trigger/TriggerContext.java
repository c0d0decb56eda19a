/*
 * Holds the process-wide TriggerModule in the static instance and hands out its script executor
 * and trigger manager. TriggerManager reads instance directly and reports a "not configured" error
 * for each scenario while it is null.
 */
package app.trigger;

import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesdk.trigger.TriggerModule;

public final class TriggerContext {

    public final TriggerModule module;

    public static TriggerContext instance;

    public TriggerContext(TriggerModule module) {
        this.module = module;
    }

    public final TriggerScriptExecutor getScriptExecutor() {
        return this.module.getScriptExecutor();
    }

    public final TriggerManager getTrigger() {
        return this.module.getTrigger();
    }
}
