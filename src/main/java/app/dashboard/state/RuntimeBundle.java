/*
 * Immutable holder that pairs a RuntimeSetCdl with a DataGridRuntimeCdl, so both travel together
 * as one value through public final fields.
 */
package app.dashboard.state;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridRuntimeCdl;

public final class RuntimeBundle {

    public final RuntimeSetCdl runtimeSet;
    public final DataGridRuntimeCdl dataGrid;

    public RuntimeBundle(RuntimeSetCdl runtimeSet, DataGridRuntimeCdl dataGrid) {
        this.runtimeSet = runtimeSet;
        this.dataGrid = dataGrid;
    }
}
