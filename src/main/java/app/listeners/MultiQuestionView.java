/*
 * Builds the check-box body for a multiple-choice question. createContent, called from the base
 * populate, returns an empty View unless the question is a MultiQuestion, and only the CHECK_BOXES
 * appearance adds any rows. addCheckBoxes turns each header answer into a caption framed by
 * dividers and then recurses into that header's nested answers. It turns each plain answer into a
 * check box tagged with that answer, whose starting state is read from the question.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.ui.MultiAppearance;
import com.brabelia.mobilesdk.ui.questions.MultiQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer;

import kotlin.jvm.internal.Intrinsics;
import util.ChartUtilsKt;
import util.ViewListUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public final class MultiQuestionView extends QuestionView {
    /**
     * Headers and check boxes share the same toIntDp(48) start and toIntDp(24) end margins, so
     * captions line up with their boxes.
     */
    public final static int headerMarginStart = ViewListUtils.toIntDp(48);
    public final static int headerMarginEnd = ViewListUtils.toIntDp(24);
    public final static int checkBoxMarginStart = ViewListUtils.toIntDp(48);
    public final static int checkBoxMarginEnd = ViewListUtils.toIntDp(24);
    public final static int checkBoxPaddingTop = ViewListUtils.toIntDp(6);
    public final static int checkBoxPaddingStart = ViewListUtils.toIntDp(24);

    @Override
    public View createContent() {
        Question current = getQuestion();
        MultiQuestion question = current instanceof MultiQuestion ? (MultiQuestion)current : null;
        if (question == null) {
            return new View(getContext());
        } else {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(VERTICAL);
            MultiAppearance appearance = question.getAppearance();
            // Any appearance other than CHECK_BOXES still returns the vertical layout, but with
            // nothing in it.
            switch (appearance) {
                case CHECK_BOXES:
                    addCheckBoxes(layout, question.getAnswers());
                    break;
                default: break;
            }
            return layout;
        }
    }

    public final void addCheckBoxes(LinearLayout parent, List<QuestionAnswer> answers) {
        // i counts every answer, headers included, so the last-item test compares against
        // lastIndex of the same list; in a nested call it starts again at zero for the header's
        // sub-list.
        int i = 0;
        for (QuestionAnswer answer : answers) {
            if (answer.isHeader()) {
                String text = answer.getText().get();
                List<QuestionAnswer> headerAnswers = answer.getAnswers();
                TextView headerText = new TextView(this.getContext());
                headerText.setText(text);
                headerText.setTextAppearance(R.style.DS_Typo_Body2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(headerMarginStart, 0, headerMarginEnd, 0);
                headerText.setLayoutParams(params);
                // Each header group is added as divider, spacer, caption, spacer, nested boxes,
                // spacer, divider, spacer; the nested call adds into the same parent, so
                // everything ends up in one flat column.
                parent.addView(createDivider());
                parent.addView(getSpacer());
                parent.addView(headerText);
                parent.addView(getSpacer());
                addCheckBoxes(parent, headerAnswers);
                parent.addView(getSpacer());
                parent.addView(createDivider());
                parent.addView(getSpacer());
            } else {
                // Only the final entry of a list skips the trailing spacer; for example, with
                // three plain answers, spacers follow indices 0 and 1 but not 2.
                boolean last = i == ViewListUtils.lastIndex(answers);
                CheckBox btn = new CheckBox(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(checkBoxMarginStart, 0, checkBoxMarginEnd, 0);
                btn.setLayoutParams(params);
                btn.setTag(answer);
                btn.setText(answer.getText().get());
                btn.setGravity(Gravity.TOP);
                btn.setPaddingRelative(checkBoxPaddingStart, checkBoxPaddingTop, 0, 0);
                // The tint list maps the unchecked state to the ds_icon colour and the checked
                // state to the ds_primaryAccent colour.
                btn.setButtonTintList(new ColorStateList(new int[][] {
                        new int[] {-android.R.attr.state_checked},
                        new int[] {android.R.attr.state_checked}}, new int[] { ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor(), ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor() }));
                btn.setOnClickListener(new MultiClickListener(this));
                btn.setTextAppearance(R.style.DS_Typo_Body2);

                parent.addView(btn);
                if (!last) {
                    parent.addView(getSpacer());
                }

                // The box's starting checked state comes from the question's stored choice for
                // this answer, so a rebuilt view shows choices already held in the question.
                if (getQuestion() instanceof MultiQuestion) {
                    boolean checked = (((MultiQuestion)getQuestion()).get(answer));
                    btn.setChecked(checked);
                }
            }
            i++;
        }
    }

    public MultiQuestionView(Context ctx, MultiQuestion question) {
        super(ctx, question);
        Intrinsics.checkParameterIsNotNull(question, "question");
    }
}
