package app.dashboard.widget;

import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

/**
 * Widget view base class that is hosted by a {@link WidgetHost}.
 */
public abstract class BaseWidgetComponent<ModelStruct extends WidgetCdl, StateStruct extends BaseWidgetState> extends WidgetViewHolder2<ModelStruct, StateStruct> {

    /**
     * No member uses the type parameters; the host is passed straight to WidgetViewHolder2.
     */
    public BaseWidgetComponent(WidgetHost host) {
        super(host);
    }
}
