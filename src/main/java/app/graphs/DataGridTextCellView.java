/*
 * Builds a plain row header cell holding one label of up to two lines, indented by the model and
 * set on the model's background color. Its size queries read the same size, offset and ratio
 * fields as the drill-down row header.
 */
package app.graphs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.BorderRadiusMode;
import app.datagrid3.DimensionConstants;
import app.sheet.datagrid.DataGridRowHeaderItem;
import app.util.AndroidHelpers;
import ui.cell.CellContainer;
import util.DpUtils;

@SuppressLint("ViewConstructor")
public final class DataGridTextCellView extends FrameLayout implements CellContainer {
    public final DataGridRowHeaderItem model;

    public DataGridTextCellView(Context context, DataGridRowHeaderItem model) {
        super(context);
        this.model = model;

        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.ALL_HALF, model.getBackgroundColorInt()));
        TextView view = new TextView(context);
        view.setText(model.getLabel());
        view.setTextAppearance(model.getTextStyle());
        AndroidHelpers.applyAutoSizeText(view);
        view.setMaxLines(2);

        // Without a model value color, the text keeps the color from its text appearance.
        Integer valueColor = model.getValueColor();
        if (valueColor != null) {
            view.setTextColor(valueColor);
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        int indent = model.getIndent();
        // Using the indent as the start margin shifts deeper rows' labels further in, while the
        // end keeps only the minimum spacing.
        params.setMarginStart(indent);
        int margin = DimensionConstants.instance.minSpacing;
        params.setMarginEnd(margin);
        addView(view, params);
    }

    @Override
    public float getCellHeight() {
        return model.size;
    }

    @Override
    public float getCellWidth() {
        return model.offset;
    }

    @Override
    public float getCellWidthWeight() {
        return model.ratio;
    }

    @Override
    public int getLayoutParamHeight() {
        // Converts the model size, in dp, to pixels.
        return DpUtils.dpToPx(getCellHeight());
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }
}
