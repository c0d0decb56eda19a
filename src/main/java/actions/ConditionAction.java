/*
 * Runs script-driven steps. Kind 0 evaluates a boolean script fragment and hands control to the
 * jump runner or the section-jump runner, while any other kind runs a script fragment only for its
 * side effects. Both build the call as runcode_ plus the fragment id plus __() and send it through
 * the script executor of the engine's script bridge. The jump runners come from the shared
 * StateActionDispatcher registry by ActionType, so that registry must hold a JmpAction under JMP
 * and a SectionJmpAction under S_JMP before a kind 0 action runs.
 */
package actions;

import android.util.Log;

import com.brabelia.mobilesdk.surveyengine.ActionType;
import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner;

import java.util.Map;

import kotlin.jvm.internal.Reflection;
import app.richtext.Logger2;
import app.statemachine.RunState;
import app.statemachine.StateActionDispatcher;
import app.survey.flow.ConditionalJumpAction;
import app.survey.flow.FragmentAction;
import app.survey.flow.JumpTarget;
import app.survey.flow.StateAction;
import app.survey.model.ActionInfo;
import app.survey2.SurveyEngineBridge;
import errors.CompositeException;
import survey.engine.SurveyState;

public final class ConditionAction extends BaseStateAction {
  /**
   * Selects the behaviour: 0 for a conditional jump, any other value for a plain script run.
   */
  public final int kind;

  public ConditionAction(int kind) {
    super();

    this.kind = kind;
  }

  @Override
  public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) throws Exception {
    switch (kind) {
      case 0:
        ConditionalJumpAction conditionalJumpAction = (ConditionalJumpAction) info;
        String message = "ConditionAction ( expression=" + conditionalJumpAction.getFragmentId() + " )";
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 " + message);
        }
        SurveyEngineBridge scriptBridge = engineContext.scriptState;
        Class<Boolean> resultType = boolean.class;
        // For fragment id 12 this yields runcode_12__(); the script must return a boolean, and a
        // null result fails at the unboxing call.
        String code = "runcode_" + conditionalJumpAction.getFragmentId() + "__()";
        boolean conditionMet = ((Boolean) scriptBridge.scriptExecutor().runResult(resultType, code)).booleanValue();
        ActionType jmpType = ActionType.JMP;
        Map<ActionType, StateActionRunner> runners = StateActionDispatcher.runnersByType;
        StateActionRunner jmpCandidate = runners.get(jmpType);
        JmpAction jmpRunner = jmpCandidate instanceof JmpAction ? (JmpAction) jmpCandidate : null;
        // Both runners are resolved before the branch is chosen, so a missing runner throws even
        // when the taken branch would not need it.
        if (jmpRunner == null) {
          throw new CompositeException("Cannot cast action runner: Type=" + jmpType + ", Cast=" + Reflection.getOrCreateKotlinClass(JmpAction.class));
        }
        ActionType sectionJmpType = ActionType.S_JMP;
        StateActionRunner sectionCandidate = runners.get(sectionJmpType);
        SectionJmpAction result = sectionCandidate instanceof SectionJmpAction ? (SectionJmpAction) sectionCandidate : null;
        if (result == null) {
          throw new CompositeException("Cannot cast action runner: Type=" + sectionJmpType + ", Cast=" + Reflection.getOrCreateKotlinClass(SectionJmpAction.class));
        }
        ActionInfo jumpInfo = null;
        ActionInfo elseAction = null;
        if (conditionMet) {
          jumpInfo = conditionalJumpAction.getTrueJumpAction();
          // A StateAction target goes to the plain jump runner and a JumpTarget to the
          // section-jump runner; the StateAction test is made first.
          elseAction = (ActionInfo) (jumpInfo instanceof StateAction ? jumpInfo : null);
          if (elseAction != null) {
            jmpRunner.run(engineContext, stateContext, (ActionInfo) elseAction);
            return;
          }

          elseAction = (ActionInfo) (jumpInfo instanceof JumpTarget ? jumpInfo : null);
          if (elseAction != null) {
            result.run(engineContext, stateContext, (ActionInfo) elseAction);
            return;
          }
        } else {
          jumpInfo = conditionalJumpAction.getFalseJumpAction();
          elseAction = (ActionInfo) (jumpInfo instanceof StateAction ? jumpInfo : null);
          if (elseAction != null) {
            jmpRunner.run(engineContext, stateContext, elseAction);
            return;
          }

          elseAction = (ActionInfo) (jumpInfo instanceof JumpTarget ? jumpInfo : null);
          if (elseAction != null) {
            result.run(engineContext, stateContext, (ActionInfo) elseAction);
            return;
          }
        }
        // If the chosen branch is neither a StateAction nor a JumpTarget, null included, the
        // action returns without any jump.
        return;
      default:

        FragmentAction args = (FragmentAction) info;

        String valq = "ScriptAction ( fragmentId=" + args.getFragmentId() + " )";
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 " + valq);
        }

        SurveyEngineBridge var_bridge = engineContext.scriptState;
        String varue = "runcode_" + (new StringBuilder()).append(args.getFragmentId()).append("__()").toString();
        // Any value the fragment returns is ignored here.
        var_bridge.scriptExecutor().run(varue);
        return;
    }
  }
}
