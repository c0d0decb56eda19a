/*
 * Widget state for drop-off data that, on each data change, derives one bar range per item, which
 * the bar animator plays from the old percentage to the new one.
 */
package ui.dropoff;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;

import com.brabelia.horizonapp.generated.dropoffs.DropOffData;
import com.brabelia.horizonapp.generated.dropoffs.DropOffWidgetCdl;
import com.brabelia.horizonapp.generated.dropoffs.DropOffWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;

import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class DropOffViewModel extends DataWidgetState {
    @Override
    public void onDataChanged(WidgetData previousData, WidgetData currentData) {
        DropOffWidgetData previous = (DropOffWidgetData) previousData;
        DropOffWidgetData data = (DropOffWidgetData) currentData;
        // A null current payload keeps the ranges already stored.
        if (data != null) {
            ArrayList<BarRange> answer = new ArrayList<>();
            int i = 0;
            for (DropOffData item : data.getDataSet()) {
                int i2 = i++;
                DropOffData prevItem = previous == null ? null : CollectionsKt.getOrNull(previous.getDataSet(), i2);
                Float value = null;
                Float startValue = prevItem == null ? null : prevItem.getPercent();
                if (startValue != null) {
                    value = startValue / 100;
                }

                float endValue = item.getPercent() / 100;
                answer.add(new BarRange(value, endValue));
            }
            this.ranges = answer;
        }
    }

    /**
     * Starts empty, so the animator updates no bars before the first data change.
     */
    public List<BarRange> ranges = EmptyList.INSTANCE;

    public DropOffViewModel(DropOffWidgetCdl dropOffWidgetCdl, FormatterRegistry formatters) {
        super(dropOffWidgetCdl, formatters, new WidgetStateOptions(false, false, false, StateFactory.INSTANCE, 7));
    }
}
