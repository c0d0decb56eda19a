/*
 * Applies page directives. Kind 0 records or unwinds back-button directives in the engine's
 * validation store, and any other kind writes the action's status into the variable store under
 * the key status. The store keeps two parallel stacks, positions holding state counters and
 * dataTypes holding flags, and the unwinding below pops both together so that they stay the same
 * length.
 */
package actions;

import android.util.Log;

import com.brabelia.mobilesdk.surveyengine.PageFlag;

import app.richtext.Logger2;
import app.statemachine.RunState;
import app.survey.flow.ParamAction;
import app.survey.flow.StatusAction;
import app.survey.model.ActionInfo;
import errors.CompositeException;
import survey.engine.SurveyState;
import kotlin.collections.CollectionsKt;

public final class DirectiveAction extends BaseStateAction{
  public final int kind;

  public DirectiveAction(int kind) {
    super();

    this.kind = kind;
  }

  @Override
  public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) throws CompositeException {
    switch(kind){
      case 0:
        ParamAction paramAction=(ParamAction)info;
        String message = "DirectiveAction ( type=" +
          paramAction.getParam() + " )";
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 " + message);
        }
        PageFlag type = paramAction.getParam();
        int stateId = stateContext.counter;

        switch(type) {
          case NO_BACK_BUTTON:
          case ALLOW_BACK_BUTTON:
            // While the engine's isFinished flag is set, the directive is added for the current
            // state counter; otherwise, if that state is already in positions, its entry and every
            // entry above it are removed.
            if (engineContext.isFinished) {
              engineContext.validationStore.addDirective(stateId, paramAction.getParam());
            } else if (engineContext.validationStore.positions.contains(stateId)) {
              // Unwind the directive stacks down to and including this state
              while (true) {
                // Example: positions [3, 7, 9] with stateId 7 pops 9, stops at 7, then pops 7
                // below, leaving [3]; the contains check guarantees the loop reaches stateId.
                Integer last = (Integer)CollectionsKt.last(engineContext.validationStore.positions);
                if (last != null && last.intValue() == stateId) {
                  break;
                }

                engineContext.validationStore.positions.pop();
                engineContext.validationStore.dataTypes.pop();
              }
              engineContext.validationStore.positions.pop();
              engineContext.validationStore.dataTypes.pop();
            }
            break;
          default:
            break;
        }
        return;
      default:
        StatusAction statusAction = (StatusAction) info;
        String statusMessage = "StatusAction ( status=" + statusAction.getStatus() + " )";
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 " + statusMessage);
        }

        engineContext.variableStore.putValue("status", statusAction.getStatus());


        return;
      }
    }
}
