/*
 * Shows a table cell's value as a one-line, centered title. The text style is chosen from the
 * config's font size, and the text and background colors are taken from the model. The
 * CellContainer methods pass the model's width, scale and height through and ask for MATCH_PARENT
 * height.
 */
package app.sheets.cells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.FontSizeType;
import com.brabelia.horizonapp.generated.sheets.TableCellConfig;

import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.BorderRadiusMode;
import app.reporting.sheet.Dimens;
import app.table.TableCellModel;
import app.util.AndroidHelpers;
import ui.cell.CellContainer;

@SuppressLint("ViewConstructor")
public final class TitleCellView extends FrameLayout implements CellContainer
{
    public final TableCellModel model;

    public TitleCellView(Context context, TableCellModel model)
    {
        super(context);

        this.model = model;

        // Unlike the other cells, the background color comes from the model rather than from the
        // factory's shared backgroundColor.
        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.BOTTOM, model.getBackgroundColor()));

        TextView titleText = new TextView(context);

        titleText.setText(model.getValueText(true));

        // The cast requires a TableCellConfig, and fontSize must be non-null, because a switch on
        // a null enum throws NullPointerException.
        FontSizeType fontSize = ((TableCellConfig) model.cellConfig).getFontSize();
        int appearance;

        // LARGE maps to H4, MEDIUM to Body1 Bold, and any other value falls back to Body2 Bold.
        switch (fontSize) {
            case LARGE:
                appearance = R.style.DS_Typo_H4;
                break;
            case MEDIUM:
                appearance = R.style.DS_Typo_Body1_Bold;
                break;
            default:
                appearance = R.style.DS_Typo_Body2_Bold;
        }

        titleText.setTextAppearance(appearance);
        // This is set after setTextAppearance because a text appearance may set its own color,
        // which would otherwise replace the model's color.
        titleText.setTextColor(model.getValueColor());

        AndroidHelpers.applyAutoSizeText(titleText);
        // The title is limited to a single line and auto-sized, so a long title shrinks rather
        // than wrapping.
        titleText.setMaxLines(1);
        // Gravity centers the text inside the TextView, and the frame gravity below centers the
        // TextView inside the cell.
        titleText.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        p.gravity = Gravity.CENTER;

        p.setMarginStart(Dimens.INSTANCE.SMALL_SPACING);
        p.setMarginEnd(Dimens.INSTANCE.SMALL_SPACING);
        p.topMargin = Dimens.INSTANCE.SMALL_SPACING;
        p.bottomMargin = Dimens.INSTANCE.SMALL_SPACING;

        addView(titleText, p);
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
