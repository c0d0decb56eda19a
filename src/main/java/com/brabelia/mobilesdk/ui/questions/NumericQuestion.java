/*
 * Numeric entry question bound to one value stored under the root declarator, which the
 * constructor registers with the answer store. setValue stores whole numbers as Integer and
 * fractional values as Double, and the typed getters read the same slot back as String, Double or
 * Integer. validate checks the value against required, range and numeric-format constraints, then
 * stores the collected errors as the question's current errors. When the context delegate yields
 * null, validate returns an empty list and leaves the current errors untouched.
 */
package com.brabelia.mobilesdk.ui.questions;

import app.answers.AnswerStore;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.ValidationType;
import com.brabelia.mobilesdk.ui.NumericAppearance;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import survey.constraints.Constraint;
import survey.constraints.PrecisionConstraint;
import survey.constraints.RangeConstraint;
import survey.constraints.TypeOnlyConstraint;

import survey.engine.SurveyState;

import java.util.ArrayList;
import java.util.List;

import survey.nodes.NumericInputNode;
import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;

import kotlin.reflect.KProperty;

import app.richtext.WeakDelegate;

import app.survey2.SurveyMessage;

import kotlin.collections.EmptyList;

import validation.NumericValidator;

public final class NumericQuestion extends DefaultQuestion {

