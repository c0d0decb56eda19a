/*
 * Resolves a jump inside a section to the run's next state. Given a section index and a position
 * in that section's state list, it steps one position forward or back, depending on the engine's
 * isFinished flag. It then writes the state found there, or the section's forward or backward exit
 * state, into the run state's counter. execute() logs the call and unwraps a JumpTarget before
 * delegating.
 */
package actions;

import app.richtext.Logger2;
import app.statemachine.RunState;
import app.survey.flow.JumpTarget;
import app.survey.model.ActionInfo;
import app.survey.model.SectionInfo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.LogHelper;
import strings.StringBuilderFactory;
import survey.engine.SurveyState;
import util.StringBuilders;

public final class SectionJmpAction extends BaseStateAction {

	@Override
	public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) {
		JumpTarget sectionAction = (JumpTarget) info;

		Intrinsics.checkNotNullParameter(engineContext, "engineContext");
		Intrinsics.checkNotNullParameter(stateContext, "stateContext");
		Intrinsics.checkNotNullParameter(sectionAction, "info");
		String message = "SectionJmpAction ( section=" + sectionAction.getSectionId() + ", idx=" + sectionAction.getStateIndex() + " )";
		if (Logger2.LogFlags.debugEnabled) {
			LogHelper.log("\ud83d\udd36", ' ', message, "MobileSDK");
		}
		jumpToSection(engineContext, stateContext, sectionAction.getSectionId(), sectionAction.getStateIndex());
	}

	public final void jumpToSection(SurveyState engineContext, RunState stateContext, final int sectionIndex, final int stateIndex) {
		Intrinsics.checkNotNullParameter(stateContext, "stateContext");
		StringBuilder builder;
		Logger2.LoggerImpl logger;

		// While the run is active or any question has messages, the counter is left unchanged and
		// only a log line is written.
		boolean flag = !engineContext.jumpState.messagesByQuestion.isEmpty();
		// break or error: no jump
		if (stateContext.isActive || flag) {
			logger = Logger2.instance;
			builder = StringBuilderFactory.create("SectionJump ( Break=");
			builder.append(stateContext.isActive);
			builder.append(", ErrorFlag=");
			builder.append(flag);

			logger.logIndented(builder.append(", Redirect=,Skipping=NOT )").toString(), 1);
			return;
		}

		int newIdx;
		boolean isGoingForward = engineContext.isFinished;
		SectionInfo section = (SectionInfo) engineContext.navigationState.getSections().get(sectionIndex);

		if (isGoingForward) {
			newIdx = stateIndex + 1;
		} else {
			newIdx = stateIndex - 1;
		}

		// An empty section always exits forward. Otherwise newIdx -2 (stepping back from -1)
		// selects the last state, -1 exits backward, and anything past the end exits forward. With
		// states [7,8,9], going forward from index 2 gives 3 and the forward exit, and going back
		// from 1 gives index 0, state 7.
		if (section.getStates().isEmpty()) {
			stateContext.counter = section.getForwardExitStateId();
		} else if (newIdx == -2) {
			stateContext.counter = ((Number) CollectionsKt.last(section.getStates())).intValue();
		} else if (newIdx == -1) {
			stateContext.counter = section.getBackwardExitStateId();
		} else if (newIdx >= section.getStates().size()) {
			stateContext.counter = section.getForwardExitStateId();
		} else {
			stateContext.counter = ((Number) section.getStates().get(newIdx)).intValue();
		}

		logger = Logger2.instance;
		builder = StringBuilders.create("\tSectionJump ( newIdx=", newIdx, ", state");
		builder.append(stateContext.counter);

		logger.logIndented(builder.append(") )").toString(), 1);
	}
}
