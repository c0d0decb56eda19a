/*
 * Builds a KPI tile from an inflated layout holding four labels (gap, gap value, title and value)
 * and wraps them in a WidgetHost binding. The constructor must find all four labels or it throws
 * an exception naming the missing one. setupSkeleton later restyles the same labels as loading
 * placeholders: each gets a skeleton background, a matching text colour and a width capped by the
 * caller's maxWidth.
 */
package com.brabelia.horizonapp.reporting.widgets.kpi.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import app.ui.views.WidgetHost;

import app.bar.BarColors;

import util.ViewListUtils;
import androidx.viewbinding.ViewBindings;

public final class KpiTile extends ConstraintLayout {
    public final WidgetHost binding;

    public KpiTile(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_kpi_tile, this, false);
        addView(view);
        ConstraintLayout layout = (ConstraintLayout) view;
        // missingId tracks the view being looked up, so a failed lookup reports that view's
        // resource name; with lblGap and lblGapValue present but lblTitle absent, the message
        // names lblTitle.
        int missingId = R.id.lblGap;
        TextView gapView = (TextView) ViewBindings.findChildViewById(view, R.id.lblGap);
        if (gapView != null) {
            missingId = R.id.lblGapValue;
            TextView gapValueView = (TextView) ViewBindings.findChildViewById(view, R.id.lblGapValue);
            if (gapValueView != null) {
                missingId = R.id.lblTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.lblTitle);
                if (titleView != null) {
                    missingId = R.id.lblValue;
                    TextView valueView = (TextView) ViewBindings.findChildViewById(view, R.id.lblValue);
                    if (valueView != null) {
                        this.binding = new WidgetHost(layout, layout, gapView, gapValueView, titleView, valueView);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * maxWidth is in pixels and works as an upper bound: each capped label takes the smaller of
     * maxWidth and its own dp size converted to pixels.
     */
    public final void setupSkeleton(int maxWidth) {
        WidgetHost widgetHost = this.binding;
        ((TextView) widgetHost.titleLabel).setBackgroundResource(R.drawable.bg_skeleton2);
        TextView textView = (TextView) widgetHost.titleLabel;
        BarColors.applyTextColor(R.color.ds_skeleton2, textView);
        TextView textView2 = (TextView) widgetHost.titleLabel;
        // The title bar is min(maxWidth, 100dp); on a screen where 100dp is 300px, maxWidth 250
        // gives 250px and maxWidth 400 gives 300px.
        textView2.getLayoutParams().width = maxWidth < ViewListUtils.toIntDp(100) ? maxWidth : ViewListUtils.toIntDp(100);
        ((TextView) widgetHost.valueLabel).setBackgroundResource(R.drawable.bg_skeleton2);
        TextView textView3 = (TextView) widgetHost.valueLabel;
        BarColors.applyTextColor(R.color.ds_skeleton2, textView3);
        TextView textView4 = (TextView) widgetHost.valueLabel;
        textView4.getLayoutParams().width = maxWidth < ViewListUtils.toIntDp(64) ? maxWidth : ViewListUtils.toIntDp(64);
        ((TextView) widgetHost.gapLabel).setBackgroundResource(R.drawable.bg_skeleton1);
        TextView textView5 = (TextView) widgetHost.gapLabel;
        BarColors.applyTextColor(R.color.ds_skeleton1, textView5);
        TextView textView6 = (TextView) widgetHost.gapLabel;
        // The condition is written with >= but still yields the minimum of maxWidth and 60dp; at
        // exactly 60dp both branches give the same width.
        textView6.getLayoutParams().width = maxWidth >= ViewListUtils.toIntDp(60) ? ViewListUtils.toIntDp(60) : maxWidth;
        ((TextView) widgetHost.gapValueLabel).setBackgroundResource(R.drawable.bg_skeleton1);
        // The gap value bar ends up a fixed 20dp wide and, unlike the other three, is not capped
        // by maxWidth.
        TextView textView7 = (TextView) widgetHost.gapValueLabel;
        BarColors.applyTextColor(R.color.ds_skeleton1, textView7);
        ((TextView) widgetHost.gapValueLabel).getLayoutParams().width = ViewListUtils.toIntDp(20);
    }
}
