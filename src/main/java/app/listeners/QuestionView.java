/*
 * Common frame for answerable questions: populate adds a title line, an error line and then the
 * body that each subclass builds in createContent, in that order. For a DefaultQuestion, the title
 * shows only when its text is non-empty and the error line shows the first error, otherwise each
 * is hidden. onShow forwards to focusInput, which subclasses with an input override. Subclasses
 * use createDivider, getSpacer and notifyListener while building their rows.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.ui.questions.DefaultQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;

import kotlin.collections.CollectionsKt;
import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public abstract class QuestionView extends BaseLayout {
    public final Question question;
    public final TextView titleView;
    public final TextView errorView;

    public QuestionView(Context context, Question question) {
        super(context);
        this.question = question;
        titleView = new TextView(context);
        errorView = new TextView(context);

        setId(LinearLayout.generateViewId());
        setOrientation(VERTICAL);
    }

    @Override
    public void onShow() {
        focusInput();
    }

    @Override
    public void populate() {
        int m = ViewListUtils.toIntDp(24);

        titleView.setTextAppearance(R.style.DS_Typo_H5);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.setMargins(m, 0, m, ViewListUtils.toIntDp(16));
        addView(titleView, titleParams);

        errorView.setTextAppearance(R.style.DS_Typo_Body2);
        errorView.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_danger).getColor());
        LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(-1, -2);
        errorParams.setMargins(m, 0, m, ViewListUtils.toIntDp(16));
        addView(errorView, errorParams);

        // When the question is not a DefaultQuestion, both lines are still added, with their
        // default visibility and no text.
        if (question instanceof DefaultQuestion) {
            CharSequence titleText = ((DefaultQuestion) question).getText().get();
            if (titleText.length() > 0) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleText);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!((DefaultQuestion)question).getErrors().isEmpty()) {
                errorView.setVisibility(View.VISIBLE);
                // Only the first error is shown, even when several are present.
                errorView.setText(CollectionsKt.first(((DefaultQuestion)question).getErrors()).getMessage());
            } else {
                errorView.setVisibility(View.GONE);
            }
        }

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        addView(createContent(), contentParams);
    }

    public abstract View createContent();

    /**
     * Dividers are toIntDp(1) high, full width and inset toIntDp(36) on each side; they carry
     * LinearLayout params, which SingleQuestionView replaces with RadioGroup params.
     */
    public View createDivider() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.ds_divider);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ViewListUtils.toIntDp(1));
        int m = ViewListUtils.toIntDp(36);
        params.setMargins(m, 0, m, 0);
        view.setLayoutParams(params);

        return view;
    }

    public void focusInput() { }

    public final Question getQuestion() {
        return question;
    }

    /**
     * Each call returns a new Space, since one view can have only one parent.
     */
    public final View getSpacer() {
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewListUtils.toIntDp(16)));
        return space;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public final void notifyListener() {
        ActionListener listener = getListener();
        if (listener != null) {
            listener.onAction();
        }
    }
}
