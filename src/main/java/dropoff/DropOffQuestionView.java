/*
 * Inflates a drop-off question layout into this LinearLayout, looks up its five child views into
 * one binding holder, and fills them from a DropOffData record when bind is called. The
 * constructor either completes the binding or throws, so bind always finds it set. Bind writes the
 * formatted percentage, the respondent count, an optional bar color and a styled "id: text" label.
 */
package dropoff;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dropoffs.DropOffData;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

import app.ui.views.WidgetHost;

import androidx.viewbinding.ViewBindings;

import formatter.FormatterRegistry;

import util.ChartUtilsKt;

import util.Strings;

import kotlin.jvm.internal.Intrinsics;

/**
 * A view showing one drop-off question with its percentage, respondent count and bar.
 */
public final class DropOffQuestionView extends LinearLayout {
    /**
     * Holds the inflated root and the bar, container and three labels; it is assigned only when
     * every child lookup succeeds.
     */
    public final WidgetHost binding;

    /**
     * Constructs a new DropOffQuestionView with the specified parameters.
     *
     * @param context the context in which the view is running
     */
    public DropOffQuestionView(Context context) {
        super(context);
        // Inflated with attachToRoot false, so the next line adds it as this view's only child.
        View root = LayoutInflater.from(context).inflate(R.layout.ui_drop_off_question, this, false);
        addView(root);

        // Each step sets missingId to the view about to be looked up, so the exception below names
        // the first absent one; for example, if lblCount is absent, missingId is R.id.lblCount.
        int missingId = R.id.barView;
        BarMetricView barView = (BarMetricView) ViewBindings.findChildViewById(root, R.id.barView);
        if (barView != null) {
            missingId = R.id.layContainer;
            LinearLayout layContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layContainer);
            if (layContainer != null) {
                missingId = R.id.lblCount;
                TextView lblCount = (TextView) ViewBindings.findChildViewById(root, R.id.lblCount);
                if (lblCount != null) {
                    missingId = R.id.lblPercent;
                    TextView lblPercent = (TextView) ViewBindings.findChildViewById(root, R.id.lblPercent);
                    if (lblPercent != null) {
                        missingId = R.id.lblQuestionInfo;
                        TextView lblQuestionInfo = (TextView) ViewBindings.findChildViewById(root, R.id.lblQuestionInfo);
                        if (lblQuestionInfo != null) {
                            binding = new WidgetHost((LinearLayout) root, barView, layContainer, lblCount, lblPercent, lblQuestionInfo);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the message uses the resource
        // name, not the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Binds the specified drop off data to the view using the specified formatting parameters.
     *
     * @param info           the drop off data
     * @param valueFormat    the format for the drop off percentage
     * @param colorFormat    the format for the bar color
     * @param formatterStore the registry of data formatters
     */
    public final void bind(DropOffData info, String valueFormat, String colorFormat, FormatterRegistry formatterStore) {
        // Each parameter is checked before any view changes, so a null argument throws and leaves
        // the labels as they were.
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(valueFormat, "valueFormat");
        Intrinsics.checkNotNullParameter(colorFormat, "colorFormat");
        Intrinsics.checkNotNullParameter(formatterStore, "formatterStore");

        ((TextView) this.binding.lblPercent).setText(formatterStore.format(valueFormat, info.getPercent()));
        ((TextView) this.binding.lblCount).setText(info.getCount() + " " + ChartUtilsKt.wrapIndex(R.string.widget_drop_off_respondents).getString2());
        // An empty colorFormat skips the bar color, so the bar keeps whatever fill it already had;
        // otherwise the percent is scaled to a fraction, for example 45 becomes 0.45.
        if (colorFormat.length() > 0) {
            ((BarMetricView) this.binding.barView).setFillColor(FormatterRegistry.colorForDefaults(formatterStore, colorFormat, info.getPercent() / 100.0f, 1.0F, 0.0F, 0, false, 56));
        }

        String questionId = info.getQuestionId();
        String questionText = info.getQuestionText();
        // For id "Q3" and text "Age" this builds "Q3: Age", length 7.
        SpannableString text = new SpannableString(Strings.concat(questionId, ": ", questionText));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the bold style and 12dp size cover only the
        // id, indices 0 to 2 in the example.
        text.setSpan(new TextAppearanceSpan(getContext(), R.style.DS_Typo_Body2_Bold), 0, questionId.length(), 33);
        text.setSpan(new AbsoluteSizeSpan(12, true), 0, questionId.length(), 33);
        // With empty text the string is just "Q3: ", so the second style is skipped rather than
        // applied to the trailing space alone.
        if (questionText.length() > 0) {
            // Starts one past the id, at the space, and runs to the end; in the example that is
            // indices 3 to 7, so the colon at index 2 gets neither span.
            text.setSpan(new TextAppearanceSpan(getContext(), R.style.DS_Typo_Body2), questionId.length() + 1, text.length(), 33);
            text.setSpan(new AbsoluteSizeSpan(12, true), questionId.length() + 1, text.length(), 33);
        }
        ((TextView) this.binding.lblQuestionInfo).setText(text);
    }
}
