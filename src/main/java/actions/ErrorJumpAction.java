/*
 * Redirects the state machine to the action's error state when any validation message has been
 * collected. A non-empty per-question message map sets the run state's counter to the given state
 * id, while an empty map only logs and leaves the counter unchanged.
 */
package actions;

import app.richtext.Logger2;
import app.statemachine.RunState;
import app.survey.flow.ErrorJumpInfo;
import app.survey.model.ActionInfo;
import strings.StringBuilderFactory;
import survey.engine.SurveyState;

public final class ErrorJumpAction extends BaseStateAction {

  @Override
  public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) {
    ErrorJumpInfo errorJumpInfo = (ErrorJumpInfo) info;
    Logger2.LoggerImpl logger = Logger2.instance;
    logger.logMessage(StringBuilderFactory.create("ErrJmpAction ( state=").append(errorJumpInfo.getStateId()).append(" )").toString());
    if (!engineContext.jumpState.messagesByQuestion.isEmpty()) {
      logger.logIndented(StringBuilderFactory.create("ErrorJump ( state=").append(errorJumpInfo.getStateId()).append(" )").toString(), 1);
      stateContext.counter = errorJumpInfo.getStateId();
    } else {
      logger.logIndented("ErrorJump ( ErrorFlag=false )", 1);
    }
  }
}
