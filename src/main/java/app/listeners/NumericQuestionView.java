/*
 * Shows a numeric text field for a NumericQuestion and writes each edit back to the question. The
 * field is created in the constructor and placed by createContent. This view is registered as the
 * field's text watcher, and any stored value is loaded, only when the appearance is NUMERIC_FIELD.
 * onTextChanged then parses the text and stores the number, and the base onShow calls focusInput,
 * which focuses the field.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.brabelia.mobilesdk.ui.NumericAppearance;
import com.brabelia.mobilesdk.ui.questions.NumericQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class NumericQuestionView extends QuestionView implements TextWatcher {
    public final TextFieldView input;

    @Override
    public View createContent() {
        Question current = this.getQuestion();
        NumericQuestion question = current instanceof NumericQuestion ? (NumericQuestion)current : null;
        if (question == null) {
            return new View(this.getContext());
        } else {
            LinearLayout layout = new LinearLayout(this.getContext());
            layout.setOrientation(1);
            // The number input type and the margins are applied for every appearance, before the
            // switch.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1, -2);
            inputParams.setMargins(ViewListUtils.toIntDp(16), 0, ViewListUtils.toIntDp(16), 0);
            layout.addView(input, inputParams);

            NumericAppearance appearance = question.getApperance();
            switch (appearance) {
                case NUMERIC_FIELD: {
                    input.setVisibility(View.VISIBLE);
                    input.addTextWatcher(this);

                    if (getQuestion() instanceof NumericQuestion) {
                        String text = ((NumericQuestion)getQuestion()).getValue();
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

    public NumericQuestionView(Context ctx, NumericQuestion question) {
        super(ctx, question);
        Intrinsics.checkParameterIsNotNull(question, "question");
        // The field is built once here and is final; createContent only configures this same
        // instance and attaches it.
        input = new TextFieldView(ctx, null, 0, 6);
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The cast relies on the question being a NumericQuestion, which the constructor's
        // parameter type guarantees.
        NumericQuestion question = (NumericQuestion)getQuestion();
        String text = String.valueOf(sequence);
        // Whole numbers are stored as Integer, other numbers as Double, anything else clears the value
        if (StringsKt.toIntOrNull(text) != null) {
            question.setValue(Integer.valueOf(Integer.parseInt(text)));
        } else if (StringsKt.toDoubleOrNull(text) != null) {
            question.setValue(Double.valueOf(Double.parseDouble(text)));
        } else {
            question.setValue((Integer) null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable sequence) {
    }

    @Override
    public void focusInput() {
        input.requestFocus();
    }
}
