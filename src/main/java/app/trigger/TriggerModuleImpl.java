/*
 * Registers a Rhino-backed TriggerScriptExecutor and a new TriggerManager in this ServiceLocator
 * during initialize, then serves them by class through the TriggerModule getters. Those getters
 * rely on initialize having registered both.
 */
package app.trigger;

import android.app.Application;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesdk.scripting.trigger.rhino.TriggerRhinoExecutor;
import com.brabelia.mobilesdk.trigger.TriggerModule;
import com.brabelia.mobilesdk.utils.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerModuleImpl extends ServiceLocator implements TriggerModule {

    @Override
    public TriggerScriptExecutor getScriptExecutor() {
        return get(TriggerScriptExecutor.class);
    }

    @Override
    public TriggerManager getTrigger() {
        return get(TriggerManager.class);
    }

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(setup, "setup");

        // The class objects used as keys here must match the ones the getters look up, or get will
        // not find the registered instances.
        register(TriggerScriptExecutor.class,new TriggerRhinoExecutor());
        // A fresh manager starts with empty enabledPrograms and callbacks maps.
        register(TriggerManager.class,new TriggerManager());
    }
}
