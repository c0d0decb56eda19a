/*
 * Engine module built on a service locator. initialize registers a RhinoExecutor as the
 * ScriptExecutor and a ServerSurveyDataProvider as the SurveyDataProvider, and the getters look
 * each one up by that same interface type. Call initialize before the getters, since they read the
 * entries it registers; the application and setup arguments are not read.
 */
package survey.engine;

import android.app.Application;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.RhinoExecutor;
import com.brabelia.mobilesdk.surveyengine.EngineModule;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesdk.utils.ServiceLocator;

import app.survey.ServerSurveyDataProvider;

/**
 * Engine module that registers the Rhino script executor and the survey data provider.
 */
public final class SurveyEngineModule extends ServiceLocator implements EngineModule {

    @Override
    public ScriptExecutor getScriptExecutor() {
        return get(ScriptExecutor.class);
    }

    @Override
    public SurveyDataProvider getSurveyDataProvider() {
        return get(SurveyDataProvider.class);
    }

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) {
        register(ScriptExecutor.class, new RhinoExecutor());
        register(SurveyDataProvider.class, new ServerSurveyDataProvider());
    }
}
