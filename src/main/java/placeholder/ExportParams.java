/*
 * An immutable bundle of export arguments that the caller builds once and the worker reads field
 * by field.
 */
package placeholder;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;

import java.util.Map;

/**
 * What the export dialog hands the "EXPORT" worker through WorkStash: the dashboard to export, the
 * file name (the widget's selector), the runtime set to export with (null: the dashboard's own)
 * and the widget's export parameters.
 */
public final class ExportParams {
    /**
     * A plain long, so a dashboard id is always present, unlike the nullable runtime set.
     */
    public final long dashboardId;
    public final String fileName;
    public final RuntimeSetCdl runtimeSet;
    /**
     * The map is kept by reference, so changes the caller makes after construction show up here.
     */
    public final Map<String, String> filters;

    public ExportParams(long dashboardId, String fileName, RuntimeSetCdl runtimeSet, Map<String, String> filters) {
        this.dashboardId = dashboardId;
        this.fileName = fileName;
        this.runtimeSet = runtimeSet;
        this.filters = filters;
    }
}
