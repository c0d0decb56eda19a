/*
 * A ConstraintLayout row that inflates a bar row layout, gathers its bar, guideline and title
 * views into a BarChartBinding, and lets callers change the title, bar value and bar color through
 * updateRow. The constructor must find all three child views or it throws, so binding is set
 * whenever construction succeeds.
 */
package app.bar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

import app.ui.views.BarChartBinding;

import kotlin.jvm.internal.Intrinsics;

import util.ProtoUtilKt;
import util.ViewListUtils;

public final class SurveyResponseBarRow extends ConstraintLayout {
    public static final float ROW_SPACING = ViewListUtils.toFloatDp(16);
    public final BarChartBinding binding;

    public SurveyResponseBarRow(Context context) {
        super(context);

        // Inflated without attaching, so the root can be added explicitly as this row's child on
        // the next line.
        var rootView = LayoutInflater.from(context).inflate((int)R.layout.ui_contact_survey_response_bar_row, this, false);
        addView(rootView);

        // missingId always holds the ID of the view about to be looked up, so a null lookup
        // reports exactly that view; e.g. a found bar but missing guideline reports
        // R.id.guideline.
        var missingId = R.id.barView;
        var barView = (BarMetricView) ProtoUtilKt.findChildView(rootView, R.id.barView);
        if (barView != null) {
            missingId = R.id.guideline;
            var guideline = (Guideline) ProtoUtilKt.findChildView(rootView, (int)R.id.guideline);
            if (guideline != null) {
                missingId = R.id.lblTitle;
                var lblTitle = (TextView) ProtoUtilKt.findChildView(rootView, (int)R.id.lblTitle) ;
                if (lblTitle != null) {
                    this.binding = new BarChartBinding((ConstraintLayout) rootView, barView, guideline, lblTitle);
                    return;
                }

            }
        }


        var resourceName = rootView.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The number is shown as text through String.valueOf, e.g. 42 becomes "42"; the color goes to
     * the bar's fill paint, and invalidate makes the bar redraw with it.
     */
    public final void updateRow(String label, int value, int color) {
        Intrinsics.checkNotNullParameter(label, "title");

        this.binding.valueLabel.setText(label);
        this.binding.barMetric.setValue(String.valueOf(value));
        var barMetric = this.binding.barMetric;
         barMetric.fillPaint.setColor(color);
         barMetric.invalidate();
    }


    public final BarChartBinding getBinding() {
        return this.binding;
    }
}
