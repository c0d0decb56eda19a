/*
 * Runs the NUMBER constraints of the question named by a ShowQuestionAction through the shared
 * CheckAction validation loop.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import app.survey.flow.ShowQuestionAction;
import app.survey.model.ActionInfo;

public final class NumberCheck extends CheckAction {

  @Override
  public String getQuestionId(ActionInfo info) {
    return ((ShowQuestionAction)info).getQuestionId();
  }

  @Override
  public ValidationType getType(){
    return ValidationType.NUMBER;
  }


}
