/*
 * Read-only content item built from a conditional content node: the constructor fixes the type to
 * INFO, copies the node id and resolves title, text and instruction to plain text once, using the
 * context's script state and maxPageIndex.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.QuestionType;

import survey.engine.SurveyState;

import survey.nodes.ConditionalContentNode;

import app.survey2.SurveyEngineBridge;

import util.MiscUtilsKt;

/**
 * Implements Question directly rather than extending DefaultQuestion, so it holds no answer store
 * and no error list.
 */
public final class InfoQuestion implements Question {

    private final QuestionType nodeType;
    private final String id;
    private final QuestionText title;
    private final QuestionText text;
    private final QuestionText instruction;

    @Override
    public QuestionType getNodeType() {
        return this.nodeType;
    }

    public InfoQuestion(SurveyState engineContext, ConditionalContentNode item) {
        this.nodeType = QuestionType.INFO;
        this.id = item.getId();

        final int position = engineContext.maxPageIndex;
        SurveyEngineBridge state = engineContext.scriptState;

        this.title = new QuestionText(MiscUtilsKt.toPlainString(item.getTitle(), state, position));
        this.text = new QuestionText(MiscUtilsKt.toPlainString(item.getText(), state, position));
        this.instruction = new QuestionText(MiscUtilsKt.toPlainString(item.getInstruction(), state, position));
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final QuestionText getInstruction() {
        return this.instruction;
    }

    public final QuestionText getText() {
        return this.text;
    }

    public final QuestionText getTitle() {
        return this.title;
    }
}
