/*
 * Runs the SIZE constraints of the question named by an AnswerQuestionAction through the shared
 * CheckAction validation loop.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import app.survey.flow.AnswerQuestionAction;
import app.survey.model.ActionInfo;

public final class SizeCheck extends CheckAction {

  @Override
  public String getQuestionId(ActionInfo info) {
    return ((AnswerQuestionAction)info).getQuestionId();
  }

  @Override
  public ValidationType getType(){
    return ValidationType.SIZE;
  }


}
