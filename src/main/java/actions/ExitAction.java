/*
 * Handles the exit step by logging it in debug mode and setting the engine's isPaused flag; the
 * info is cast to EmptyAction but not read further.
 */
package actions;

import android.util.Log;

import app.richtext.Logger2;
import app.statemachine.RunState;
import app.survey.flow.EmptyAction;
import app.survey.model.ActionInfo;
import survey.engine.SurveyState;

public final class ExitAction extends BaseStateAction {


  @Override
  public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) {
   EmptyAction exitInfo = (EmptyAction)info;
    String message = "ExitAction ( )";
    if (Logger2.LogFlags.debugEnabled) {
      Log.d("MobileSDK", "🔶 " + message);
    }

    engineContext.isPaused = true;
  }
}
