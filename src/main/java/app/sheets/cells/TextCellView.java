/*
 * Shows a table cell's value as a single line of text, up to two lines long, on a background with
 * rounded bottom corners. The text comes from model.getValueText(true), is auto-sized and sits
 * vertically centered with SMALL_SPACING on all four sides. The CellContainer methods pass the
 * model's width, scale and height through and ask for MATCH_PARENT height so the cell fills its
 * row.
 */
package app.sheets.cells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;

import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.BorderRadiusMode;
import app.reporting.sheet.Dimens;
import app.table.TableCellModel;
import app.util.AndroidHelpers;
import ui.cell.CellContainer;

@SuppressLint("ViewConstructor")
public final class TextCellView extends FrameLayout implements CellContainer
{
    public final TableCellModel model;

    public TextCellView(Context context, TableCellModel model)
    {
        super(context);

        this.model = model;

        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.BOTTOM, BorderDrawableFactory.backgroundColor));

        TextView valueText = new TextView(context);

        valueText.setText(model.getValueText(true));
        valueText.setTextAppearance(R.style.DS_Typo_Body2);

        // Auto-sizing combined with the two-line cap lets long values shrink to fit instead of
        // growing the cell.
        AndroidHelpers.applyAutoSizeText(valueText);
        valueText.setMaxLines(2);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Vertical centering keeps the text in the middle of the cell when the parent makes the
        // row taller than the text.
        p.gravity = Gravity.CENTER_VERTICAL;
        p.setMarginStart(Dimens.INSTANCE.SMALL_SPACING);
        p.setMarginEnd(Dimens.INSTANCE.SMALL_SPACING);
        p.topMargin = Dimens.INSTANCE.SMALL_SPACING;
        p.bottomMargin = Dimens.INSTANCE.SMALL_SPACING;

        addView(valueText, p);
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public int getLayoutParamHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public float getCellWidth() {
        return model.width;
    }

    @Override
    public float getCellWidthWeight() {
        return model.scale;
    }

    @Override
    public float getCellHeight() {
        return model.height;
    }
}
