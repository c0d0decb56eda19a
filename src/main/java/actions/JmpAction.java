/*
 * Moves a run to a given state number by overwriting the run state's counter after logging the
 * jump. execute() casts the action info to a StateAction and delegates; other actions call
 * jumpToState() directly with a state number they computed themselves.
 */
package actions;

import app.richtext.Logger2;
import app.statemachine.RunState;
import app.survey.flow.StateAction;
import app.survey.model.ActionInfo;
import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.LogHelper;
import survey.engine.SurveyState;

/**
 * Runner for plain state jumps. execute() only logs and unwraps the target, while jumpToState() is
 * also called directly by other actions.
 */
public final class JmpAction extends BaseStateAction {

	@Override
	public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) {
		StateAction stateAction = (StateAction) info;
		Intrinsics.checkNotNullParameter(engineContext, "engineContext");
		Intrinsics.checkNotNullParameter(stateContext, "stateContext");
		Intrinsics.checkNotNullParameter(stateAction, "info");
		String message = "JmpAction ( state=" + stateAction.getStateId() + " )";
		if (Logger2.LogFlags.debugEnabled) {
			LogHelper.log("\ud83d\udd36", ' ', message, "MobileSDK");
		}
		jumpToState(engineContext, stateContext, stateAction.getStateId());
	}

	public final void jumpToState(SurveyState engineContext, RunState stateContext, int state) {
		Logger2.instance.logIndented("Jump ( state=" + state + " )", 1);
		// The counter is replaced exactly as given, so callers such as ProcedureReturnAction must
		// pass a valid state number, for example one parsed from the history.
		stateContext.counter = state;
	}
}
