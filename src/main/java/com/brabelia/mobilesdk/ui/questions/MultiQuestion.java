/*
 * Multiple-choice question. At construction it walks the root declarator's children and builds a
 * list of answers in which group headers hold their member answers; it also registers each member
 * declarator with the answer store and records its current checked state. set writes "1" or "0"
 * into the store for an answer and mirrors the change in selectedMap, and get reads the store
 * back. validate counts the true entries of selectedMap against count constraints and stores the
 * resulting errors as the question's current errors.
 */
package com.brabelia.mobilesdk.ui.questions;

import app.answers.AnswerStore;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.brabelia.mobilesdk.surveyengine.AnswerRole;
import com.brabelia.mobilesdk.surveyengine.ValidationType;
import com.brabelia.mobilesdk.ui.MultiAppearance;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import survey.constraints.Constraint;
import survey.constraints.CountConstraint;

import survey.engine.SurveyState;

import errors.CompositeException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import survey.nodes.MultiChoiceNode;
import survey.nodes.QuestionDefinition;

import kotlin.reflect.KProperty;

import app.richtext.WeakDelegate;

import app.survey2.SurveyMessage;

import kotlin.collections.EmptyList;

import survey.template.BaseDeclarator;
import survey.template.DeclaratorEntry;
import survey.template.TableDescriptor;
import survey.template.TextDeclarator;

import util.MiscUtilsKt;

import validation.MultiSelectValidator;

public final class MultiQuestion extends DefaultQuestion {

