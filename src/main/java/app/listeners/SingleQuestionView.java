/*
 * Builds the body of a single-choice question as either a radio group or a row of star buttons,
 * chosen by the question's appearance. createContent fills the container field, created once in
 * the constructor, and returns it; a question that is not a SingleQuestion gets an empty View
 * instead. addRadioButtons lays out headers and answers like the multi-choice check boxes,
 * recursing into nested answers inside the same RadioGroup. It checks the button whose answer code
 * matches the selected answer. addStarRating shows at most five stars and fills every star up to
 * the selected one.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.ui.SingleAppearance;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer;
import com.brabelia.mobilesdk.ui.questions.SingleQuestion;

import kotlin.jvm.internal.Intrinsics;
import util.ChartUtilsKt;
import util.ViewListUtils;
import util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class SingleQuestionView extends QuestionView {
    /**
     * Header and button margins match, so captions align with the radio buttons; stars are
     * toIntDp(48) square with toIntDp(4) on each side.
     */
    public final static int headerMarginStart = ViewListUtils.toIntDp(48);
    public final static int headerMarginEnd = ViewListUtils.toIntDp(24);
    public final static int buttonMarginStart = ViewListUtils.toIntDp(48);
    public final static int buttonMarginEnd = ViewListUtils.toIntDp(24);
    public final static int buttonPaddingTop = ViewListUtils.toIntDp(6);
    public final static int buttonPaddingStart = ViewListUtils.toIntDp(24);
    public final static int starSize = ViewListUtils.toIntDp(48);
    public final static int starMargin = ViewListUtils.toIntDp(4);

    public final LinearLayout container;

    @Override
    public View createContent() {
        Question current = this.getQuestion();
        SingleQuestion question = current instanceof SingleQuestion ? (SingleQuestion)current : null;
        if (question == null) {
            return new View(this.getContext());
        } else {
            container.setOrientation(1);
            SingleAppearance appearance = question.getAppearance();
            // The switch has no default, so any other appearance returns the container with
            // nothing added.
            switch (appearance) {
                case RADIO_BUTTON:
                    RadioGroup radioGroup = new RadioGroup(this.getContext());
                    addRadioButtons(radioGroup, question.getAnswers());
                    LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(-1, -2);
                    container.addView(radioGroup, radioParams);
                    break;
                case STAR_RATING:
                    addStarRating(container, question.getAnswers());
                    break;
            }
            return container;
        }
    }

    public final void addRadioButtons(RadioGroup group, List<QuestionAnswer> answers) {
        int i = 0;
        for (QuestionAnswer answer : answers) {
            if (answer.isHeader()) {
                String text = answer.getText().get();
                List<QuestionAnswer> headerAnswers = answer.getAnswers();
                TextView headerText = new TextView(this.getContext());
                headerText.setText(text);
                headerText.setTextAppearance(R.style.DS_Typo_Body2);
                // Children of a RadioGroup get RadioGroup.LayoutParams, which is also why
                // createDivider is overridden below.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, -2);
                params.setMargins(headerMarginStart, 0, headerMarginEnd, 0);
                headerText.setLayoutParams(params);
                group.addView(createDivider());
                group.addView(getSpacer());
                group.addView(headerText);
                group.addView(getSpacer());
                // Nested answers go into the same group, so radio buttons under every header are
                // direct children of one RadioGroup and only one can be checked at a time.
                addRadioButtons(group, headerAnswers);
                group.addView(getSpacer());
                group.addView(createDivider());
                group.addView(getSpacer());
            } else {
                // As with the check boxes, i counts headers too, and only the last entry of each
                // list skips its trailing spacer.
                boolean last = i == ViewListUtils.lastIndex(answers);
                RadioButton radioButton = new RadioButton(getContext());
                RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(-1, -2);
                radioParams.setMargins(buttonMarginStart, 0, buttonMarginEnd, 0);
                radioButton.setTag(answer);
                radioButton.setLayoutParams(radioParams);
                radioButton.setText(answer.getText().get());
                radioButton.setGravity(Gravity.TOP);
                radioButton.setPaddingRelative(buttonPaddingStart, buttonPaddingTop, 0, 0);
                radioButton.setButtonTintList(new ColorStateList(new int[][] {
                        new int[] {-android.R.attr.state_checked},
                        new int[] {android.R.attr.state_checked}}, new int[] { ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor(), ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor()}));
                radioButton.setOnClickListener(new InputClickListener(this));
                radioButton.setTextAppearance(R.style.DS_Typo_Body2);

                group.addView(radioButton);
                if (!last) {
                    group.addView(getSpacer());
                }

                if (getQuestion() instanceof SingleQuestion) {
                    SingleQuestion currentQuestion = (SingleQuestion) getQuestion();
                    QuestionAnswer selectedAnswer = currentQuestion.selected();
                    // Matching is by answer code, not by object. toggle checks the button, and the
                    // RadioGroup then unchecks any other checked sibling.
                    if (selectedAnswer != null && Intrinsics.areEqual(answer.getCode(), selectedAnswer.getCode())) {
                        radioButton.toggle();
                    }
                }
            }
            i++;
        }
    }


    @Override
    public View createDivider() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.ds_divider);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, ViewListUtils.toIntDp(1));
        int m = ViewListUtils.toIntDp(36);
        params.setMargins(m, 0, m, 0);
        view.setLayoutParams(params);

        return view;
    }

    public final void addStarRating(LinearLayout parent, List<QuestionAnswer> answers) {
        LinearLayout buttonGroup = new LinearLayout(this.getContext());
        buttonGroup.setOrientation(HORIZONTAL);

        List<ImageView> buttons = new ArrayList<>();
        boolean selected = false;
        List<QuestionAnswer> list = answers;
        // Only the first five answers can become stars; for example, seven answers give stars for
        // indices 0 to 4, and any headers among those five give no star, so fewer than five may
        // appear.
        if (answers.size() > 5) {
            list = answers.subList(0, 5);
        }

        // Walk from the highest rating down so every star at or below the selected one gets filled
        int i = list.size() - 1;
        for (; i >= 0; i--) {
            QuestionAnswer answer = list.get(i);
            if (!answer.isHeader()) {
                if (this.getQuestion() instanceof SingleQuestion) {
                    SingleQuestion current = (SingleQuestion) getQuestion();
                    // If nothing is selected, or the selected code is not among these answers,
                    // every star stays an outline.
                    QuestionAnswer selectedAnswer = current.selected();
                    // The selected flag stays true once set. With five answers and index 2
                    // selected, indices 4 and 3 get outline stars and indices 2, 1 and 0 get
                    // filled stars.
                    if (selectedAnswer != null && !selected && Intrinsics.areEqual(answer.getCode(), selectedAnswer.getCode())) {
                        selected = true;
                    }
                }
                ImageView button = new ImageView(this.getContext());
                button.setTag(answer);
                // Each star is tagged with its answer and gets a NavClickListener that holds this
                // view.
                button.setOnClickListener(new NavClickListener(this));
                if (selected) {
                    button.setImageResource(R.drawable.ic_star_rounded_black_256dp);
                    ViewUtil.setImageTintRes(button, R.color.ds_primaryAccent);
                } else {
                    button.setImageResource(R.drawable.ic_star_rounded_border_grey_256dp);
                    ViewUtil.setImageTintRes(button, R.color.ds_icon);
                }

                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(starSize, starSize);
                btnParams.setMargins(starMargin, 0, starMargin, 0);
                button.setLayoutParams(btnParams);
                buttons.add(button);
            }
        }

        // buttons holds the stars from highest to lowest, so adding them back to front puts the
        // lowest rating first in the row.
        i = buttons.size() - 1;

        while (i >= 0) {
            buttonGroup.addView(buttons.get(i));
            i--;
        }
        // The star row wraps its content and is centred horizontally in the parent.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(buttonGroup, buttonParams);
    }

    public SingleQuestionView(Context ctx, SingleQuestion question) {
        super(ctx, question);
        Intrinsics.checkParameterIsNotNull(question, "question");
        // container is created here and reused by createContent, which returns this same instance.
        container = new LinearLayout(ctx);
    }
}
