/*
 * View holder that renders key-drivers data as a vertical LinearLayout of quadrants built by
 * KeyDriversQuadrantBuilder. When the controller holds no data it shows the base no-data view
 * instead. No quadrant listener is passed, so this holder gets no expand callbacks.
 */
package app.reporting.keydrivers;

import android.view.View;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetCdl;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetData;

import app.dashboard.widget.BaseWidgetView;
import app.dashboard.widget.WidgetViewHolder;

import app.ui.fragments.MultiStateWidgetParts;

public final class KeyDriversWidgetRenderer extends WidgetViewHolder<KeyDriversWidgetCdl, KeyDriversWidgetController> {
    public KeyDriversWidgetRenderer(MultiStateWidgetParts multiStateHolder) {
        super(multiStateHolder);
    }

    @Override
    public View createContentView() {
        KeyDriversWidgetData keyDriversWidgetData = (KeyDriversWidgetData) ((KeyDriversWidgetController) widgetState).data;
        if (keyDriversWidgetData == null) {
            return BaseWidgetView.createNoDataView$default(this, null, 1, null);
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        // 1 is vertical, so quadrants stack top to bottom.
        linearLayout.setOrientation(1);
        KeyDriversQuadrantBuilder.INSTANCE.populateQuadrants(getContext(), linearLayout, keyDriversWidgetData, ((KeyDriversWidgetController) widgetState).selectionState, ((KeyDriversWidgetCdl) widgetModel).getConfig(), null);
        return linearLayout;
    }

    @Override
    public void refresh() {
        // Both branches end in layoutContent, so the null check does not change what refresh does.
        if (((KeyDriversWidgetData) ((KeyDriversWidgetController) widgetState).data) == null) {
            layoutContent();
            return;
        }
        layoutContent();
    }
}
