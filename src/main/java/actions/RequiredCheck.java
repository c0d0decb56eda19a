/*
 * Runs the REQUIRED constraints of the question named by a RequireQuestionAction through the
 * shared CheckAction validation loop.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import app.survey.flow.RequireQuestionAction;
import app.survey.model.ActionInfo;

public final class RequiredCheck extends CheckAction {

  @Override
  public String getQuestionId(ActionInfo info) {
    return ((RequireQuestionAction)info).getQuestionId();
  }


  @Override
  public ValidationType getType(){
    return ValidationType.REQUIRED;
  }


}
