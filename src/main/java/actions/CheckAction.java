/*
 * Validates one question's answers against the constraints of a single validation type and records
 * each failure in the engine's per-question message map. Subclasses supply only the question id,
 * read from their action info, and the ValidationType. execute loads the node, looks up a
 * ResponseValidator for each constraint type in the event dispatcher's rule set, and appends any
 * returned SurveyMessage under the question id. A terminal node is skipped without checks. Any
 * other non-question node, or a constraint type with no validator, throws CompositeException.
 */
package actions;

import com.brabelia.mobilesdk.surveyengine.ValidationType;
import com.brabelia.mobilesdk.surveyengine.validators.ResponseValidator;

import java.io.IOException;
import java.util.List;

import app.richtext.Logger2;
import app.survey.model.ActionInfo;
import app.survey2.ValidationMessages;
import app.survey2.ValidationRuleSet;
import app.survey2.SurveyMessage;
import strings.StringBuilderFactory;
import app.statemachine.RunState;
import errors.CompositeException;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;
import survey.nodes.TerminalNode;
import survey.constraints.Constraint;
import util.Strings;
import kotlin.collections.CollectionsKt;

public abstract class CheckAction<T extends ActionInfo> extends BaseStateAction<T> {
  public abstract String getQuestionId(T info);
  public abstract ValidationType getType();


  @Override
  public void execute(SurveyState engineContext, RunState stateContext, T info) throws IOException, CompositeException {
    String qid = getQuestionId(info);
    ValidationType type = getType();

    Logger2.LoggerImpl inst = Logger2.instance;
    inst.logIndented("CheckAction: " + type + " ( qid=" + qid + " )", 1);
    SurveyNode node = engineContext.dataContext.loadQuestion(qid);
    if (node instanceof QuestionDefinition) {
      QuestionDefinition questionDefinition = (QuestionDefinition) node;
      List<Constraint> constraints = questionDefinition.getConstraintsOfType(type);
      for (Constraint constraint : constraints) {
        ValidationRuleSet ruleSet = engineContext.eventDispatcher;
        // Validators are keyed by the constraint's own type, not by the check's ValidationType,
        // and the cast requires every registered rule to be a ResponseValidator.
        ResponseValidator validator = (ResponseValidator) ruleSet.rulesByType.get(constraint.getType());

        if (validator != null) {
          SurveyMessage error =
            validator.validate(ruleSet.getState(), constraint, questionDefinition);

          if (error != null) {
            // Collect the failure under the question id
            ValidationMessages messages = engineContext.jumpState;
            // Lists are created on demand: the first failure for qid starts a new mutable list and
            // later ones append, so two failing constraints leave two messages under qid.
            List<SurveyMessage> list = messages.messagesByQuestion.get(qid);
            if (list != null) {
              list.add(error);
            } else {
              messages.messagesByQuestion.put(qid, CollectionsKt.mutableListOf(new SurveyMessage[]{error}));
            }
            inst.logIndented("Failed " + type + " ( qid=" + qid + " )", 2);
          }
        } else {
          throw new CompositeException(StringBuilderFactory.create("Not supported validation for constraint: ").append(constraint.getType()).toString());
        }
      }
    } else if (!(node instanceof TerminalNode)) {
      throw new CompositeException(Strings.concat("Invalid question item type: ", qid, ""));
    }
  }
}
