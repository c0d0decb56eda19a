/*
 * Builds the key-drivers widget body into a given container, with one KeyDriversQuadrantLayout per
 * quadrant of the data set. Each quadrant gets the config title and color at its index, the shared
 * axis titles, its remembered expanded state from the QuadrantStateService, and the listener. A
 * caption with the config warning text follows when the data set has insignificant drivers. The
 * shared INSTANCE holds no state, so callers supply every input on each call.
 */
package app.reporting.keydrivers;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversConfig;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversData;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetData;

import util.ViewListUtils;
import util.ChartUtilsKt;

import java.util.List;

import state.QuadrantStateService;

import app.quadrant.KeyDriversQuadrantLayout;

public final class KeyDriversQuadrantBuilder {
    public static final KeyDriversQuadrantBuilder INSTANCE = new KeyDriversQuadrantBuilder();

    public final void populateQuadrants(Context context, LinearLayout layContainer, KeyDriversWidgetData widgetData, QuadrantStateService service, KeyDriversConfig config, KeyDriversQuadrantLayout.QuadrantLayoutListener listener) {
        KeyDriversData dataSet = widgetData.getDataSet();
        List<String> quadrantColors = config.getQuadrantColors();
        List<String> quadrantTitles = config.getQuadrantTitles();
        String xAxisTitle = config.getXAxisTitle();
        String yAxisTitle = config.getYAxisTitle();
        int index = 0;
        // Quadrant i reads quadrantTitles.get(i) and quadrantColors.get(i), so both lists need at
        // least as many entries as there are quadrants, or get throws IndexOutOfBoundsException.
        for (Object obj : dataSet.getQuadrants()) {
            int nextIndex = index + 1;
            List list = (List) obj;
            int bottomMargin = ViewListUtils.toIntDp(0);
            // The first quadrant gets an 8 dp top margin, every later one 12 dp.
            int topMargin = index == 0 ? ViewListUtils.toIntDp(8) : ViewListUtils.toIntDp(12);
            KeyDriversQuadrantLayout keyDriversQuadrantLayout = new KeyDriversQuadrantLayout(context, null, 0, 6);
            // A quadrant with no stored state starts collapsed.
            Boolean expanded = (Boolean) service.expandedStates.get(index);
            keyDriversQuadrantLayout.update(quadrantTitles.get(index), quadrantColors.get(index), list, xAxisTitle, yAxisTitle, expanded == null ? false : expanded.booleanValue());
            keyDriversQuadrantLayout.setListener(listener);
            keyDriversQuadrantLayout.setQuadrantId(index);
            // Most quadrants get the bottom border and 12 dp bottom padding. Without insignificant
            // drivers, quadrants from index 3 on get a 16 dp bottom margin instead. With four
            // quadrants and no warning, only the last one ends with margin rather than a border,
            // since no caption follows it.
            if (index < 3 || dataSet.getHasInsignificantDrivers()) {
                keyDriversQuadrantLayout.setBackground(ChartUtilsKt.wrapIndex(R.drawable.bg_border_bottom).getDrawable());
                keyDriversQuadrantLayout.setPadding(0, 0, 0, ViewListUtils.toIntDp(12));
            } else {
                bottomMargin = ViewListUtils.toIntDp(16);
            }
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, with 16 dp side margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(ViewListUtils.toIntDp(16), topMargin, ViewListUtils.toIntDp(16), bottomMargin);
            layContainer.addView(keyDriversQuadrantLayout, layoutParams);
            index = nextIndex;
        }
        if (dataSet.getHasInsignificantDrivers()) {
            TextView textView = new TextView(context);
            textView.setText(config.getWarningText());
            textView.setTextAppearance(R.style.DS_Typo_Caption);
            textView.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor());
            // The caption uses the same full width and 16 dp sides, with 8 dp above and 16 dp
            // below.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams2.setMargins(ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(8), ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(16));
            textView.setLayoutParams(layoutParams2);
            layContainer.addView(textView, layoutParams2);
        }
    }
}
