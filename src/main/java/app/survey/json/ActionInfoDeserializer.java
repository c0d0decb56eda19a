/*
 * Turns one JSON object into the concrete ActionInfo subclass named by its numeric "t" code. The
 * code is matched against ActionType constants, and the matching constant picks a target class.
 * The same whole object is then handed back to Gson's context to be read as that class, so every
 * field, "t" included, lands in the concrete object. GsonFactory registers this for ActionInfo, so
 * any ActionInfo in a survey document comes through here. Codes with no match, and constants with
 * no case, become EmptyAction.
 */
package app.survey.json;

import com.brabelia.mobilesdk.surveyengine.ActionType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.survey.flow.ClearQuestionAction;
import app.survey.flow.ConditionalJumpAction;
import app.survey.flow.EmptyAction;
import app.survey.flow.ErrorJumpInfo;
import app.survey.flow.FragmentAction;
import app.survey.flow.HideQuestionAction;
import app.survey.flow.JumpTarget;
import app.survey.flow.LoopJumpAction;
import app.survey.flow.PageAction;
import app.survey.flow.ParamAction;
import app.survey.flow.QuestionPageAction;
import app.survey.flow.QuestionTargetAction;
import app.survey.flow.RequireQuestionAction;
import app.survey.flow.ShowQuestionAction;
import app.survey.flow.SkipToQuestionAction;
import app.survey.flow.StateAction;
import app.survey.flow.StatusAction;
import app.survey.flow.ValidateQuestionAction;
import app.survey.flow.AnswerQuestionAction;
import app.survey.flow.BlockAction;

import app.survey.model.ActionInfo;

/**
 * Holds no state, so the single instance registered in GsonFactory can serve every read.
 */
public final class ActionInfoDeserializer implements JsonDeserializer {

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

    JsonObject jsonObject = null;
    if (json != null) {
      jsonObject = json.getAsJsonObject();
    }
    // "t" holds the numeric action type
    JsonElement jsonElement = jsonObject.get("t");
    // Reading stops here with an exception if "t" is absent or not a number, before any target
    // class is chosen.
    int type = jsonElement.getAsInt();

    // The first ActionType whose value equals "t" wins. A code matching none leaves this null, and
    // is read as EmptyAction.
    ActionType actionType = null;
    for (ActionType it : ActionType.values()) {
      if (it.value == type) {
        actionType = it;
        break;
      }
    }

    if (actionType == null) {
      return (ActionInfo) context.deserialize(json, EmptyAction.class);
    }

    ActionInfo actionInfo;
    Object deserialize;
    // Each case asks the context for a concrete class rather than ActionInfo itself, which keeps
    // Gson from routing the call straight back into this deserializer. The cast then needs every
    // target class to be an ActionInfo subtype. Because the concrete read also goes through
    // JsonPostProcessAdapterFactory, targets that implement JsonPostProcessable get their
    // onJsonPostProcess call.
    switch (actionType) {

      case CALLBLOCK:
        deserialize = context.deserialize(json, BlockAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case SCRIPT:
        deserialize = context.deserialize(json, FragmentAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case DIRECTIVE:
        deserialize = context.deserialize(json, ParamAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case DISPLAY:
        deserialize = context.deserialize(json, PageAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      // For example, a "t" equal to the value of ActionType.S_JMP is read as JumpTarget. Only this
      // switch pairs constants with classes, so an ActionType constant added without a case is
      // sent to EmptyAction.
      case S_JMP:
        deserialize = context.deserialize(json, JumpTarget.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case STATUS:
        deserialize = context.deserialize(json, StatusAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case JMP:
        deserialize = context.deserialize(json, StateAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case CND:
        deserialize = context.deserialize(json, ConditionalJumpAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case ERR_JMP:
        deserialize = context.deserialize(json, ErrorJumpInfo.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case LOOP:
        deserialize = context.deserialize(json, LoopJumpAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case C_SIZE:
        deserialize = context.deserialize(json, AnswerQuestionAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case STORE:
        deserialize = context.deserialize(json, QuestionTargetAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case PRE_PROC:
        deserialize = context.deserialize(json, QuestionPageAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case C_REQ:
        deserialize = context.deserialize(json, RequireQuestionAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case V_SCRIPT:
        deserialize = context.deserialize(json, ValidateQuestionAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case CHECK_XSS_SAFE:
        deserialize = context.deserialize(json, ClearQuestionAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case C_NUM:
        deserialize = context.deserialize(json, ShowQuestionAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case C_RG:
        deserialize = context.deserialize(json, HideQuestionAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      case CONTROL_MULTI_ITEMS_SELECTED:
        deserialize = context.deserialize(json, SkipToQuestionAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
      // Constants absent from the cases above land here, including any added later.
      default:
        deserialize = context.deserialize(json, EmptyAction.class);
        actionInfo = (ActionInfo) deserialize;
        break;
    }

    return actionInfo;
  }
}
