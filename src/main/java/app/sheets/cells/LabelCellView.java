/*
 * Shows a column's label as a header cell, reading the text from TableColumnModel.config rather
 * than from a cell value. The text is drawn in the secondary base color, auto-sized and capped at
 * two lines. Its alignment follows the column's table cell type. Unlike the value cells, it
 * reports a fixed pixel height converted from model.height and uses widthScale as its width
 * weight.
 */
package app.sheets.cells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.SheetCellConfig;
import com.brabelia.horizonapp.generated.sheets.TableCellConfig;
import com.brabelia.horizonapp.generated.sheets.TableCellType;

import app.reporting.sheet.Dimens;
import app.table.TableColumnModel;
import app.util.AndroidHelpers;
import ui.cell.CellContainer;
import util.DpUtils;
import util.ChartUtilsKt;

@SuppressLint("ViewConstructor")
public final class LabelCellView extends FrameLayout implements CellContainer
{
    public final TableColumnModel model;

    public LabelCellView(Context context, TableColumnModel model)
    {
        super(context);

        this.model = model;

        TextView labelText = new TextView(context);

        labelText.setText(model.config.getLabel());
        labelText.setTextAppearance(R.style.DS_Typo_Body2);
        // The label color is resolved from the ds_baseSecondary color resource.
        labelText.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor());

        SheetCellConfig cellConfig = model.config.getCellConfig();
        // A config that is null or not a TableCellConfig yields a null cellType, and that case
        // falls back to start alignment below.
        TableCellConfig tableCellConfig = cellConfig instanceof TableCellConfig ? (TableCellConfig) cellConfig : null;
        TableCellType cellType = tableCellConfig == null ? null : tableCellConfig.getCellType();
        int align;
        // A missing type, RESPONSE and LINK align to the start, matching the start-aligned content
        // of those columns' cells; every other type is centered.
        if (cellType == null) align = Gravity.START;
        else switch (cellType)
        {
            case RESPONSE:
            case LINK:
                align = Gravity.START;
                break;
            default:
                align = Gravity.CENTER;
        }
        labelText.setGravity(align);

        // Auto-size is applied together with a two-line cap, so long labels shrink within at most
        // two lines.
        AndroidHelpers.applyAutoSizeText(labelText);
        labelText.setMaxLines(2);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The text sits centered in the frame and keeps SMALL_SPACING at both sides.
        p.gravity = Gravity.CENTER;
        p.setMarginStart(Dimens.INSTANCE.SMALL_SPACING);
        p.setMarginEnd(Dimens.INSTANCE.SMALL_SPACING);

        addView(labelText, p);
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public int getLayoutParamHeight() {
        // Treats model.height as dp and converts it to pixels, so the label row gets a fixed
        // height instead of stretching to its parent.
        return DpUtils.dpToPx(getCellHeight());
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
    public float getCellHeight() {
        return model.height;
    }
}
