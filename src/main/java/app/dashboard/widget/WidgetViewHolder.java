package app.dashboard.widget;

import app.ui.fragments.MultiStateWidgetParts;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

/**
 * Widget view typed by its model and state.
 */
public abstract class WidgetViewHolder<ModelStruct extends WidgetCdl, StateStruct extends BaseWidgetState> extends BaseWidgetView {

    /**
     * The binding is read in BaseWidgetView; the type parameters add no members here.
     */
    public WidgetViewHolder(MultiStateWidgetParts binding) {
        super(binding);
    }
}
