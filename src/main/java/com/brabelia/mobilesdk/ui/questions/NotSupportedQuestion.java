/*
 * Placeholder question for a survey node the UI cannot render: it keeps only the node's id and
 * reports the NOT_SUPPORTED type.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.QuestionType;

import survey.nodes.SurveyNode;

public final class NotSupportedQuestion implements Question {

    private final QuestionType nodeType = QuestionType.NOT_SUPPORTED;
    private final String id;


    @Override
    public QuestionType getNodeType() {
        return nodeType;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public NotSupportedQuestion(SurveyNode item) {
        this.id = item.getId();
    }
}
