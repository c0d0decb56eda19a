/*
 * Callbacks through which the engine reports outcomes: finish, quit and error each hand over the
 * answers map, with finish and error also giving a question node and error the exception itself.
 * onSurveyPageReady delivers the next page's data and may throw CompositeException back to its
 * caller.
 */
package com.brabelia.mobilesdk.surveyengine;

import java.util.List;
import java.util.Map;

import errors.CompositeException;
import app.survey2.SurveyMessage;
import survey.nodes.NavigationNode;
import survey.nodes.QuestionNode;
import survey.nodes.SurveyNode;

public interface EngineLifeCycleListener {
    void onSurveyFinished(
            QuestionNode finalQuestionNode, Map<String, String> answers);

    void onSurveyQuit(Map<String, String> answers);

    void onSurveyPageReady(
            NavigationNode nextPageNavigationNode,
            List<String> forwardItems,
            Map<String, ? extends SurveyNode> itemsToHide,
            NavResult navigationResult,
            Map<String, ? extends List<SurveyMessage>> msgList) throws CompositeException;

    void onSurveyErrored(
        QuestionNode currentQuestionNode, Map<String, String> answers, Exception surveyError);
}
