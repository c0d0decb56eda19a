/*
 * Models a single-choice question. The constructor reads the question's answer table into a list
 * of answers, where some answers are group headers with nested answers, and registers the
 * question's root declarator with the answer store. Choosing an answer writes only its code to the
 * store under that declarator, and selected() maps the stored code back to an answer object.
 * validate() checks the stored code against the item's required constraints and hands the
 * resulting errors to the base question. The engine context is held through a delegate keyed by
 * the property reference built in the static block.
 */
package com.brabelia.mobilesdk.ui.questions;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.ValidationType;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.ui.SingleAppearance;
import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import app.richtext.WeakDelegate;

import survey.engine.SurveyState;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.answers.AnswerStore;
import survey.nodes.QuestionDefinition;
import survey.nodes.SingleChoiceNode;
import survey.nodes.SurveyNode;

import survey.template.BaseDeclarator;
import survey.template.TableDescriptor;
import survey.template.TextDeclarator;

import errors.CompositeException;

import app.survey2.SurveyMessage;

import util.MiscUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import survey.constraints.Constraint;
import survey.constraints.TypeOnlyConstraint;

import kotlin.collections.EmptyList;

public final class SingleQuestion extends DefaultQuestion {

    private final QuestionType nodeType = QuestionType.SINGLE;
    /**
     * Stays RADIO_BUTTON unless the item is a SingleChoiceNode, whose appearance then replaces it
     * in the constructor.
     */
    private SingleAppearance appearance = SingleAppearance.RADIO_BUTTON;
    /**
     * Holds the top-level answers in table order; grouped answers live inside their header entries
     * instead of here.
     */
    private List<QuestionAnswer> currentAnswers;
    /**
     * Holds the engine context; when it yields null, validate() returns an empty list and stores
     * no errors.
     */
    private final WeakDelegate engineContextDelegate;
    /**
     * One-element array whose only entry is the property reference used as the key for every read
     * and write of the engine context delegate.
     */
    public static final /* synthetic */ KProperty[] $$delegatedProperties;

    private final SurveyState getEngineContext() {
        return (SurveyState) this.engineContextDelegate.getValue($$delegatedProperties[0]);
    }

    private final void setEngineContext(SurveyState engineContext) {
        this.engineContextDelegate.setValue($$delegatedProperties[0], engineContext);
    }

    public final List<QuestionAnswer> getAnswers() {
        return currentAnswers;
    }

    public final SingleAppearance getAppearance() {
        return appearance;
    }

    @Override
    public QuestionType getNodeType() {
        return nodeType;
    }

    /**
     * Stores only the answer's code, under the root declarator, so the choice is kept as a plain
     * string and turned back into an object by selected().
     */
    public final void select(QuestionAnswer answer) {
        getDataStore$mobilesdk_release().setValue(String.class, getRootDeclarator$mobilesdk_release(), answer.getCode());
    }

