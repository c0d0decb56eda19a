/*
 * Runs the SCRIPT constraints of the question named by a ValidateQuestionAction through the shared
 * CheckAction validation loop.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import app.survey.flow.ValidateQuestionAction;
import app.survey.model.ActionInfo;

public final class ScriptCheck extends CheckAction {

  @Override
  public String getQuestionId(ActionInfo info) {
    return ((ValidateQuestionAction)info).getQuestionId();
  }

  @Override
  public ValidationType getType(){
    return ValidationType.SCRIPT;
  }


}
