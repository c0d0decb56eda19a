/*
 * Handles block boundaries and the interview start. Kind 0 appends a state marker for the block to
 * the answer store's history, then jumps to the section with the block's name through the
 * SectionJmpAction registered under S_JMP. Kind 1 has no effect on engine or run state. Any other
 * kind starts the interview: it marks the run state finished, resets the stored states and
 * directives, and records the start time.
 */
package actions;

import android.util.Log;

import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner;

import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;
import app.statemachine.RunState;
import app.statemachine.StateActionDispatcher;
import app.survey.flow.BlockAction;
import app.survey.flow.EmptyAction;
import app.survey.model.ActionInfo;
import app.survey.model.SectionInfo;
import app.richtext.Logger2;
import com.brabelia.mobilesdk.surveyengine.ActionType;
import com.brabelia.mobilesdk.surveyengine.BoundaryType;
import errors.CompositeException;
import survey.engine.SurveyState;

public final class NavigationAction extends BaseStateAction {
  public final int kind;

  public NavigationAction(int kind) {
    super();

    this.kind = kind;
  }
  @Override
  public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) throws CompositeException {
    switch (kind) {
      case 0:{
        BlockAction blockAction=(BlockAction)info;
        String name = blockAction.getBlockName();
        int returnStateId = blockAction.getReturnStateId();
        BoundaryType type = blockAction.getBlockType();
        String loopContext = engineContext.timerState.buildLoopKey();
        // Marker format is the return state id, then S or E for a start or end boundary, then a
        // colon and the loop key when inside a loop: id 12 at a START in loop key 2 gives 12S:2,
        // and outside a loop 12S.
        String suffix;
        switch (type) {
          case START:
            suffix = "S";
            break;
          case END:
            suffix = "E";
            break;
          default:
            suffix = "";
            break;
        }
        if (loopContext.length() != 0) {
          suffix = suffix + (String.valueOf(':') + loopContext);
        }
        engineContext.answerStore.states.add(String.valueOf(returnStateId) + suffix);
        List<SectionInfo> sections = engineContext.navigationState.getSections();
        // The first pass only confirms that a section with this name exists, so an unknown name
        // throws before any jump, after the marker has already been added.
        boolean sectionIsDefined = false;
        for (SectionInfo section : (Iterable<SectionInfo>) sections) {
          if (Objects.equals(section.getName(), name)) {
            sectionIsDefined=true;
            break;
          }
        }

        if(!sectionIsDefined) {

          throw new CompositeException("Cannot find section for name: " + name);

        } else {
          for (SectionInfo section : engineContext.navigationState.getSections()) {
            if (Objects.equals(section.getName(), name)) {
              ActionType actionType = ActionType.S_JMP;
              StateActionRunner runner = StateActionDispatcher.runnersByType.get(actionType);
              SectionJmpAction instance = runner instanceof SectionJmpAction ? (SectionJmpAction) runner : null;
              if (instance == null) {
                throw new CompositeException("Cannot cast action runner: Type=" + actionType + ", Cast="
                  + Reflection.getOrCreateKotlinClass(SectionJmpAction.class));
              }
              // Jumps to the first section whose name matches the block name.
              instance.jumpToSection(engineContext, stateContext, section.getId(), -1);

              return;
            }
          }

          throw new NoSuchElementException("Collection contains no element matching the predicate.");

        }
      }
      case 1:
        startInterview(engineContext, stateContext, (EmptyAction)info);
        return;
      default: startInterview(engineContext,stateContext, (EmptyAction)info);
        return;
    }
  }

  /**
   * Kind 1 returns with no side effects. Any other kind marks the run state finished, passes empty
   * text to both the state history and the directive parser, and stores the current time as
   * interview_start.
   */
  public void startInterview(SurveyState engineContext, RunState stateContext, EmptyAction emptyAction) throws CompositeException{
    switch(kind) {
      case 1:
        String message = "Default Action triggered: Type: " + emptyAction.getType() + " StateId: " + stateContext.counter;
        return;

      default:
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 StartAction ( )");
        }

        stateContext.isFinished = true;
        engineContext.answerStore.setStates("");
        engineContext.validationStore.parseDirectives("");
        engineContext.variableStore.putValue("interview_start",new Date());
      }
    }
}
