/*
 * Runs one ActionInfo against the engine's SurveyState and the current RunState, throwing on
 * failure.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction;

import survey.engine.SurveyState;

import app.survey.model.ActionInfo;

import app.statemachine.RunState;

public interface StateActionRunner {
    void run(SurveyState engineContext, RunState runState, ActionInfo actionInfo) throws Exception;
}
