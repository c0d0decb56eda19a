package app.dashboard.widget;

import app.ui.fragments.MultiStateWidgetParts;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

/**
 * Widget view typed by its model and state.
 */
public abstract class WidgetViewHolder<ModelStruct extends WidgetCdl, StateStruct extends BaseWidgetState> extends BaseWidgetView {

    /**
     * The binding is read in BaseWidgetView; its model and state are kept here under their types.
     */
    public WidgetViewHolder(MultiStateWidgetParts binding) {
        super(binding);
        this.widgetModel = (ModelStruct) super.widgetModel;
        this.widgetState = (StateStruct) super.widgetState;
    }

    // BaseWidgetView's model and state under the types the view was made for.
    public final ModelStruct widgetModel;
    public final StateStruct widgetState;
}
