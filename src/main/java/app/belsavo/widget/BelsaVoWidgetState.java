/*
 * Holds the state for the survey metrics widget. It passes the widget definition, the formatter
 * registry and a fixed set of WidgetStateOptions up to DataWidgetState.
 */
package app.belsavo.widget;

import com.brabelia.horizonapp.generated.belsavo.BelsaVoWidgetCdl;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;

import formatter.FormatterRegistry;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;

public final class BelsaVoWidgetState extends DataWidgetState {

    public BelsaVoWidgetState(BelsaVoWidgetCdl definition, FormatterRegistry formatters) {
        super(definition, formatters, new WidgetStateOptions(false, false, false, null, 15));
    }

    @Override
    public void onDataChanged(WidgetData existingData, WidgetData data) {
        // Only verifies that both payloads are survey metrics data
        BelsaVoWidgetData existing = (BelsaVoWidgetData) existingData;
        BelsaVoWidgetData updated = (BelsaVoWidgetData) data;
    }
}
