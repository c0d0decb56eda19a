package app.datagrid3;

import com.brabelia.horizonapp.generated.sheets.DataGridDrillDownRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A data grid's drill-down requests and the expanded state of its drilled rows, kept by the grid's
 * view model for as long as the grid is shown.
 */
public final class DrillDownRequestStore {
    /** The root requests by drill-down key; buildRequest resends them to drill all the way. */
    public final Map<String, DataGridDrillDownRequest> values = new LinkedHashMap<>();
    /** Every request by its own key, so that a child's request finds its parent's. */
    public final Map<String, DataGridDrillDownRequest> requests = new LinkedHashMap<>();
    /** Whether each drilled row shows its children; a key with no entry counts as expanded. */
    public final Map<String, Boolean> expandedStates = new LinkedHashMap<>();
}
