/*
 * Shows a read-only question as one full-width block of text: the constructor fills it from the
 * question's text, styles it as body text and adds it with toIntDp(24) start and end margins.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.ui.questions.InfoQuestion;

import kotlin.jvm.internal.Intrinsics;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class InfoQuestionView extends BaseLayout {
    public InfoQuestionView(Context ctx, InfoQuestion question) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(question, "question");
        setOrientation(VERTICAL);

        TextView infoView = new TextView(ctx);
        infoView.setText(question.getText().get());
        infoView.setTextAppearance(R.style.DS_Typo_Body1);
        int m = ViewListUtils.toIntDp(24);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(m, 0, m, 0);
        addView(infoView, params);
    }
}
