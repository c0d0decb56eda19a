/*
 * Checks one Constraint on a QuestionDefinition in the given SurveyState and returns a
 * SurveyMessage describing the outcome.
 */
package com.brabelia.mobilesdk.surveyengine.validators;

import survey.engine.SurveyState;

import app.survey2.SurveyMessage;

import survey.constraints.Constraint;

import survey.nodes.QuestionDefinition;

public interface ResponseValidator {
    SurveyMessage validate(SurveyState engineContext, Constraint constraint,
                           QuestionDefinition questionDef);
}