    private final QuestionType nodeType = QuestionType.MULTI;
    private MultiAppearance appearance = MultiAppearance.CHECK_BOXES;
    /**
     * Maps an answer's code to its member declarator; set ignores codes missing from this map, and
     * get reads them as unchecked.
     */
    private Map<String, TableDescriptor> memberDeclaratorMap = new LinkedHashMap<>();
    /**
     * Keyed by declaratorId, not by answer code; holds the checked state that selected() counts,
     * seeded from the store at load time and afterwards updated only by set.
     */
    private Map<String, Boolean> selectedMap = new LinkedHashMap<>();
    /**
     * Top-level entries in child order: plain answers and group headers, with grouped answers
     * nested inside their header rather than listed here.
     */
    private List<QuestionAnswer> currentAnswers = new ArrayList<>();
    /**
     * Holds the engine context for validate; when it yields null, validate returns an empty list
     * and checks nothing.
     */
    private final WeakDelegate engineContextDelegate = new WeakDelegate((SurveyState) null);
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(MultiQuestion.class, "engineContext", "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0)};


    /**
     * Resolves the member's own declarator by id, then updates three things together: the
     * code-to-declarator map, the store registration, and selectedMap's initial state read via
     * getValue. Any member that is not a DeclaratorEntry throws, which aborts loadAnswers and the
     * constructor.
     */
    private final QuestionAnswer createQuestionAnswer(SurveyState engineContext, BaseDeclarator member, QuestionDefinition item) throws CompositeException {
        if (member instanceof DeclaratorEntry) {
            TableDescriptor memberDeclarator = item.getDeclarator(((DeclaratorEntry) member).getDeclaratorId());
            String plainText = MiscUtilsKt.toPlainString(memberDeclarator.titles, engineContext.scriptState, engineContext.maxPageIndex);
            QuestionText plainMeta$default = new QuestionText(plainText);
            String key = member.getCode();
            this.memberDeclaratorMap.put(key, memberDeclarator);
            this.getDataStore$mobilesdk_release().register(engineContext, memberDeclarator);
            this.selectedMap.put(memberDeclarator.declaratorId, (Boolean) this.getValue(memberDeclarator));
            return new QuestionAnswer(key, plainMeta$default);
        }
        throw new CompositeException("Cannot cast declarator member: Code=" + member.getCode() + ", Type=" + member.getType());
    }

    /**
     * Builds a header answer (third argument true) from a TextDeclarator's text; it registers
     * nothing with the store and adds nothing to the maps, so a header can be neither set nor
     * counted.
     */
    private final QuestionAnswer createQuestionAnswerGroup(SurveyState engineContext, BaseDeclarator member) throws CompositeException {
        if (member instanceof TextDeclarator) {
            TextDeclarator headerDeclarator = (TextDeclarator) member;
            String plainText = MiscUtilsKt.toPlainString(headerDeclarator.getText(), engineContext.scriptState, engineContext.maxPageIndex);
            QuestionText plainMeta$default = new QuestionText(plainText);
            return new QuestionAnswer(member.getCode(), plainMeta$default, true);
        }
        throw new CompositeException("Cannot cast declarator member: Code=" + member.getCode() + ", Type=" + member.getType());
    }

    private final void loadAnswers(SurveyState engineContext, TableDescriptor member, QuestionDefinition item) throws CompositeException {

        // Tracks the latest header seen and is never reset, so each GROUP_ANSWER attaches to the
        // most recent GROUP_HEADER before it. Such answers that come before any header are skipped
        // and never registered.
        QuestionAnswer headerAnswer = null;
        for (BaseDeclarator childMember : member.children) {
            switch (childMember.getType()) {
                case GROUP_HEADER:
                    headerAnswer = this.createQuestionAnswerGroup(engineContext, childMember);
                    if (headerAnswer != null) {
                        this.currentAnswers.add(headerAnswer);
                        break;
                    }
                    break;
                case GROUP_ANSWER: {
                    if (headerAnswer != null) {
                        QuestionAnswer childAnswer = this.createQuestionAnswer(engineContext, childMember, item);
                        if (childAnswer != null) {
                            headerAnswer.add$mobilesdk_release(childAnswer);
                            break;
                        }
                    }
                    break;
                }
                default: {
                    QuestionAnswer childAnswer = this.createQuestionAnswer(engineContext, childMember, item);
                    if (childAnswer != null) {
                        this.currentAnswers.add(childAnswer);
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sets the selection state of a multi choice answer
     */
    public final void set(QuestionAnswer answer, boolean state) {
        TableDescriptor memberDeclarator = this.memberDeclaratorMap.get(answer.getCode());
        if (memberDeclarator != null) {
            // The store holds the choice as the string "1" or "0", and getValue treats only "1" as
            // checked.
            this.getDataStore$mobilesdk_release().setValue(String.class, memberDeclarator, state ? "1" : "0");
            // Updated alongside the store so that selected() reflects the change without rereading
            // the store.
            this.selectedMap.put(memberDeclarator.declaratorId, state);
        }
    }

    @Override
    public List<ValidationQuestionError> validate() {
        SurveyState engineContext = this.getEngineContext();
        if (engineContext != null) {
            List<ValidationQuestionError> errors = new ArrayList<>();
            // Only MULTI_ITEM_SELECTED constraints that are CountConstraint instances are checked;
            // all other constraints add no error here.
            for (Constraint curr: this.getItem$mobilesdk_release().getConstraints()) {
                ValidationType type = curr.getType();
                switch (type) {
                    case MULTI_ITEM_SELECTED:
                        Constraint constraint = curr;
                        if (!(constraint instanceof CountConstraint)) {
                            constraint = null;
                        }

                        CountConstraint c = (CountConstraint)constraint;
                        if (c != null) {
                            // Passes the number of checked answers; for example, three answers
                            // with two set to true give 2.
                            SurveyMessage message = MultiSelectValidator.validateCount(engineContext, c, this.selected());
                            if (message != null) {
                                errors.add(new ValidationQuestionError(CheckType.MULTI_SELECTED, message.message));
                            }
                        }
                        break;
                }
            }
            // Replaces the errors taken from the constructor's messages, so a run with no failures
            // clears them.
            this.setCurrentErrors$mobilesdk_release(errors);
            return this.getErrors();
        } else return EmptyList.INSTANCE;
    }

    public MultiQuestion(SurveyState engineContext, AnswerStore dataStore, QuestionDefinition item, List<SurveyMessage> errors) throws CompositeException {
        super(engineContext, dataStore, item, errors);

        // Appearance stays CHECK_BOXES unless the definition is a MultiChoiceNode.
        if (item instanceof MultiChoiceNode) {
            this.appearance = ((MultiChoiceNode) item).getAppearance();
        }
        this.setEngineContext(engineContext);
        // Java runs this class's field initializers only after super() returns, so the maps and
        // the answer list that loadAnswers fills exist by this point.
        this.loadAnswers(engineContext, this.getRootDeclarator$mobilesdk_release(), item);
    }

    private final SurveyState getEngineContext() {
        return (SurveyState) this.engineContextDelegate.getValue($$delegatedProperties[0]);
    }

    /**
     * A null value or any value other than "1" counts as unchecked.
     */
    private final boolean getValue(TableDescriptor declarator) {
        String value = this.getDataStore$mobilesdk_release().getValue(String.class, declarator);
        if (value != null) {
            if ("1".equals(value)) {
                return true;
            }
        }
        return false;
    }

    private final int selected() {
        // Returns number of keys in selected map which are checked (true)
        Map<String, Boolean> checked = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> entry : this.selectedMap.entrySet()) {
            if (entry.getValue()) {
                checked.put(entry.getKey(), entry.getValue());
            }
        }
        return checked.size();
    }

    private final void setEngineContext(SurveyState engineContext) {
        this.engineContextDelegate.setValue($$delegatedProperties[0], engineContext);
    }

    public final boolean get(QuestionAnswer answer) {
        TableDescriptor memberDeclarator = this.memberDeclaratorMap.get(answer.getCode());
        if (memberDeclarator != null) {
            return this.getValue(memberDeclarator);
        }
        return false;
    }

    public final List<QuestionAnswer> getAnswers() {
        return this.currentAnswers;
    }

    public final MultiAppearance getAppearance() {
        return this.appearance;
    }

    @Override
    public QuestionType getNodeType() {
        return this.nodeType;
    }
}
