/*
 * Holds a kind-dependent map and runs independent answer checks on a QuestionDefinition. With kind
 * 1, the raw cast stores ValidationType keys and validator values in a map declared as Integer to
 * role lists, so hasRule's integer lookup finds nothing there. Other kinds start with an empty
 * map, and initialize gives kind 0 a single entry. The check methods report through
 * ValidationResult: valid false with a message means a replacement value, and valid false with
 * null means the value is skipped.
 */
package app.survey2;

import com.brabelia.mobilesdk.surveyengine.ErrorAction;
import com.brabelia.mobilesdk.surveyengine.ItemType;
import com.brabelia.mobilesdk.surveyengine.StoreAction;
import com.brabelia.mobilesdk.surveyengine.TruncateAction;
import com.brabelia.mobilesdk.surveyengine.ValidationType;
import com.brabelia.mobilesdk.surveyengine.validators.ValidationStatus;

import binding.TabBarBinding;
import errors.CompositeException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import survey.constraints.Constraint;
import survey.constraints.PrecisionConstraint;
import survey.constraints.WidthConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;
import survey.template.BaseDeclarator;
import survey.template.TableDescriptor;
import survey.template.TextDeclarator;
import kotlin.collections.CollectionsKt;
import validation.MaxLengthValidator;
import validation.MultiSelectValidator;
import validation.NumericValidator;
import validation.PassThroughValidator;
import validation.RangeValidator;
import validation.RequiredValidator;
import validation.XssSafeValidator;

/**
 * Kind 1 holds the built-in validators keyed by validation type;
 * any other kind holds role lists keyed by page index.
 */
public final class ValidationRuleSet extends TabBarBinding {

    public final int kind;
    public Map<Integer,List<ManagerRole>> rulesByType;

    public ValidationRuleSet(int kind) {
        super(3);
        this.kind = kind;
        // Every kind except 1 starts empty; only kind 0 gets an entry later, in initialize.
        if (kind != 1) {
            rulesByType = new LinkedHashMap<>();
            return;
        }
        // Register built-in validators
        Map<ValidationType, Object> validators = new LinkedHashMap<>();
        validators.put(ValidationType.REQUIRED, new RequiredValidator());
        validators.put(ValidationType.RANGE, new RangeValidator());
        validators.put(ValidationType.XSS_SAFE, new XssSafeValidator());
        validators.put(ValidationType.NUMBER, new NumericValidator());
        validators.put(ValidationType.SCRIPT, new PassThroughValidator());
        validators.put(ValidationType.MULTI_ITEM_SELECTED, new MultiSelectValidator());
        validators.put(ValidationType.SIZE, new MaxLengthValidator());
        rulesByType = (Map) validators;
    }

    @Override
    public void initialize(SurveyState state) throws Exception {
        super.initialize(state);
        // Maps schema version 2 to RESOURCE_MANAGER, so for kind 0 hasRule is true only on pages
        // with that version; a repeated initialize replaces the entry.
        if (kind == 0) {
            rulesByType.put(2,
                    CollectionsKt.mutableListOf(ManagerRole.RESOURCE_MANAGER));
        }
    }

    /** Returns true if the current context has the specified role. */
    public boolean hasRule(ManagerRole managerRole) {
        // The lookup is by the page's schema version, and a version with no entry yields false.
        final List<ManagerRole> roles =
                rulesByType.get(getState().pageState.getSchemaVersion());
        if (roles != null) {
            return roles.contains(managerRole);
        }
        return false;
    }

    /** Attempts to truncate text according to item limits. */
    public ValidationResult truncateText(
            QuestionDefinition item,
            String storeText,
            TruncateAction action) {
        // The first WidthConstraint that is exceeded decides, and only when action is
        // CONTINUE_AND_TRUNCATE; any other action lets too-long text pass as valid. Example:
        // "abcdef" with width 4 returns valid false and message "abcd".
        for (Constraint vr : item.getConstraintsOfType(ValidationType.SIZE)) {
            final WidthConstraint maxLengthVr =
                    vr instanceof WidthConstraint ? (WidthConstraint) vr : null;
            if (maxLengthVr != null) {
                final boolean hasAllowableMaxLength =
                        storeText.length() <= maxLengthVr.getFieldWidth();
                if (!hasAllowableMaxLength &&
                        action == TruncateAction.CONTINUE_AND_TRUNCATE) {
                    String truncaredStoreText = storeText;
                    int fieldWidth = maxLengthVr.getFieldWidth();
                    if (storeText.length() > fieldWidth) {
                        truncaredStoreText = "" + storeText.substring(0, fieldWidth);
                    }
                    return new ValidationResult(false, truncaredStoreText, 0);
                }
            }
        }
        return new ValidationResult(true, null, 0);
    }

