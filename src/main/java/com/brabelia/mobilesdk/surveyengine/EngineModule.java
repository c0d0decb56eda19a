/*
 * Two getters: the survey engine takes its script executor and survey data provider from the
 * module rather than building them, so replacing the module replaces both.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;

/**
 * The survey engine module: the script executor that runs a survey's generated code and the
 * provider of survey data. SurveyEngineModule is the default.
 */
public interface EngineModule extends BrabeliaSDK.Module {
    ScriptExecutor getScriptExecutor();

    SurveyDataProvider getSurveyDataProvider();
}
