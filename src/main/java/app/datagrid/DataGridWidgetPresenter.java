/*
 * Widget state for a data grid that hands incoming data to its own DataGridWidgetViewModel and
 * asks that view model to build the data request.
 */
package app.datagrid;

import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.datagrid3.DataGridWidgetViewModel;
import formatter.FormatterRegistry;

public final class DataGridWidgetPresenter extends DataWidgetState {
    public final DataGridWidgetViewModel viewModel;

    public DataGridWidgetPresenter(DataGridWidgetCdl widgetCdl, FormatterRegistry formatters) {
        super(widgetCdl, formatters, new WidgetStateOptions(false, false, true, null, 10));
        this.viewModel = new DataGridWidgetViewModel(widgetCdl, formatters);
    }

    @Override
    public void onDataChanged(WidgetData oldData, WidgetData newData) {
        // Only newData is used. It is cast to DataGridWidgetData, so any other WidgetData subtype
        // throws ClassCastException.
        this.viewModel.loadData(((DataGridWidgetData)newData).getDataSet());
    }

    @Override
    public WidgetRequest createRequest() {
        return this.viewModel.buildRequest("", false, true);
    }

}
