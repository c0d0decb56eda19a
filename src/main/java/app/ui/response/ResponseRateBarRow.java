/*
 * Builds one row view by inflating a bar-row layout and binding its guideline, title label, value
 * label and bar view into a BarMetricBinding; construction fails when any of them is absent.
 */
package app.ui.response;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

import app.ui.views.BarMetricBinding;
import util.ProtoUtilKt;
import util.ViewListUtils;

public final class ResponseRateBarRow
        extends LinearLayout {
    public static final ResponseRateBarRow Companion = null;
    public static final float ROW_HEIGHT = ViewListUtils.toFloatDp(30);
    public final BarMetricBinding binding;

    public ResponseRateBarRow(@NonNull Context context) {
        super(context);
        // Inflated without attaching so the root can be added explicitly as the only child of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_response_rate_bar_row, this, false);
        addView(view);
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names exactly that id.
        int i = R.id.guideline;
        Guideline guideline = (Guideline) ProtoUtilKt.findChildView(view, R.id.guideline);
        if (guideline != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            i = R.id.lblTitle;
            TextView lblTitle = (TextView) ProtoUtilKt.findChildView(view, R.id.lblTitle);
            if (lblTitle != null) {
                i = R.id.lblValue;
                TextView lblValue = (TextView) ProtoUtilKt.findChildView(view, R.id.lblValue);
                if (lblValue != null) {
                    i = R.id.responseRateBar;
                    BarMetricView responseRateBar = (BarMetricView) ProtoUtilKt.findChildView(view, R.id.responseRateBar);
                    if (responseRateBar != null) {
                        // The inflated root is a ConstraintLayout and is passed twice, once as the
                        // binding root and once in a second slot.
                        this.binding = new BarMetricBinding(root, guideline, root, lblTitle, lblValue, responseRateBar);
                        return;
                    }
                }
            }
        }

        // Reached only when a child lookup failed; binding stays unset and construction aborts.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public BarMetricBinding getBinding() {
        return binding;
    }
}