    /** Validate numeric constraints, possibly rounding the value. */
    public ValidationResult validateNumeric(
            QuestionDefinition item,
            TableDescriptor declarator,
            String inputValue,
            ErrorAction onError) throws CompositeException {
        // The first PrecisionConstraint whose status is an error or OK decides the result.
        for (Constraint c : item.getConstraintsOfType(ValidationType.NUMBER)) {
            final PrecisionConstraint bc =
                    c instanceof PrecisionConstraint ? (PrecisionConstraint) c : null;
            if (bc != null) {
               final ValidationStatus result = NumericValidator.checkFormat(bc, inputValue);
                switch (result) {
                    // With CONTINUE_WITHOUT_STORING the value is skipped; any other action throws,
                    // reporting the precision and scale.
                    case PRECISION_ERROR: case SCALE_ERROR:
                        if (onError == ErrorAction.CONTINUE_WITHOUT_STORING) {
                            return new ValidationResult(false, null, 0);
                        } else {
                            throw new CompositeException("Numeric constraint check failed for " +
                                    declarator.declaratorId +
                                    ": Value " + inputValue +
                                    " did not comply with the total number of digits/decimals places (" +
                                    bc.getPrecision() + ")/" + bc.getScale());
                        }
                    case NOT_NUMERIC:
                        if (onError == ErrorAction.CONTINUE_WITHOUT_STORING) {
                            return new ValidationResult(false, null, 0);
                        } else {
                            throw new CompositeException("Numeric constraint check failed for " +
                                    declarator.declaratorId +
                                    ": Value " + inputValue + " is not a number");
                        }
                    case OK:
                        // Rounds to scale decimals with Math.rint, which breaks ties toward even.
                        // Example: "0.125" with scale 2 gives 12.5, then 12, then "0.12". The
                        // result is Double text, so "3" becomes "3.0".
                        final double value = Double.parseDouble(inputValue);
                        final double power = Math.pow(10d, bc.getScale());
                        final String rounded = "" + (Math.rint(value * power) / power);
                        return new ValidationResult(false, rounded, 0);
                    // Other statuses move on to the next constraint; if none decides, the value is
                    // valid.
                    default:
                        break;
                }
            }
        }
        return new ValidationResult(true, null, 0);
    }

    /** Validate stored code values for single/grid questions. */
    public ValidationResult validateStoredCode(
            QuestionDefinition item,
            TableDescriptor declarator,
            String inputValue,
            StoreAction onError) throws CompositeException {
        final ItemType itemType = item.getItemType();
        // Only SINGLE, GRID and GRID_3D items are checked; every other type is valid.
        if (itemType != ItemType.SINGLE &&
                itemType != ItemType.GRID &&
                itemType != ItemType.GRID_3D) {
            return new ValidationResult(true, null, 0);
        }
        // Finds the first root child whose code equals the input, with null equal to null. A
        // matching TextDeclarator sends the outcome through onError, and a match of any other
        // declarator type is valid.
        for (BaseDeclarator d : item.getRootDeclarator().children) {
            if (Objects.equals(d.getCode(), inputValue)) {
                final TextDeclarator answerDecl =
                        d instanceof TextDeclarator ? (TextDeclarator) d : null;
                if (answerDecl != null) {
                    switch (onError) {
                        case ABORT:
                            throw new CompositeException(
                                    "An attempt to store this invalid code '" +
                                            inputValue + "' has occurred for question '" +
                                            declarator.declaratorId + "'");
                        case CONTINUE_WITHOUT_STORING:
                            return new ValidationResult(false, null, 0);
                        case CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT:
                            return new ValidationResult(true, null, 0);
                        default:
                            // Any other StoreAction value is rejected.
                            throw new IllegalStateException();
                    }
                }
                return new ValidationResult(true, null, 0);
            }
        }
        // Reached when no child code matches, whatever onError is.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
