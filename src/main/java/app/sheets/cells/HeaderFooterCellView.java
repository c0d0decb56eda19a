/*
 * Builds a table cell that stacks three formatted text rows from one TableCellModel: a bold
 * header, a comment body and a caption-style footer. Each row's text comes from model.formatValue
 * with its own SheetValueKey and the matching format from the cell's TableCellConfig. The
 * constructor does all the work, and the views are added in order, so the vertical layout shows
 * header, comment and footer from top to bottom. The CellContainer methods pass the model's width,
 * scale and height through, and ask for MATCH_PARENT height so the cell fills its row.
 */
package app.sheets.cells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.SheetValueKey;
import com.brabelia.horizonapp.generated.sheets.TableCellConfig;

import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.BorderRadiusMode;
import app.reporting.sheet.Dimens;
import app.table.TableCellModel;
import ui.cell.CellContainer;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class HeaderFooterCellView extends LinearLayout implements CellContainer
{
    /**
     * 4 dp, converted to pixels once when the class loads; used as the inner gap above the comment
     * and the footer, while the outer top and bottom edges use SMALL_SPACING.
     */
    public static final int spacing = ViewListUtils.toIntDp(4);
    public final TableCellModel model;

    public HeaderFooterCellView(Context context, TableCellModel model)
    {
        super(context);

        this.model = model;

        // The background has its bottom corners rounded and uses the factory's shared background
        // color.
        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.BOTTOM, BorderDrawableFactory.backgroundColor));
        setOrientation(VERTICAL);

        {
            TextView headerText = new TextView(context);

            // The cast requires model.cellConfig to be a TableCellConfig; any other type throws
            // ClassCastException while the view is being constructed.
            headerText.setText(model.formatValue(
                    SheetValueKey.HEADER,
                    ((TableCellConfig) model.cellConfig).getHeaderFormat(),
                    true
            ));
            headerText.setTextAppearance(R.style.DS_Typo_Body2_Bold);
            headerText.setEllipsize(TextUtils.TruncateAt.END);
            // The header is capped at two lines with a trailing ellipsis, so a long header cannot
            // push the comment and footer out of the cell.
            headerText.setMaxLines(2);

            LinearLayout.LayoutParams p = createParams();

            // Only the header gets SMALL_SPACING on top and only the footer gets it at the bottom,
            // which gives outer padding while the gaps between rows use spacing.
            p.topMargin = Dimens.INSTANCE.SMALL_SPACING;

            addView(headerText, p);
        }

        {
            TextView commentText = new TextView(context);

            commentText.setText(model.formatValue(
                    SheetValueKey.COMMENT,
                    ((TableCellConfig) model.cellConfig).getCommentFormat(),
                    true
            ));
            commentText.setTextAppearance(R.style.DS_Typo_Body2);
            commentText.setEllipsize(TextUtils.TruncateAt.END);
            // The comment's line limit comes from the config, unlike the fixed two-line limit of
            // the header and the footer.
            commentText.setMaxLines(((TableCellConfig) model.cellConfig).getLines());

            LinearLayout.LayoutParams p = createParams();

            p.topMargin = spacing;

            addView(commentText, p);
        }

        int footerTop = spacing;

        {
            TextView footerText = new TextView(context);

            footerText.setText(model.formatValue(
                    SheetValueKey.FOOTER,
                    ((TableCellConfig) model.cellConfig).getFooterFormat(),
                    true
            ));
            footerText.setTextAppearance(R.style.DS_Typo_Caption);
            footerText.setMaxLines(2);
            footerText.setEllipsize(TextUtils.TruncateAt.END);

            LinearLayout.LayoutParams p = createParams();

            p.topMargin = footerTop;
            p.bottomMargin = Dimens.INSTANCE.SMALL_SPACING;

            addView(footerText, p);
        }
    }

    /**
     * Returns fresh params for each row: full width, wrap-content height, vertically centered,
     * with SMALL_SPACING at start and end. A new object is made on each call, so a caller can set
     * its own top or bottom margin without changing the other rows.
     */
    public final LinearLayout.LayoutParams createParams()
    {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        p.gravity = Gravity.CENTER_VERTICAL;
        p.setMarginStart(Dimens.INSTANCE.SMALL_SPACING);
        p.setMarginEnd(Dimens.INSTANCE.SMALL_SPACING);

        return p;
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public int getLayoutParamHeight() {
        // MATCH_PARENT lets the parent's row height decide the cell height instead of the height
        // of the stacked text.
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
