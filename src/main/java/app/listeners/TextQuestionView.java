/*
 * Shows a multi-line text field for a TextQuestion and copies every edit into the question's
 * value. The constructor creates the field. createContent sizes it and adds it to a vertical
 * layout. Only for the TEXT_FIELD appearance does it also register this view as the field's
 * watcher and load any stored text. onTextChanged stores the whole current text on each change,
 * and focusInput, called through the base onShow, focuses the field.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.brabelia.mobilesdk.ui.OpenTextAppearance;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.TextQuestion;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import kotlin.jvm.internal.Intrinsics;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class TextQuestionView extends QuestionView implements TextWatcher {
    public final TextFieldView input;

    @Override
    public View createContent() {
        Question current = getQuestion();
        TextQuestion question = current instanceof TextQuestion ? (TextQuestion)current : null;
        if (question == null) {
            return new View(getContext());
        } else {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(VERTICAL);
            // Height, top gravity and setMaxLines(4) are applied for every appearance, so text
            // starts at the top of a toIntDp(120) content area.
            input.setContentHeight(ViewListUtils.toIntDp(120));
            input.setGravity(Gravity.TOP);
            input.setMaxLines(4);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1, -2);
            inputParams.setMargins(ViewListUtils.toIntDp(16), 0, ViewListUtils.toIntDp(16), 0);
            layout.addView(input, inputParams);

            OpenTextAppearance appearance = question.getAppearance();
            switch (appearance) {
                case TEXT_FIELD: {
                    input.addTextWatcher(this);
                    if (getQuestion() instanceof TextQuestion) {
                        String text = ((TextQuestion)getQuestion()).getValue();
                        // A null stored value leaves the field as it is.
                        if (text != null) {
                            input.setText(text);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return layout;
        }
    }

    public TextQuestionView(Context ctx, TextQuestion question) {
        super(ctx, question);
        Intrinsics.checkParameterIsNotNull(question, "question");
        input = new TextFieldView(ctx, null, 0, 6);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        // The full text replaces the stored value on every change, so clearing the field stores an
        // empty string rather than null.
        String value = s.toString();
        if (getQuestion() instanceof TextQuestion) {
            ((TextQuestion)getQuestion()).setValue(value);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void focusInput() {
        input.requestFocus();
    }
}
