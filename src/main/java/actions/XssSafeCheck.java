/*
 * Runs the XSS_SAFE constraints of the question named by a ClearQuestionAction through the shared
 * CheckAction validation loop.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import app.survey.flow.ClearQuestionAction;
import app.survey.model.ActionInfo;

public final class XssSafeCheck extends CheckAction {

  @Override
  public String getQuestionId(ActionInfo info) {
    return ((ClearQuestionAction)info).getQuestionId();
  }

  @Override
  public ValidationType getType(){
    return ValidationType.XSS_SAFE;
  }


}
