/*
 * Returns from a procedure by popping the top entry of the engine's state history and jumping to
 * the state number it holds. Before the pop, any loop context after the first ':' of that entry is
 * parsed into frames and restored into the LoopContextManager's loop stack. When
 * start_page_context is empty, a snapshot of the history is taken first and written back if the
 * pop empties it. The jump goes through the JmpAction runner registered under JMP.
 */
package actions;

import android.util.Log;
import app.navigation2.StateHistory;
import app.richtext.Logger2;
import app.statemachine.RunState;
import app.statemachine.StateActionDispatcher;
import app.survey.flow.EmptyAction;
import app.survey.model.ActionInfo;
import app.survey2.LoopContextManager;
import com.brabelia.mobilesdk.surveyengine.ActionType;
import errors.CompositeException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import survey.loop.LoopFrame;
import survey.engine.SurveyState;
import survey.nodes.DeclaredNode;
import util.ScriptSourceName;

public final class ProcedureReturnAction extends BaseStateAction {
	@Override
	public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) throws IOException, CompositeException {
		EmptyAction action = (EmptyAction) info;

		Intrinsics.checkNotNullParameter(engineContext, "engineContext");
		Intrinsics.checkNotNullParameter(stateContext, "stateContext");
		Intrinsics.checkNotNullParameter(action, "info");
		if (Logger2.LogFlags.debugEnabled) {
			Log.d("MobileSDK", "\ud83d\udd36 ProcedureReturn ()");
		}

		// The loop context is only the text after the first ':' of the top entry. An empty
		// history, an entry with no ':', or a ':' at position 0 all leave it empty, and then
		// nothing is restored.
		String tempCurrentStateId = "";
		StateHistory aStore = engineContext.answerStore;
		if (!aStore.states.isEmpty()) {
			String topElement = CollectionsKt.last(aStore.states);
			Intrinsics.checkNotNullExpressionValue(topElement, "topElement");
			if (StringsKt.indexOf(topElement, ':', 0, false) > 0) {
				Intrinsics.checkNotNullParameter(topElement, "$this$substringAfter");
				Intrinsics.checkNotNullParameter(topElement, "missingDelimiterValue");
				int delimiterIndex = StringsKt.indexOf(topElement, ':', 0, false);
				if (delimiterIndex != -1) {
					String substring = topElement.substring(delimiterIndex + 1, topElement.length());
					Intrinsics.checkNotNullExpressionValue(substring,
							"(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
					tempCurrentStateId = substring;
				} else {
					tempCurrentStateId = topElement;
				}
			}
		}

		String formContext = tempCurrentStateId;
		// check if formContext is empty
		boolean emptyFormContext = formContext.length() == 0;

		if (!emptyFormContext) {

			LoopContextManager loopContext = engineContext.timerState;
			Intrinsics.checkNotNullParameter(formContext, "formContext");
			SurveyState engineContext2 = loopContext.getState();
			Intrinsics.checkNotNullParameter(engineContext2, "engineContext");
			Intrinsics.checkNotNullParameter(formContext, "formContext");
			List<LoopFrame> loopFrames = new ArrayList<>();

			if (formContext.length() == 0) {
				loopFrames = new ArrayList<>();
			} else {
				// loop entries are separated by ';', their fields by ','
				Iterator iterator = StringsKt.split(formContext, new String[]{";"}, false, 0).iterator();

				while (iterator.hasNext()) {
					String loopString = (String) iterator.next();
					List<String> loopSnapshots = StringsKt.split(loopString, new String[]{","}, false, 0);

					if (loopSnapshots.isEmpty()) {
						throw new CompositeException(ScriptSourceName.format("Invalid loop context Form value: ", formContext));
					}

					String loopId = CollectionsKt.first(loopSnapshots);
					// A missing second field throws IndexOutOfBounds, and a non-numeric one throws
					// NumberFormatException; the catch turns both into CompositeException.
					try {
						Integer.parseInt(loopSnapshots.get(1));
					} catch (Exception e) {
						throw new CompositeException(ScriptSourceName.format("Invalid loop context value to get loop index: ", formContext));
					}

					int loopIndex = Integer.parseInt(loopSnapshots.get(1));

					DeclaredNode declaredNode = engineContext2.dataContext.loadLoop(loopId);

					// auto increment node loop has to adjust its size
					if (declaredNode.isAutoIncrement() && loopIndex > declaredNode.getDeclarator().children.size() - 1) {
						// For example, a saved index of 5 on a loop with 3 children is clamped to
						// 2.
						loopIndex = declaredNode.getDeclarator().children.size() - 1;
					}

					Integer varIndex = null;
					if (loopSnapshots.size() == 3) {
						// The third field is parsed outside the guarded block, so a non-numeric
						// value surfaces as NumberFormatException.
						varIndex = Integer.parseInt(loopSnapshots.get(2));
					}

					loopFrames.add(new LoopFrame(declaredNode, loopIndex, varIndex));
				}
			}

			loopContext.restoreLoopStack(loopFrames);
		}

		// This is read before the pop, so it reflects the history that still includes the entry
		// being returned from.
		stateContext.isSkipped = engineContext.answerStore.containsLoop();

		String startContext = engineContext.variableStore.store.get(String.class, "start_page_context");
		String peek = null;
		if (startContext == null || startContext.length() == 0) {
			peek = StateHistory.toStringDefault$default(engineContext.answerStore, false, 1);
		}

		StateHistory history = engineContext.answerStore;
		String popped = history.states.pop();
		Intrinsics.checkNotNullExpressionValue(popped, "popped");
		// The popped entry passes through stripSuffix and then stripState and must leave an
		// integer. Otherwise parseInt throws after the entry has already been removed.
		int newCounter = Integer.parseInt(history.stripState(history.stripSuffix(popped)));
		engineContext.pageRenderer.currentIndex = newCounter;

		// If the pop emptied the history and neither context is finished, the snapshot is restored
		// and stored as start_page_context. From then on, later returns skip taking a snapshot.
		if (peek != null && StateHistory.toStringDefault$default(engineContext.answerStore, false, 1).length() == 0
				&& !engineContext.isFinished && !stateContext.isFinished) {
			engineContext.answerStore.setStates(peek);
			engineContext.variableStore.putValue("start_page_context", peek);
		}

		// go to section
		ActionType actionType = ActionType.JMP;
		Object runnerObject = StateActionDispatcher.runnersByType.get(actionType);
		JmpAction runner = runnerObject instanceof JmpAction ? (JmpAction) runnerObject : null;
		if (runner == null) {
			throw new CompositeException("Cannot cast action runner: Type=" + actionType + ", Cast="
					+ Reflection.getOrCreateKotlinClass(JmpAction.class));
		}
		runner.jumpToState(engineContext, stateContext, newCounter);
	}
}
