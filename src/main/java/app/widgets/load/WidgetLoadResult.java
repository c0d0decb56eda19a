/*
 * Holds the result of loading one page of widgets: the page number, widget data keyed by string,
 * the runtime set and any exception raised. It passes a null Status2 to StatusResult and stores
 * the map and runtime set as given.
 */
package app.widgets.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.status.Status2;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;

import java.util.Map;

import app.status.StatusResult;

public final class WidgetLoadResult extends StatusResult {

    public final int page;

    @NonNull
    public final Map<String, WidgetData> widgetData;

    @NonNull
    public final RuntimeSetCdl runtimeSet;

    @Nullable
    public final Exception error;

    public WidgetLoadResult(int page, @Nullable Map<String, ? extends WidgetData> widgetData, @Nullable RuntimeSetCdl runtimeSet, @Nullable Exception error) {
        super((Status2) null);
        this.page = page;
        this.widgetData = (Map<String, WidgetData>)widgetData;
        this.runtimeSet = runtimeSet;
        this.error = error;
    }
}
