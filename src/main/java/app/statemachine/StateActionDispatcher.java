/*
 * Maps each survey-engine action type to the runner object that executes it, and holds the engine
 * state that a dispatcher instance works on. The table is built once when the class loads and is
 * shared by every dispatcher, so the same runner instances serve all of them, while each
 * dispatcher carries its own SurveyState.
 */
package app.statemachine;

import actions.ConditionAction;
import actions.DirectiveAction;
import actions.DisplayAction;
import actions.ErrorJumpAction;
import actions.ExitAction;
import actions.JmpAction;
import actions.LoopAction;
import actions.MultiItemSelectedCheck;
import actions.NavigationAction;
import actions.NumberCheck;
import actions.ProcedureReturnAction;
import actions.RangeCheck;
import actions.RequiredCheck;
import actions.ScriptCheck;
import actions.SectionJmpAction;
import actions.SizeCheck;
import actions.StoreAction;
import actions.XssSafeCheck;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.mobilesdk.surveyengine.ActionType;
import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import survey.engine.SurveyState;

import kotlin.Pair;

public final class StateActionDispatcher {
    /**
     * Lookup is by ActionType; a type absent from the table yields null from get.
     */
    public static final Map<ActionType, StateActionRunner> runnersByType;
    public final SurveyState engineContext;
    public static final Companion Companion = new Companion(null);

    static {
        // Twenty-three entries, one per listed type. Several runner classes appear twice with
        // different int arguments, such as StoreAction(1) for PRE_PROC and StoreAction(0) for
        // STORE, so those types get separate instances.
        Pair[] pairs = new Pair[23];
        pairs[0] = new Pair<>(ActionType.STATUS, new DirectiveAction(1));
        pairs[1] = new Pair<>(ActionType.JMP, new JmpAction());
        pairs[2] = new Pair<>(ActionType.S_JMP, new SectionJmpAction());
        pairs[3] = new Pair<>(ActionType.CALLBLOCK, new NavigationAction(0));
        pairs[4] = new Pair<>(ActionType.SCRIPT, new ConditionAction(1));
        pairs[5] = new Pair<>(ActionType.DISPLAY, new DisplayAction(0));
        pairs[6] = new Pair<>(ActionType.PROC_RET, new ProcedureReturnAction());
        pairs[7] = new Pair<>(ActionType.PRE_PROC, new StoreAction(1));
        pairs[8] = new Pair<>(ActionType.C_REQ, new RequiredCheck());
        pairs[9] = new Pair<>(ActionType.START, new NavigationAction(2));
        pairs[10] = new Pair<>(ActionType.STOP, new DisplayAction(1));
        pairs[11] = new Pair<>(ActionType.EXIT, new ExitAction());
        pairs[12] = new Pair<>(ActionType.STORE, new StoreAction(0));
        pairs[13] = new Pair<>(ActionType.ERR_JMP, new ErrorJumpAction());
        pairs[14] = new Pair<>(ActionType.CND, new ConditionAction(0));
        pairs[15] = new Pair<>(ActionType.DIRECTIVE, new DirectiveAction(0));
        pairs[16] = new Pair<>(ActionType.C_NUM, new NumberCheck());
        pairs[17] = new Pair<>(ActionType.C_RG, new RangeCheck());
        pairs[18] = new Pair<>(ActionType.C_SIZE, new SizeCheck());
        pairs[19] = new Pair<>(ActionType.CHECK_XSS_SAFE, new XssSafeCheck());
        pairs[20] = new Pair<>(ActionType.CONTROL_MULTI_ITEMS_SELECTED, new MultiItemSelectedCheck());
        pairs[21] = new Pair<>(ActionType.LOOP, new LoopAction());
        pairs[22] = new Pair<>(ActionType.V_SCRIPT, new ScriptCheck());
        // mapOf keeps the pairs' order; if a type were listed twice, the later pair would replace
        // the earlier one.
        runnersByType = MapsKt.mapOf(pairs);
    }

    public StateActionDispatcher(SurveyState surveyState) {
        // Rejects a null state at construction, reporting the parameter name engineContext.
        Intrinsics.checkNotNullParameter(surveyState, "engineContext");
        this.engineContext = surveyState;
    }

    /**
     * Holder with no members; its constructor ignores the marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
