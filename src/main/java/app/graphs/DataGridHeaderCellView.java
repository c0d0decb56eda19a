/*
 * Builds a column header cell: one centered text of up to two lines on the shared header
 * background, whose label and weight depend on the header cell type. Labels come from the column
 * config or from the header data, run through the model's formatter with either the header's own
 * format or the column's. Container size queries read the model, with height taken from its offset
 * field and converted from dp.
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
import app.reporting.sheet.Dimens;
import app.sheet.datagrid.DataGridColumnItem;
import app.util.AndroidHelpers;
import ui.cell.CellContainer;
import util.DpUtils;

import com.brabelia.horizonapp.R;

@SuppressLint("ViewConstructor")
public final class DataGridHeaderCellView extends FrameLayout implements CellContainer {
    public final DataGridColumnItem model;

    public DataGridHeaderCellView(Context context, DataGridColumnItem model) {
        super(context);
        this.model = model;

        // Headers use the factory's fixed background color rather than a per-cell color.
        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.ALL_HALF, BorderDrawableFactory.backgroundColor));

        TextView view = new TextView(context);

        String label;
        // The label source depends on the header cell type. LIST_NOT_ANSWERED shares the
        // not-answered label, and TOTAL and LIST_TOTALS show the total label.
        switch (model.columnHeaderData.getCellType()) {
            case LIST_TOTALS:
            case TOTAL:
                label = model.columnConfig.getTotalLabel();
                break;
            case LIST_NOT_ANSWERED:
            case NOT_ANSWERED:
                label = model.columnConfig.getNotAnsweredLabel();
                break;
            case EMPTY:
                // EMPTY prefers the column's own label and falls back to its empty label when that
                // label is an empty string.
                label = model.columnConfig.getLabel().length() > 0 ? model.columnConfig.getLabel() : model.columnConfig.getEmptyLabel();
                break;
            case GROUP:
                if (model.columnConfig.getFormat().length() == 0) {
                    // Without a column format, a group header is formatted with the format carried
                    // in its own header data.
                    label = model.formatter.format(model.columnHeaderData.getFormat(), model.columnHeaderData.getLabel());
                    break;
                }
                // with a column format set, the label is built like the default case
            default:
                // An empty header label skips formatting and shows the column label as it is.
                label = model.columnHeaderData.getLabel().length() > 0
                        ? model.formatter.format(model.columnConfig.getFormat(), model.columnHeaderData.getLabel())
                        : model.columnConfig.getLabel();
                break;
        }
        view.setText(label);

        int textAppearance;
        // Only TOTAL and LIST_TOTALS (the total labels) are bold.
        switch (model.columnHeaderData.getCellType()) {
            case TOTAL:
            case LIST_TOTALS:
                textAppearance = R.style.DS_Typo_Body2_Bold;
                break;
            default:
                textAppearance = R.style.DS_Typo_Body2;
                break;
        }
        view.setTextAppearance(textAppearance);
        AndroidHelpers.applyAutoSizeText(view);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Equal spacing on both sides keeps the centered text centered in the cell.
        int margin = Dimens.INSTANCE.SMALL_SPACING;
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        addView(view, params);
    }

    @Override
    public float getCellHeight() {
        // Header height is the model's offset value, in dp.
        return model.offset;
    }

    @Override
    public float getCellWidth() {
        return model.width;
    }

    @Override
    public float getCellWidthWeight() {
        return model.widthScale;
    }

    @Override
    public int getLayoutParamHeight() {
        return DpUtils.dpToPx(getCellHeight());
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }
}
