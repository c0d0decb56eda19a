/*
 * Turns a headline widget's configuration into a data request for the dashboard widget framework.
 * createRequest walks the model's config list in order and adds one tile request per entry, so the
 * targets line up by position with the configs. Only infographic tile configs pass on their type,
 * subtype, max, rows, columns and precision. onDataChanged checks that the new data is non-null
 * and does nothing else with it. The constructor sets fixed state options when it hands the model
 * and formatters to the base class.
 */
package app.headlines;

import com.brabelia.horizonapp.generated.headlines.HeadlineConfig;
import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicTileConfig;
import com.brabelia.horizonapp.generated.headlines.HeadlineTileRequestConfig;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetCdl;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetData;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;

public final class HeadlineWidget extends DataWidgetState<HeadlineWidgetCdl, HeadlineWidgetData> {
    @Override
    public WidgetRequest createRequest() {
        List targets = new ArrayList();
        for (HeadlineConfig headlineConfig : ((HeadlineWidgetCdl) model).getConfigs()) {
            if (headlineConfig instanceof HeadlineInfographicTileConfig) {
                HeadlineInfographicTileConfig headlineInfographicTileConfig = (HeadlineInfographicTileConfig) headlineConfig;
                targets.add(new HeadlineTileRequestConfig(headlineConfig.getType(), headlineInfographicTileConfig.getSubType(), Integer.valueOf(headlineInfographicTileConfig.getMax()), headlineInfographicTileConfig.getRows(), headlineInfographicTileConfig.getColumns(), headlineInfographicTileConfig.getPrecision()));
            } else {
                // Configs that are not infographic tiles still get an empty placeholder, so the
                // list keeps exactly one target per config, in config order.
                targets.add(new HeadlineTileRequestConfig());
            }
        }
        // The two empty lists are new on every call, and the selector and type come straight from
        // the model.
        return new HeadlineWidgetRequest(this.entityId, new ArrayList(), ((HeadlineWidgetCdl) model).getSelector(), new ArrayList(), ((HeadlineWidgetCdl) model).getType(), targets);
    }

    /**
     * Fails fast on null new data and does no other work, so a data change leaves the widget state
     * as it is.
     */
    @Override
    public void onDataChanged(HeadlineWidgetData widgetData, HeadlineWidgetData data) {
        HeadlineWidgetData oldData = (HeadlineWidgetData) widgetData;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((HeadlineWidgetData) data, "data");
    }

    public HeadlineWidget(HeadlineWidgetCdl headlineWidgetCdl, FormatterRegistry formatters) {
        super(headlineWidgetCdl, formatters, new WidgetStateOptions(false, false, false, null, 15));
    }
}