    /**
     * Searches the top-level answers, then the answers nested one level under each, and the first
     * code match wins; a header's own code can match too. For example, a stored "B2" that is no
     * top-level code is found among header B's children. Returns null when nothing is stored or no
     * code matches.
     */
    public final QuestionAnswer selected() {
        String value = getDataStore$mobilesdk_release().getValue(String.class, getRootDeclarator$mobilesdk_release());
        if (value != null) {
            for (QuestionAnswer answer : getAnswers()) {
                if (Intrinsics.areEqual(answer.getCode(), value)) {
                    return answer;
                }
                for (QuestionAnswer sub : answer.getAnswers()) {
                    if (Intrinsics.areEqual(sub.getCode(), value)) {
                        return sub;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks the table's children in order, converting each text to plain form with the engine's
     * script state and page index. A header opens a group that the following group answers join,
     * and any ungrouped entry goes to the top level. For example, header H, answers A and B, plain
     * X, then group answer C gives [H{A,B}, X]. C is not kept because X closed the group, and
     * likewise a group answer before any header is not kept.
     */
    private final void loadAnswers(SurveyState engineContext, TableDescriptor table) throws CompositeException {
        QuestionAnswer currentHeader = null;
        for (final BaseDeclarator answerNode : table.children) {
            final String code = answerNode.getCode();
            // Every child must be a text declarator; any other kind stops loading with its code
            // and type in the exception message.
            if (!(answerNode instanceof TextDeclarator)) {
                throw new CompositeException("Cannot cast declarator member: " + "Code=" + answerNode.getCode() + ", Type=" + answerNode.getType());
            }
            QuestionText text = new QuestionText(MiscUtilsKt.toPlainString(((TextDeclarator) answerNode).getText(), engineContext.scriptState, engineContext.maxPageIndex));
            switch ((answerNode.getType())) {
                case GROUP_HEADER:
                    currentHeader = new QuestionAnswer(code, text, true);
                    currentAnswers.add(currentHeader);
                    break;
                case GROUP_ANSWER:
                    QuestionAnswer answer = new QuestionAnswer(code, text);
                    if (currentHeader != null) {
                        currentHeader.add$mobilesdk_release(answer);
                    }
                    break;
                default:
                    currentAnswers.add(new QuestionAnswer(code, text));
                    // An ungrouped answer closes the current group
                    currentHeader = null;
                    break;
            }
        }
    }

    /**
     * Only REQUIRED constraints can produce errors here, and other constraint types are passed
     * over. The stored code is read once before the loop, so every constraint sees the same value.
     */
    @Override
    public List<ValidationQuestionError> validate() {
        SurveyState engineContext = getEngineContext();
        if (engineContext == null) {
            return EmptyList.INSTANCE;
        }
        final List errorList = new ArrayList();
        String selectedCode = getDataStore$mobilesdk_release().getValue(String.class, getRootDeclarator$mobilesdk_release());
        for (final Constraint constraint : getItem$mobilesdk_release().getConstraints()) {
            SurveyMessage error;
            if (constraint.getType() == ValidationType.REQUIRED) {
                // A REQUIRED constraint that is not a TypeOnlyConstraint adds no error.
                TypeOnlyConstraint requiredConstraint = (TypeOnlyConstraint) (!(constraint instanceof TypeOnlyConstraint) ? null : constraint);
                if (requiredConstraint != null) {
                    SurveyNode questionItem = getItem$mobilesdk_release();
                    error = null;
                    // Nothing selected violates the required constraint
                    if (selectedCode == null || selectedCode.length() == 0) {
                        // Single and multi items get the WI_REQUIRED_11 message text, and any
                        // other item type gets WI_OPEN_REQUIRED_11.
                        switch (questionItem.getItemType()) {
                            case SINGLE:
                            case MULTI:
                                error = new SurveyMessage(CheckType.REQUIRED, requiredConstraint, engineContext.logState.text("WI_REQUIRED_11"));
                                break;
                            default:
                                error = new SurveyMessage(CheckType.REQUIRED, requiredConstraint, engineContext.logState.text("WI_OPEN_REQUIRED_11"));
                                break;
                        }
                    }
                } else {
                    error = null;
                }

                if (error != null) {
                    errorList.add(new ValidationQuestionError(CheckType.REQUIRED, error.message));
                }
            }
        }
        // Replaces the base question's current errors with the new list, then returns whatever
        // getErrors reports.
        setCurrentErrors$mobilesdk_release(errorList);
        return getErrors();
    }

    public SingleQuestion(
            final SurveyState engineContext,
            final AnswerStore dataStore,
            final QuestionDefinition item,
            final List<SurveyMessage> errors) throws CompositeException
    {
        super(engineContext, dataStore, item, errors);
        // Must exist before loadAnswers runs, since loading appends to it.
        currentAnswers = new ArrayList<>();
        engineContextDelegate = new WeakDelegate(null);

        SingleChoiceNode singleItem = (SingleChoiceNode) (!(item instanceof SingleChoiceNode) ? null : item);
        if (singleItem != null) {
            appearance = singleItem.getAppearance();
        }

        // Stored so validate() can reach the engine later; loadAnswers is given the context
        // directly instead.
        setEngineContext(engineContext);
        loadAnswers(engineContext, getRootDeclarator$mobilesdk_release());
        // Registers the root declarator, the same key select() and selected() use for the chosen
        // code, with the answer store.
        dataStore.register(engineContext, getRootDeclarator$mobilesdk_release());
    }

    static {
        // Builds the property reference that keys the engine context delegate, checks it through
        // Reflection, and stores it at index 0.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(SingleQuestion.class,
                "engineContext", "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0);
        Objects.requireNonNull(Reflection.mutableProperty1(property));
        properties[0] = property;
        $$delegatedProperties = properties;
    }
}
