/*
 * Common base for answerable survey questions. The constructor keeps the answer store and question
 * definition, turns the engine's incoming messages into validation errors, and resolves title,
 * text and instruction from the root declarator against the script state and the context's
 * maxPageIndex. Subclasses reach the store, the definition and the root declarator through the
 * $mobilesdk_release getters. After their own validate run, they replace the stored errors through
 * the setter and read them back through getErrors.
 */
package com.brabelia.mobilesdk.ui.questions;

import app.answers.AnswerStore;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import survey.engine.SurveyState;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.List;

import survey.nodes.QuestionDefinition;

import app.survey2.SurveyEngineBridge;
import app.survey2.SurveyMessage;

import survey.template.TableDescriptor;

import util.MiscUtilsKt;

public abstract class DefaultQuestion implements Question {

    private final AnswerStore dataStore;
    private final QuestionDefinition item;
    private final String id;
    private final TableDescriptor rootDeclarator;
    private final QuestionText title;
    private final QuestionText instruction;
    private final QuestionText text;
    /**
     * Starts as the errors converted from the constructor's messages, and a subclass's validate
     * replaces the whole list; getErrors and getCurrentErrors$mobilesdk_release both return this
     * same list.
     */
    private List<ValidationQuestionError> currentErrors;

    public DefaultQuestion(SurveyState engineContext, AnswerStore dataStore, QuestionDefinition item, List<SurveyMessage> errors) {
        this.dataStore = dataStore;

        this.item = item;
        this.id = item.getId();
        this.rootDeclarator = item.getRootDeclarator();
        // Messages whose source maps to no check type are dropped here, so this list can be
        // shorter than the errors passed in.
        currentErrors = this.createValidationExceptions(errors);

        // maxPageIndex is passed as the position for all three text lookups, so title, text and
        // instruction are resolved against the same page index.
        final int position = engineContext.maxPageIndex;
        SurveyEngineBridge state = engineContext.scriptState;
        this.title = new QuestionText(MiscUtilsKt.toPlainString(this.rootDeclarator.titles, state, position));
        this.text = new QuestionText(MiscUtilsKt.toPlainString(this.rootDeclarator.texts, state, position));
        this.instruction = new QuestionText(MiscUtilsKt.toPlainString(this.rootDeclarator.instructions, state, position));
    }

    /**
     * Returns null for source ordinal 1, which the caller skips, and throws
     * NoWhenBranchMatchedException for any ordinal above 6; for example, a message with source
     * ordinal 4 becomes a RANGE error that carries the message's text.
     */
    private final ValidationQuestionError createValidationException(SurveyMessage message) {
        CheckType type;
        // cases follow the declaration order of CheckType
        switch (message.source.ordinal()) {
            case 0:
                type = CheckType.REQUIRED;
                break;
            case 1:
                return null;
            case 2:
                type = CheckType.XSS_SAFE;
                break;
            case 3:
                type = CheckType.SIZE;
                break;
            case 4:
                type = CheckType.RANGE;
                break;
            case 5:
                type = CheckType.NUMBER;
                break;
            case 6:
                type = CheckType.MULTI_SELECTED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new ValidationQuestionError(type, message.message);

    }

    /**
     * Keeps the input order of the messages, and an empty input yields a new, empty, mutable list.
     */
    private final List<ValidationQuestionError> createValidationExceptions(List<SurveyMessage> messages) {
        List<ValidationQuestionError> exceptions = new ArrayList<ValidationQuestionError>();

        for (SurveyMessage item: messages) {
            ValidationQuestionError exception = this.createValidationException(item);
            if (exception != null) {
                exceptions.add(exception);
            }
        }

        return exceptions;
    }

    public final List<ValidationQuestionError> getCurrentErrors$mobilesdk_release() {
        return this.currentErrors;
    }

    public final AnswerStore getDataStore$mobilesdk_release() {
        return this.dataStore;
    }

    public final List<ValidationQuestionError> getErrors() {
        return this.currentErrors;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final QuestionText getInstruction() {
        return this.instruction;
    }

    public final QuestionDefinition getItem$mobilesdk_release() {
        return this.item;
    }

    public final TableDescriptor getRootDeclarator$mobilesdk_release() {
        return this.rootDeclarator;
    }

    public final QuestionText getText() {
        return this.text;
    }

    public final QuestionText getTitle() {
        return this.title;
    }

    public final void setCurrentErrors$mobilesdk_release(List<ValidationQuestionError> list) {
        this.currentErrors = list;
    }

    /**
     * Default for subclasses without checks: returns a fresh empty list and leaves currentErrors
     * as the constructor set it.
     */
    public List<ValidationQuestionError> validate() {
        return new ArrayList<ValidationQuestionError>();
    }
}
