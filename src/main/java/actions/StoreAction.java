/*
 * Kind 0 clears the stored values of a question that is hidden by its mask and marked
 * clean-on-masking, writing null through the temporary variable bridge for each of its
 * declarators. Any other kind only logs the question id of a QuestionPageAction. A node that is
 * not a QuestionDefinition, a visible question, or a question without clean-on-masking leaves
 * every value untouched.
 */
package actions;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import app.richtext.Logger2;
import app.statemachine.RunState;
import app.survey.flow.QuestionPageAction;
import app.survey.flow.QuestionTargetAction;
import app.survey.model.ActionInfo;
import app.survey2.SurveyEngineBridge;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;
import survey.template.TableDescriptor;

public final class StoreAction extends BaseStateAction {
  public final int kind;

  public StoreAction(int kind) {
    super();

    this.kind = kind;
  }

  @Override
  public void execute(SurveyState engineContext, RunState stateContext, ActionInfo info) throws IOException {
    switch (kind) {
      case 0:
        QuestionTargetAction instane_var = (QuestionTargetAction) info;
        String message = "StoreAction ( questionStmt=" + ((QuestionTargetAction) instane_var).getQuestionId() + " )";
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 " + message);
        }
        SurveyNode value = engineContext.dataContext.loadQuestion(((QuestionTargetAction) instane_var).getQuestionId());
        // The instanceof guard turns any other node type into null, so non-question items skip the
        // masking check instead of failing the cast.
        QuestionDefinition questionDefinition = (QuestionDefinition)(value instanceof QuestionDefinition ? value : null);

        if (questionDefinition != null  ) {
          if(questionDefinition.isHiddenByMask(engineContext) ){
          if (questionDefinition.getCleanOnMasking()) {
              // Clear the stored values of a question hidden by its mask
              Iterator<Map.Entry<String, TableDescriptor>> qid = questionDefinition.getDeclarators().entrySet().iterator();
            while (qid.hasNext()) {
              Map.Entry<String, TableDescriptor> entry = qid.next();
              SurveyEngineBridge bridge = engineContext.tempVariableStore;
              TableDescriptor declarator = entry.getValue();

              // Each declarator is reset on its own, so a question with three declarators gets
              // three null writes.
              bridge.setValue(declarator, null);
              }
            }
          }
        }
        return;
      default:
        QuestionPageAction pairTab = (QuestionPageAction) info;
        String preProcMessage = "PreProcAction ( questionStmt=" + pairTab.getQuestionId() + " )";
        if (Logger2.LogFlags.debugEnabled) {
          Log.d("MobileSDK", "🔶 " + preProcMessage);
        }
    }
  }

}
