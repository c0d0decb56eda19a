/*
 * Runs the MULTI_ITEM_SELECTED constraints of the question named by a SkipToQuestionAction through
 * the shared CheckAction validation loop.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import app.survey.flow.SkipToQuestionAction;
import app.survey.model.ActionInfo;

public final class MultiItemSelectedCheck extends CheckAction {

  @Override
  public String getQuestionId(ActionInfo info) {
    return ((SkipToQuestionAction)info).getQuestionId();
  }

  @Override
  public ValidationType getType(){
    return ValidationType.MULTI_ITEM_SELECTED;
  }


}
