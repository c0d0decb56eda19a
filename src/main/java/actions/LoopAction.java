/*
 * Advances or rewinds a loop by one item, then jumps to the loop body or to its exit. The loop is
 * loaded by id from the engine's data context. The LoopContextManager's counter and iteration
 * maps, loop stack and temporary variable store are updated for the chosen item. The direction
 * comes from the isFinished flag of the manager's state. Each outcome maps to one of four jump
 * targets on the LoopJumpAction, which is handed to the SectionJmpAction runner registered under
 * S_JMP.
 */
package actions;

import app.richtext.Logger2;
import app.statemachine.RunState;
import app.statemachine.StateActionDispatcher;
import app.survey.flow.JumpTarget;
import app.survey.flow.LoopJumpAction;
import app.survey.model.ActionInfo;
import app.survey2.LoopContextManager;
import com.brabelia.mobilesdk.surveyengine.ActionType;
import com.brabelia.mobilesdk.surveyengine.NavDirection;
import errors.CompositeException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.lifecycle.LogHelper;
import survey.engine.SurveyState;
import survey.nodes.DeclaredNode;
import survey.template.BaseDeclarator;

public final class LoopAction extends BaseStateAction {
	@Override
	public void execute(final SurveyState engineContext, final RunState stateContext, final ActionInfo info) throws Exception {
		final LoopJumpAction loopAction = (LoopJumpAction) info;

		Intrinsics.checkNotNullParameter(engineContext, "engineContext");
		Intrinsics.checkNotNullParameter(stateContext, "stateContext");
		Intrinsics.checkNotNullParameter(loopAction, "info");
		String message = "LoopAction ( loopStmt=" + loopAction.getLoopId() + " )";
		if (Logger2.LogFlags.debugEnabled) {
			LogHelper.log("\ud83d\udd36", ' ', message, "MobileSDK");
		}

		// The runner is fetched before any loop state changes, so a missing or mistyped
		// registration fails without leaving a half-updated loop.
		ActionType actionType = ActionType.S_JMP;
		Object runner = StateActionDispatcher.runnersByType.get(actionType);
		SectionJmpAction jmp = runner instanceof SectionJmpAction ? (SectionJmpAction) runner : null;
		if (jmp == null) {
			throw new CompositeException("Cannot cast action runner: Type=" + actionType + ", Cast="
					+ Reflection.getOrCreateKotlinClass(SectionJmpAction.class));
		}

		NavDirection direction;

		DeclaredNode loop = engineContext.dataContext.loadLoop(loopAction.getLoopId());
		LoopContextManager loopContext = engineContext.timerState;

		Intrinsics.checkNotNullParameter(loop, "loop");

		boolean isGoingForward = loopContext.getState().isFinished;
		// is going forward
		if (isGoingForward) {
			// The iteration is cleared first so that every exit path leaves it null; only a
			// successful step sets it again.
			loopContext.putIteration(loop.getId(), null);

			List<? extends BaseDeclarator> items = loop.getDeclarator().children;
			int nextItemIdx = 0;

			// A loop with no items and no auto-increment exits at once: its counter is cleared,
			// loop values are rebuilt, and the stack top is popped if any entry has this loop's
			// id.
			if (items.isEmpty() && !loop.isAutoIncrement()) {
				loopContext.putCounter(loop.getId(), null);
				loopContext.buildLoopValues();

				if (loopContext.loopStack.stream().anyMatch(ls -> Intrinsics.areEqual(ls.getId(), loop.getId())))
					loopContext.loopStack.pop();

				direction = NavDirection.EXIT_GOING_FORWARD;
			} else {
				// A null counter means the loop is being entered, so the loop is pushed and starts
				// at item 0; otherwise the next index is counter + 1, e.g. counter 2 gives 3.
				Integer idx = loopContext.getCounter(loop.getId());
				if (idx != null)
					nextItemIdx += idx + 1;
				else
					loopContext.loopStack.add(loop);

				// The index is stored even when it runs past the end: with 3 items and counter 2
				// it becomes 3, fails the size check and exits forward.
				loopContext.putCounter(loop.getId(), nextItemIdx);
				if (loop.isAutoIncrement())
					throw new Exception("\u2620\ufe0f Not supported function");

				// compare with the size of items before return next one
				if (nextItemIdx >= items.size()) {
					loopContext.exitLoop(loop);
					direction = NavDirection.EXIT_GOING_FORWARD;
				} else {
					BaseDeclarator item = items.get(nextItemIdx);
					loopContext.putIteration(loop.getId(), nextItemIdx);
					// The loop declarator takes the chosen item's code, and buildLoopValues then
					// recomputes the loop values from it.
					loopContext.getState().tempVariableStore.setValue(loop.getDeclarator(),
							item.getCode());
					// immediately rebuild variables store with new values
					loopContext.buildLoopValues();
					direction = NavDirection.GOING_FORWARD;
				}
			}
		} else {
			loopContext.putIteration(loop.getId(), null);

			List<? extends BaseDeclarator> items = loop.getDeclarator().children;
			int nextItemIndex = 0;

			if (items.isEmpty() && !loop.isAutoIncrement()) {
				loopContext.putCounter(loop.getId(), null);
				loopContext.buildLoopValues();
				direction = NavDirection.EXIT_GOING_BACK;
			} else {

				// Entering backward starts at children.size(), so the first step lands on the last
				// item: 3 items give index 2. Stepping back from index 0 gives -1, which exits
				// backward.
				Integer counter = loopContext.getCounter(loop.getId());
				int idx;
				if (counter != null) {
					idx = counter;
				} else {
					loopContext.loopStack.add(loop);
					idx = loop.getDeclarator().children.size();
				}
				nextItemIndex = idx - 1;

				loopContext.putCounter(loop.getId(), nextItemIndex);

				// compare with the start of items before return previous one
				if (nextItemIndex == -1) {
					loopContext.exitLoop(loop);
					direction = NavDirection.EXIT_GOING_BACK;
				} else {
					if (loop.isAutoIncrement())
						throw new Exception("\u2620\ufe0f Not supported function");

					BaseDeclarator item = items.get(nextItemIndex);
					loopContext.putIteration(loop.getId(), nextItemIndex);

					loopContext.getState().tempVariableStore.setValue(loop.getDeclarator(),
							item.getCode());
					// immediately rebuild variables store with new values
					loopContext.buildLoopValues();
					direction = NavDirection.GOING_BACK;
				}
			}
		}

		JumpTarget dst;
		// Forward steps use the back-jump target, forward exits the loop-back target, backward
		// steps the loop-forward target, and backward exits the forward target.
		switch (direction) {
			case GOING_FORWARD:
				dst = loopAction.getBackJumpAction();
				jmp.run(engineContext, stateContext, dst);
				break;

			case EXIT_GOING_FORWARD:
				dst = loopAction.getLoopBackJumpAction();
				jmp.run(engineContext, stateContext, dst);
				break;

			case GOING_BACK:
				dst = loopAction.getLoopForwardJumpAction();
				jmp.run(engineContext, stateContext, dst);
				break;

			case EXIT_GOING_BACK:
				dst = loopAction.getForwardJumpAction();
				jmp.run(engineContext, stateContext, dst);
				break;

			default:
				// do nothing
				break;
		}
	}
}
