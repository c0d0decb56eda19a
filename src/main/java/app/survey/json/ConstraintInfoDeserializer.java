/*
 * Picks the concrete Constraint subclass for a JSON object by matching its numeric "t" code
 * against ValidationType, then has Gson's context read the whole object as that class. Five
 * constants have their own class, and everything else, matched or not, becomes TypeOnlyConstraint.
 * GsonFactory registers this for Constraint, so each constraint in a survey document is built
 * here.
 */
package app.survey.json;

import java.lang.reflect.Type;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import survey.constraints.Constraint;
import survey.constraints.CountConstraint;
import survey.constraints.PrecisionConstraint;
import survey.constraints.RangeConstraint;
import survey.constraints.FragmentConstraint;
import survey.constraints.WidthConstraint;
import survey.constraints.TypeOnlyConstraint;

public final class ConstraintInfoDeserializer implements JsonDeserializer {

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

    JsonObject jsonObject = null;
    if (json != null) {
      jsonObject = json.getAsJsonObject();
    }
    // "t" holds the numeric constraint type
    JsonElement jsonElement = jsonObject.get("t");
    // An absent or non-numeric "t" stops the read here with an exception.
    int type = jsonElement.getAsInt();

    // The first constant whose value equals "t" wins. A code matching none is read as
    // TypeOnlyConstraint, like the constants not listed.
    ValidationType constraintType = null;
    for (ValidationType it : ValidationType.values()) {
      if (it.value == type) {
        constraintType = it;
        break;
      }
    }

    if (constraintType == null) {
      return (Constraint) context.deserialize(json, TypeOnlyConstraint.class);
    }

    Constraint constraint;
    Object deserialize;
    // Each target is a concrete class, not Constraint itself, so the call does not come back into
    // this deserializer, and each must extend or implement Constraint for the cast to hold. For
    // example, a "t" equal to the value of ValidationType.RANGE yields a RangeConstraint holding
    // every field of the same object.
    switch (constraintType) {

      case MULTI_ITEM_SELECTED:
        deserialize = context.deserialize(json, CountConstraint.class);
        constraint = (Constraint) deserialize;
        break;
      case NUMBER:
        deserialize = context.deserialize(json, PrecisionConstraint.class);
        constraint = (Constraint) deserialize;
        break;
      case RANGE:
        deserialize = context.deserialize(json, RangeConstraint.class);
        constraint = (Constraint) deserialize;
        break;
      case SCRIPT:
        deserialize = context.deserialize(json, FragmentConstraint.class);
        constraint = (Constraint) deserialize;
        break;
      case SIZE:
        deserialize = context.deserialize(json, WidthConstraint.class);
        constraint = (Constraint) deserialize;
        break;
      default:
        deserialize = context.deserialize(json, TypeOnlyConstraint.class);
        constraint = (Constraint) deserialize;
        break;
    }

    return constraint;
  }
}