    /**
     * Holds the engine context set in the constructor; validate checks nothing when this yields
     * null.
     */
    private final WeakDelegate engineContextDelegate = new WeakDelegate<SurveyState>(null);
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(NumericQuestion.class, "engineContext", "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0)};
    private final QuestionType nodeType = QuestionType.NUMERIC;
    /**
     * Stays NUMERIC_FIELD unless the definition is a NumericInputNode.
     */
    private NumericAppearance apperance = NumericAppearance.NUMERIC_FIELD;


    /**
     * The fractional part is the value minus its floor: 3.5 gives 0.5 and is stored as a Double,
     * and -2.5 gives -2.5 - (-3) = 0.5, also a Double, while 4.0 gives 0 and is stored as the int
     * 4. A null value takes the Double path.
     */
    public final void setValue(Double newValue) {
        if (newValue == null || newValue.doubleValue() - 1.0d * Math.floor(newValue.doubleValue() / 1.0d) > 0.0d) {
            this.getDataStore$mobilesdk_release().setValue(Double.TYPE, this.getRootDeclarator$mobilesdk_release(), newValue);
        } else {
            this.getDataStore$mobilesdk_release().setValue(Integer.TYPE, this.getRootDeclarator$mobilesdk_release(), (int) (double) newValue);
        }
    }

    @Override
    public List<ValidationQuestionError> validate() {
        SurveyState engineContext = this.getEngineContext();
        if (engineContext != null) {
            List<ValidationQuestionError> errors = new ArrayList<>();

            SurveyMessage message;
            // Read once before the loop and shared by the REQUIRED and NUMBER checks, so both see
            // the same stored string.
            String value = this.getDataStore$mobilesdk_release().getValue(String.class, this.getRootDeclarator$mobilesdk_release());

            // Constraints of other types, or whose class does not match their type (for example, a
            // RANGE type that is not a RangeConstraint), add no error.
            for (Constraint curr : this.getItem$mobilesdk_release().getConstraints()) {
                ValidationType type = curr.getType();
                switch (type) {
                    case REQUIRED: {
                        Constraint constraint = curr;
                        if (!(constraint instanceof TypeOnlyConstraint)) {
                            constraint = null;
                        }

                        TypeOnlyConstraint c = (TypeOnlyConstraint)constraint;
                        if (c != null) {
                            SurveyNode questionItem = this.getItem$mobilesdk_release();
                            SurveyMessage message2 = null;
                            // an empty value fails the required check
                            if (value == null || value.length() == 0) {
                                // SINGLE and MULTI item types use one message key, and every other
                                // item type uses the open-answer key; both produce a REQUIRED
                                // error.
                                switch (questionItem.getItemType()) {
                                    case SINGLE:
                                    case MULTI:
                                        message2 = new SurveyMessage(CheckType.REQUIRED, c, engineContext.logState.text("WI_REQUIRED_11"));
                                        break;
                                    default:
                                        message2 = new SurveyMessage(CheckType.REQUIRED, c, engineContext.logState.text("WI_OPEN_REQUIRED_11"));
                                        break;
                                }
                            }
                            if (message2 != null) {
                                errors.add(new ValidationQuestionError(CheckType.REQUIRED, message2.message));
                            }
                        }
                        break;
                    }
                    /* When item does not have value - it is not validated */
                    case RANGE: {
                        Constraint constraint2 = curr;
                        if (!(constraint2 instanceof RangeConstraint)) {
                            constraint2 = null;
                        }

                        RangeConstraint c = (RangeConstraint)constraint2;
                        if (c != null) {
                            // The range check uses the Double view of the stored value, not the
                            // string read before the loop.
                            Double doubleValue = this.getDoubleValue();
                            boolean valid = true;
                            if (doubleValue != null) {
                                Number min = c.getMin();
                                if (min != null) {
                                    double minValue = min.doubleValue();
                                    // With a minimum of 10, the value 10 passes when the minimum
                                    // is inclusive and fails when it is exclusive, while any value
                                    // below 10 fails either way.
                                    if (c.isMinInclusive() ? doubleValue < minValue : doubleValue <= minValue) {
                                        valid = false;
                                    }
                                }
                                Number max = c.getMax();
                                if (max != null) {
                                    double maxValue = max.doubleValue();
                                    // The maximum follows the same rule: with a maximum of 100,
                                    // the value 100 fails only when the maximum is exclusive. One
                                    // failing bound is enough to add a single RANGE error.
                                    if (c.isMaxInclusive() ? doubleValue > maxValue : doubleValue >= maxValue) {
                                        valid = false;
                                    }
                                }
                            }
                            message = null;
                            if (!valid) {
                                message = new SurveyMessage(CheckType.RANGE, c, engineContext.logState.text("WI_RANGE_ERROR_11"));
                            }
                            if (message != null) {
                                errors.add(new ValidationQuestionError(CheckType.RANGE, message.message));
                            }
                        }
                        break;
                    }
                    case NUMBER: {
                        Constraint constraint3 = curr;
                        if (!(constraint3 instanceof PrecisionConstraint)) {
                            constraint3 = null;
                        }

                        PrecisionConstraint c = (PrecisionConstraint)constraint3;
                        if (c != null) {
                            // Format checking is left to NumericValidator, which receives the raw
                            // string value and the question definition; a null result means no
                            // error.
                            message = NumericValidator.validateNumeric(engineContext, c, value, this.getItem$mobilesdk_release());
                            if (message != null) {
                                errors.add(new ValidationQuestionError(CheckType.NUMBER, message.message));
                            }
                        }
                        break;
                    }
                }
            }
            // Replaces the constructor's errors with this run's, so a value that now passes clears
            // earlier messages.
            this.setCurrentErrors$mobilesdk_release(errors);
            return this.getErrors();
        }
        else return EmptyList.INSTANCE;
    }

    public NumericQuestion(SurveyState engineContext, AnswerStore dataStore, QuestionDefinition item, List<SurveyMessage> errors) {
        super(engineContext, dataStore, item, errors);

        if (item instanceof NumericInputNode) {
            this.apperance = ((NumericInputNode)item).getAppearance();
        }
        this.setEngineContext(engineContext);
        // Registers the root declarator, the single slot that every getter and setter of this
        // class reads or writes.
        dataStore.register(engineContext, this.getRootDeclarator$mobilesdk_release());
    }

    private final SurveyState getEngineContext() {
        return (SurveyState) this.engineContextDelegate.getValue($$delegatedProperties[0]);
    }

    private final void setEngineContext(SurveyState engineContext) {
        this.engineContextDelegate.setValue($$delegatedProperties[0], engineContext);
    }

    public final NumericAppearance getApperance() {
        return this.apperance;
    }

    public final Double getDoubleValue() {
        return (Double) this.getDataStore$mobilesdk_release().getValue(Double.TYPE, this.getRootDeclarator$mobilesdk_release());
    }

    public final Integer getIntValue() {
        return (Integer) this.getDataStore$mobilesdk_release().getValue(Integer.TYPE, this.getRootDeclarator$mobilesdk_release());
    }

    @Override
    public QuestionType getNodeType() {
        return this.nodeType;
    }

    public final String getValue() {
        return (String) this.getDataStore$mobilesdk_release().getValue(String.class, this.getRootDeclarator$mobilesdk_release());
    }

    /**
     * Writes the Integer as given, without the whole-number check that the Double overload
     * applies.
     */
    public final void setValue(Integer newValue) {
        this.getDataStore$mobilesdk_release().setValue(Integer.TYPE, this.getRootDeclarator$mobilesdk_release(), newValue);
    }
}
