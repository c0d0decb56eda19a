/*
 * Prepares the page renderer for display: kind 0 fills the engine's NavigationState from a
 * PageAction, and any other kind handles the stop step. A single question page gets the fixed
 * index -3 and mode OK. A navigation page instead collects its visible item ids, caches every
 * loaded node by id, and derives its mode from the page's navigation type and the back-button
 * directives. The first visible id is saved as first_question_on_last_page_displayed, and the stop
 * step overwrites it with Internal_Stop.
 */
package actions;

import android.util.Log;

import com.brabelia.mobilesdk.surveyengine.NavResult;
import com.brabelia.mobilesdk.surveyengine.PageFlag;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

import app.navigation2.BackButtonDirectives;
import app.navigation2.StateHistory;
import app.richtext.Logger2;
import app.statemachine.RunState;
import app.survey.flow.EmptyAction;
import app.survey.flow.PageAction;
import app.survey.model.ActionInfo;
import app.survey2.NavigationState;
import errors.CompositeException;
import survey.engine.SurveyState;
import survey.nodes.ConditionalContentNode;
import survey.nodes.NavigationNode;
import survey.nodes.QuestionDefinition;
import survey.nodes.QuestionNode;
import survey.nodes.SurveyNode;
import survey.nodes.TerminalNode;
import survey.nodes.TypedNode;
import kotlin.collections.CollectionsKt;

public final class DisplayAction extends BaseStateAction {
  public final int kind;
  public DisplayAction(int kind) {
    super();

    this.kind = kind;
  }

  @Override
  public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) throws IOException, CompositeException {
    switch(kind) {
      case 0: {
        PageAction pageActioon = (PageAction)info;

        NavigationState renderer = engineContext.pageRenderer;
        TypedNode page = pageActioon.getPage();
        NavResult result = NavResult.OK;
        renderer.reset();

        if (page instanceof QuestionNode) {
          QuestionNode questionNode = (QuestionNode)page;
          renderer.page = questionNode;
          renderer.currentIndex = -3;
          renderer.visited = CollectionsKt.mutableListOf(new String[]{questionNode.getQuestionId()});
          renderer.mode = result;
          renderer.answered = true;

        } else {
          if (!(page instanceof NavigationNode)) {
            throw new CompositeException("Not supported page item: " + page.getType());
          }

          NavigationNode navPage = (NavigationNode)page;
          // Hidden questions and hidden conditional content are kept out of visited, as are nodes
          // of any other type, but every loaded node, hidden or not, goes into itemsById.
          for (String questionId : navPage.getQuestions()) {
            SurveyNode node = renderer.getSurveyState().dataContext.loadQuestion(questionId);

            if (node instanceof QuestionDefinition) {
              QuestionDefinition definition = (QuestionDefinition) node;
              if (!definition.isHiddenByMask(renderer.getSurveyState())) {
                renderer.visited.add(definition.getId());
              }
            } else if (node instanceof ConditionalContentNode) {
              ConditionalContentNode content = (ConditionalContentNode) node;
              if (!content.isHidden(renderer.getSurveyState())) {
                renderer.visited.add(content.getId());
              }
            } else if (node instanceof TerminalNode) {
              renderer.visited.add(node.getId());
            }
            renderer.itemsById.put(node.getId(), node);
          }

          renderer.question = navPage;
          renderer.currentIndex = navPage.getReturnStateId();
          NavResult mode = NavResult.FWD;
          // The context joins return state id, loop key and answer-store history, for example 5,
          // the loop key and the history separated by colons; two displays with equal context
          // count as the same page.
          String pageContext = renderer.currentIndex + ":" + renderer.getSurveyState().timerState.buildLoopKey() + ":"
            + StateHistory.toStringDefault$default(renderer.getSurveyState().answerStore, false, 1);
          int navigationType = navPage.getNavigationType();
          NavResult direction = null;
          // Maps the page's numeric navigation type to the NavResult with the same value; an
          // unknown value leaves direction null and requireNonNull throws.
          for (NavResult candidate : NavResult.values()) {
            if (candidate.value == navigationType) {
              direction = candidate;
              break;
            }
          }
          Objects.requireNonNull(direction);
          String startPageContext = renderer.getSurveyState().variableStore.store.get(String.class, "start_page_context");
          if (startPageContext == null) {
            startPageContext = "";
          }

          // A direction equal to OK is used as is. Otherwise, while the run state is finished the
          // context is stored as the start context and the mode stays FWD. On a later display with
          // a different context, the direction is used unless the top directive is NO_BACK_BUTTON,
          // and an empty stack counts as ALLOW_BACK_BUTTON. A display whose context matches the
          // start context keeps FWD.
          if (direction != result) {
            if (stateContext.isFinished) {
              renderer.getSurveyState().variableStore.putValue("start_page_context", pageContext);
            } else if (!Objects.equals(startPageContext, pageContext)) {
              // Moving to a different page context: honour a pending NO_BACK_BUTTON directive
              BackButtonDirectives directives = renderer.getSurveyState().validationStore;
              PageFlag flag;
              if (directives.dataTypes.isEmpty()) {
                flag = PageFlag.ALLOW_BACK_BUTTON;
              } else {
                flag = (PageFlag) CollectionsKt.last(directives.dataTypes);
              }
              if (flag != PageFlag.NO_BACK_BUTTON) {
                mode = direction;
              }
            }
          } else {
            mode = direction;
          }

          renderer.mode = mode;


          renderer.answered = true;
        }
        String message = "DisplayAction ( page=" + engineContext.pageRenderer.itemsById.keySet() + " ): INORDER";

        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 " + message);
        }
        // Set for both page shapes, after the renderer has been filled.
        stateContext.isActive = true;
        Collection<String> visitedIds = engineContext.pageRenderer.visited;
        // With no visible ids the variable is not written and keeps its previous value.
        if (!visitedIds.isEmpty()) {
          String firstQuestion = CollectionsKt.first(engineContext.pageRenderer.visited);
          engineContext.variableStore.putValue("first_question_on_last_page_displayed", firstQuestion);
        }
        return;
      }
      default:
        EmptyAction instance = (EmptyAction) info;
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 StopAction ( )");
        }
        // interview_end is written unless the run state is skipped, and a loop in the answer store
        // forces the write even then.
        if (!stateContext.isSkipped || engineContext.answerStore.containsLoop()) {
          engineContext.variableStore.putValue("interview_end", new Date());
        }
        engineContext.variableStore.putValue("first_question_on_last_page_displayed", "Internal_Stop");
        return;
    }
  }
}
