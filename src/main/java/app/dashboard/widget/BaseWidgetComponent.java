package app.dashboard.widget;

import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

/**
 * Widget view base class that is hosted by a {@link WidgetHost}.
 */
public abstract class BaseWidgetComponent<ModelStruct extends WidgetCdl, StateStruct extends BaseWidgetState> extends WidgetViewHolder2 {

    /**
     * No member uses the type parameters; the host is passed straight to WidgetViewHolder2.
     */
    public BaseWidgetComponent(WidgetHost host) {
        super(host);
        this.host = host;
    }

    /** The host this view was built with; views read the dashboard's formatters from it. */
    public final WidgetHost host;
}
