/*
 * Animates the bars of a quotas widget from each range's start toward its end. onBind stores the
 * widget's tables container, createAnimator builds one 0→1 ValueAnimator, and each onUpdate sets
 * the fill ratio of every table bar and row bar from that progress. onBind must run before updates
 * arrive; otherwise the container is null and every frame is skipped. Tables are matched to
 * viewState.tableSummaries by child index, and rows are matched to rowSummaries entries by index.
 */
package app.sheets.chart;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.animation.AbstractWidgetAnimator;
import app.chips.QuotasTableRowView;
import app.chips.QuotasTableView;
import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

import delegates.DelegateHolder;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import util.ChartUtilsKt;
import util.ViewUtilsKt;

public final class BarChartTransition extends AbstractWidgetAnimator {
    /**
     * Holds the tables container stored by onBind and read in onUpdate through properties[0]; it
     * starts as null.
     */
    public final DelegateHolder containerProperty = new DelegateHolder(null);
    /**
     * Property reference used as the key for the DelegateHolder's get and set calls.
     */
    public static final KProperty[] properties = new KProperty[]{new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BarChartTransition.class), "layTablesContainer", "getLayTablesContainer()Landroid/view/ViewGroup;")};

    @Override
    public void onBind(WidgetViewHolder2 viewHolder, BaseWidgetState widgetState) {
        // The casts require the view holder to be a QuotasWidgetView whose tableContainer is a
        // LinearLayout.
        QuotasWidgetView widgetView = (QuotasWidgetView) viewHolder;
        LinearLayout tablesContainer = (LinearLayout) widgetView.getBinding().tableContainer;
        this.containerProperty.setValue(properties[0], tablesContainer);
    }

    @Override
    public void onUpdate(ValueAnimator animation, Object progress) {
        // Animator progress, boxed as a Float running from 0 to 1.
        float p = (Float) progress;
        QuotasWidgetViewModel viewState = (QuotasWidgetViewModel) this.widgetState;
        // widgetState comes from the base class; if there is no state yet, the frame is skipped.
        if (viewState == null) {
            return;
        }
        ViewGroup container = (ViewGroup) this.containerProperty.getValue(properties[0]);
        if (container == null) {
            return;
        }

        int tableIndex = 0;
        for (ValueRange tableRange : viewState.tableSummaries) {
            // Child views line up with summaries by index: a missing child or one that is not a
            // QuotasTableView is skipped, and tableIndex still advances so later tables keep their
            // match.
            View tableView = container.getChildAt(tableIndex);
            if (tableView != null && tableView instanceof QuotasTableView) {
                // rowSummaries may be shorter than tableSummaries; a table with no entry animates
                // no rows.
                List rows = CollectionsKt.getOrNull(viewState.rowSummaries, tableIndex);
                if (rows == null) {
                    rows = EmptyList.INSTANCE;
                }

                ArrayList<Float> rowStats = new ArrayList<>();

                for (ValueRange row : (List<ValueRange>) rows) {
                    // The fill is start + progress × span, clamped to start + span. For example,
                    // start 0.2 and span 0.6 at progress 0.5 gives 0.5, and the value never goes
                    // past 0.8.
                    float td = p * row.span + row.start;
                    float val = row.start + row.span;
                    if (td > val) {
                        td = val;
                    }
                    rowStats.add(Float.valueOf(td));
                }

                QuotasTableView table = (QuotasTableView) tableView;
                // The table's own bar uses the same interpolation and clamp as its rows.
                float v2 = p * tableRange.span + tableRange.start;
                float tableEnd = tableRange.start + tableRange.span;
                if (v2 > tableEnd) {
                    v2 = tableEnd;
                }
                BarMetricView tableBar = table.binding.barAchieved;
                // The new ratio only shows after invalidate triggers a redraw.
                tableBar.fillRatio = v2;
                tableBar.invalidate();

                int rowIndex = 0;
                for (Float rowValue : rowStats) {
                    // Row views in layRows match rowStats by index; children that are missing or
                    // of another type are skipped.
                    View rowView = table.binding.layRows.getChildAt(rowIndex);
                    if (rowView != null && rowView instanceof QuotasTableRowView) {
                        BarMetricView rowBar = (BarMetricView) ((QuotasTableRowView) rowView).binding.barStats;
                        rowBar.fillRatio = rowValue.floatValue();
                        rowBar.invalidate();
                    }
                    rowIndex++;
                }
            }
            tableIndex++;
        }
    }

    @Override
    public Animator createAnimator() {
        AnimatorSet set = new AnimatorSet();
        Animator[] animators = new Animator[1];
        // The set holds just this one animator; its duration comes from the
        // motion_widget_transition integer resource, and listeners are registered on this object
        // so onUpdate receives each frame's progress.
        ValueAnimator it = ValueAnimator.ofFloat(0.0F, 1.0F);
        ViewUtilsKt.addAllListeners(it, this);
        it.setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_widget_transition).getInteger2());
        animators[0] = it;
        set.playSequentially(animators);
        return set;
    }

    /**
     * No work is needed at the start or end, because every frame already sets the absolute fill
     * values.
     */
    @Override
    public void onStarted(Animator animation) {
    }

    @Override
    public void onFinished(Animator animation) {
    }

}
