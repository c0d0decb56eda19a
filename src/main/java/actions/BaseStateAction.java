/*
 * Adapts the untyped StateActionRunner.run entry point to a typed execute hook, so each subclass
 * receives its ActionInfo already cast to the info type it declares.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner;

import app.statemachine.RunState;
import app.survey.model.ActionInfo;
import survey.engine.SurveyState;

public abstract class BaseStateAction<Info extends ActionInfo> implements StateActionRunner {
  public abstract void execute(SurveyState context, RunState stateContext, Info info) throws Exception;

  @Override
  public void run(SurveyState context, RunState stateContext, ActionInfo info) throws Exception {
    execute(context, stateContext, (Info) info);
  }

}
