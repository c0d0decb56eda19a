/*
 * Models a free-text question whose answer is a single string kept in the answer store under the
 * question's root declarator. getValue and setValue read and write that entry directly. validate()
 * checks the current value against the item's size, required and XSS constraints, collects the
 * failures and hands them to the base question. The engine context is held through a delegate
 * keyed by the property reference built in the static block, and the constructor registers the
 * root declarator with the store.
 */
package com.brabelia.mobilesdk.ui.questions;

import app.answers.AnswerStore;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.ui.OpenTextAppearance;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import app.richtext.WeakDelegate;

import survey.engine.SurveyState;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import survey.nodes.OpenTextInputNode;
import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;

import survey.constraints.Constraint;

import app.survey2.SurveyMessage;

import validation.XssSafeValidator;

import templates.MessageTemplate;

import survey.constraints.TypeOnlyConstraint;
import survey.constraints.WidthConstraint;

import kotlin.collections.EmptyList;

public final class TextQuestion extends DefaultQuestion {

    private final QuestionType nodeType = QuestionType.TEXT;
    /**
     * Holds the engine context; when it yields null, validate() returns an empty list and stores
     * no errors.
     */
    private final WeakDelegate engineContextDelegate;
    /**
     * Stays TEXT_FIELD unless the item is an OpenTextInputNode, whose appearance then replaces it
     * in the constructor.
     */
    private OpenTextAppearance appearance = OpenTextAppearance.TEXT_FIELD;
    /**
     * One-element array whose entry keys every read and write of the engine context delegate.
     */
    public static final /* synthetic */ KProperty[] $$delegatedProperties;

    private final SurveyState getEngineContext() {
        return (SurveyState) this.engineContextDelegate.getValue($$delegatedProperties[0]);
    }

    private final void setEngineContext(SurveyState engineContext) {
        this.engineContextDelegate.setValue($$delegatedProperties[0], engineContext);
    }

    public final OpenTextAppearance getAppearance() {
        return appearance;
    }

    @Override
    public QuestionType getNodeType() {
        return nodeType;
    }

    /**
     * Returns null when nothing has been stored for this question yet.
     */
    public final String getValue() {
        return getDataStore$mobilesdk_release().getValue(String.class, getRootDeclarator$mobilesdk_release());
    }

    /**
     * Writes under the same root declarator that getValue reads, so the value can be read back and
     * validated.
     */
    public final void setValue(String value) {
        getDataStore$mobilesdk_release().setValue(String.class, getRootDeclarator$mobilesdk_release(), value);
    }

    /**
     * Reads the value once, then checks constraints in the item's order, and each constraint adds
     * at most one error. Constraint types other than SIZE, REQUIRED and XSS_SAFE add none.
     */
    @Override
    public List<ValidationQuestionError> validate() {
        SurveyState engineContext = getEngineContext();
        if (engineContext == null) {
            return EmptyList.INSTANCE;
        }
        final List errorList = new ArrayList();
        String value = getValue();
        for (final Constraint constraint : getItem$mobilesdk_release().getConstraints()) {
            SurveyMessage error;
            ValidationQuestionError questionValidationError;
            switch (constraint.getType()) {
                case SIZE:
                    // A SIZE constraint of another class, or a null value, adds no error.
                    WidthConstraint size = (WidthConstraint) (!(constraint instanceof WidthConstraint) ? null : constraint);
                    error = null;
                    // Only a value longer than the allowed size is an error
                    if (size != null && value != null && value.length() > size.getFieldWidth()) {
                        // Builds the message from the WI_TOO_LONG_11 text with MAX_SIZE filled in.
                        // For example, a field width of 10 and a 12-character value give an error
                        // whose MAX_SIZE is "10", while a value of exactly 10 characters passes.
                        MessageTemplate template = new MessageTemplate(engineContext);
                        template.setTemplate(engineContext.logState.text("WI_TOO_LONG_11"));
                        template.setParameter("MAX_SIZE", String.valueOf(size.getFieldWidth()));
                        String message = template.build();
                        error = new SurveyMessage(CheckType.SIZE, size, message);
                    }
                    if (error != null) {
                       questionValidationError = new ValidationQuestionError(CheckType.SIZE, error.message);
                    } else {
                       questionValidationError = null;
                    }
                    break;
                case REQUIRED:
                    // A null or empty value fails, and a REQUIRED constraint that is not a
                    // TypeOnlyConstraint adds no error.
                    TypeOnlyConstraint requiredConstraint = (TypeOnlyConstraint) (!(constraint instanceof TypeOnlyConstraint) ? null : constraint);
                    if (requiredConstraint != null) {
                        SurveyNode requiredItem = getItem$mobilesdk_release();
                        error = null;
                        // An empty value violates the required constraint
                        if (value == null || value.length() == 0) {
                            // Single and multi items get the WI_REQUIRED_11 text, and any other
                            // item type gets WI_OPEN_REQUIRED_11.
                            switch (requiredItem.getItemType()) {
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
                        questionValidationError = new ValidationQuestionError(CheckType.REQUIRED, error.message);
                    } else {
                        questionValidationError = null;
                    }
                    break;
                case XSS_SAFE:
                    TypeOnlyConstraint xssConstraint = (TypeOnlyConstraint) (!(constraint instanceof TypeOnlyConstraint) ? null : constraint);
                    if (xssConstraint != null) {
                        // The check itself is left to the validator; a null result adds no error,
                        // and a non-null message becomes an XSS_SAFE error.
                        error = XssSafeValidator.INSTANCE.validateXss(engineContext, xssConstraint, value);
                    } else {
                        error = null;
                    }

                    if (error != null) {
                        questionValidationError = new ValidationQuestionError(CheckType.XSS_SAFE, error.message);
                    } else {
                        questionValidationError = null;
                    }
                    break;
                default:
                    questionValidationError = null;
                    break;
            }
            if (questionValidationError != null) {
                errorList.add(questionValidationError);
            }
        }
        // Replaces the base question's current errors with this list, then returns whatever
        // getErrors reports.
        setCurrentErrors$mobilesdk_release(errorList);
        return getErrors();
    }

    public TextQuestion(
            final SurveyState engineContext,
            final AnswerStore dataStore,
            final QuestionDefinition item,
            final List<SurveyMessage> errors)
    {
        super(engineContext, dataStore, item, errors);
        engineContextDelegate = new WeakDelegate(null);

        // Only an OpenTextInputNode supplies an appearance; any other item keeps the default.
        final OpenTextInputNode textInputNode = (OpenTextInputNode) (!(item instanceof OpenTextInputNode) ? null : item);
        if (textInputNode != null) {
            appearance = textInputNode.getAppearance();
        }

        // Stored so validate() can reach the engine later.
        setEngineContext(engineContext);
        // Registers the root declarator, the key getValue and setValue use, with the answer store.
        dataStore.register(engineContext, getRootDeclarator$mobilesdk_release());
    }

    static {
        // Builds the property reference that keys the engine context delegate, checks it through
        // Reflection, and stores it at index 0.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(TextQuestion.class,
                "engineContext", "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0);
        Objects.requireNonNull(Reflection.mutableProperty1(property));
        properties[0] = property;
        $$delegatedProperties = properties;
    }
}
