/*
 * Widget state for key drivers. It keeps the definition and a QuadrantStateService that the view
 * and renderer read when building quadrants. It builds each data request from the definition's
 * entity id, selector and type and from the config's spread, limit and mode settings. Data changes
 * trigger no extra work here.
 */
package app.reporting.keydrivers;

import com.brabelia.horizonapp.generated.keydrivers.KeyDriversConfig;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetCdl;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import java.util.ArrayList;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;

import state.QuadrantStateService;

import formatter.FormatterRegistry;

public final class KeyDriversWidgetController extends DataWidgetState {

    /**
     * Belongs to this controller rather than to a view, so expanded states written by the view
     * survive rebuilds of the quadrant layouts.
     */
    public final QuadrantStateService selectionState = new QuadrantStateService(1);

    public final KeyDriversWidgetCdl definition;

    public KeyDriversWidgetController(KeyDriversWidgetCdl definition, FormatterRegistry formatterRegistry) {
        super(definition, formatterRegistry, new WidgetStateOptions(false, true, false, null, 13));
        this.definition = definition;
    }

    @Override
    public WidgetRequest createRequest() {
        KeyDriversConfig config = ((KeyDriversWidgetCdl) definition).getConfig();
        // Both ArrayList arguments are passed empty on every request.
        return new KeyDriversWidgetRequest(((KeyDriversWidgetCdl) definition).getEntityId(), new ArrayList(), ((KeyDriversWidgetCdl) definition).getSelector(), new ArrayList(), ((KeyDriversWidgetCdl) definition).getType(), config.getShowOnlySpread(), config.getSatisfactionLimit(), config.getImportanceLimit(), config.getSpreadMode());
    }

    @Override
    public void onDataChanged(WidgetData prevData, WidgetData data) {
    }
}
