/*
 * Runs the RANGE constraints of the question named by a HideQuestionAction through the shared
 * CheckAction validation loop.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import app.survey.flow.HideQuestionAction;
import app.survey.model.ActionInfo;

public final class RangeCheck extends CheckAction {

  @Override
  public String getQuestionId(ActionInfo info) {
    return ((HideQuestionAction)info).getQuestionId();
  }

  @Override
  public ValidationType getType(){
    return ValidationType.RANGE;
  }


}
