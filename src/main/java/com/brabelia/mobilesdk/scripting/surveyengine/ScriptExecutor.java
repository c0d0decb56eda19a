/*
 * Contract for a script engine: load survey state with generator code, run a script, or evaluate
 * one to a typed value.
 */
package com.brabelia.mobilesdk.scripting.surveyengine;

import survey.engine.SurveyState;

public interface ScriptExecutor {
    void load(SurveyState engineContext, String generatorCode);
    void run(String script);
    <T> T runResult(Class<T> returnType, String code) ;
}
