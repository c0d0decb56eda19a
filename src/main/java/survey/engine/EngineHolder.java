/*
 * Holds one EngineModule; a static field can keep a shared holder instance.
 */
package survey.engine;

import com.brabelia.mobilesdk.surveyengine.EngineModule;

public final class EngineHolder {
    public final EngineModule module;
    public static EngineHolder instance;

    public EngineHolder(EngineModule module) {
        this.module = module;
    }
}
