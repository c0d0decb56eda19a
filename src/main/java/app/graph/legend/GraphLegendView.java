package app.graph.legend;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;

import java.util.List;

import app.graph.view.GraphService;
import util.ViewListUtils;

/**
 * Vertical legend beside a graph: one row per item, a color indicator and the label. Each row is
 * tagged with its position, so taps select the series through GraphLegend; rows other than the
 * selected one are dimmed while a series is selected.
 */
public final class GraphLegendView extends GraphLegend {

    public GraphLegendView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void bindLegend(GraphService service, List<? extends GraphLegendItem> items) {
        removeAllViews();
        int position = 0;
        for (GraphLegendItem item : items) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTag(position++);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
            View indicator = new View(getContext());
            indicator.setBackground(LegendStyle.createIndicatorDrawable(parseColor(item.getColor())));
            LayoutParams indicatorParams = new LayoutParams(LegendStyle.indicatorWidth, ViewListUtils.toIntDp(16));
            indicatorParams.rightMargin = ViewListUtils.toIntDp(8);
            row.addView(indicator, indicatorParams);
            TextView label = new TextView(getContext());
            label.setTextAppearance(R.style.DS_Typo_Body2);
            label.setText(item.getLabel());
            row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = ViewListUtils.toIntDp(8);
            addView(row, rowParams);
        }
        onSelectionChanged(service, getSelectedIndex());
    }

    @Override
    public void onSelectionChanged(GraphService service, int selectedIndex) {
        super.onSelectionChanged(service, selectedIndex);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(selectedIndex < 0 || selectedIndex == i ? 1.0f : 0.25f);
        }
    }

    @Override
    public void onClick(View clicked) {
        super.onClick(clicked);
        onSelectionChanged(getService(), getSelectedIndex());
    }

    @Override
    public int getLegendWidthForShare() {
        return getMeasuredWidth();
    }

    /** #RRGGBBAA, as the graph config writes colors, or #RRGGBB; black when empty or unreadable. */
    private static int parseColor(String rgba) {
        try {
            String color = rgba.trim();
            if (color.length() == 9) {
                color = "#" + color.substring(7) + color.substring(1, 7);
            }
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
