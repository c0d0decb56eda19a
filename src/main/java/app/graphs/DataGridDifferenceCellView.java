/*
 * Builds a grid cell that stacks the formatted value, with a trend icon beside it, over an
 * optional secondary value, all end-aligned on the model's background color. The icon comes from
 * the model's trend lookup on the parsed difference value, falling back to significance. Size and
 * weight queries from the cell container come straight from the model, with height converted from
 * dp to pixels.
 */
package app.graphs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.BorderRadiusMode;
import app.reporting.sheet.Dimens;
import app.sheet.datagrid.DataGridCellItem;
import app.util.AndroidHelpers;
import kotlin.text.StringsKt;
import ui.cell.CellContainer;
import util.ChartUtilsKt;
import util.DpUtils;
import util.ViewListUtils;
import util.ViewUtil;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.SheetValue;
import com.brabelia.horizonapp.generated.sheets.SheetValueKey;

@SuppressLint("ViewConstructor")
public final class DataGridDifferenceCellView extends LinearLayout implements CellContainer {
    /**
     * These are the icon's width and height and its gap from the label; the secondary line's end
     * margin adds both so its text ends where the label does.
     */
    public static final int iconSize = ViewListUtils.toIntDp(14);
    public static final int iconMargin = ViewListUtils.toIntDp(4);

    public final DataGridCellItem model;

    public DataGridDifferenceCellView(Context context, DataGridCellItem model) {
        super(context);
        this.model = model;

        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.ALL_HALF, model.getBackgroundColor()));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout labelContainer = new LinearLayout(context);
        labelContainer.setOrientation(HORIZONTAL);

        TextView labelView = new TextView(context);
        labelView.setText(model.getValueText(true));
        labelView.setTextAppearance(R.style.DS_Typo_Body2);
        AndroidHelpers.applyAutoSizeText(labelView);
        labelView.setMaxLines(1);
        labelView.setTextColor(model.getValueColor());
        labelView.setGravity(Gravity.END);
        // Zero width with weight 1 lets the label take whatever width the icon leaves, so a long
        // value cannot push the icon out of the row.
        LayoutParams labelParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        labelParams.weight = 1;
        labelParams.gravity = Gravity.CENTER_VERTICAL;
        labelContainer.addView(labelView, labelParams);

        ImageView iconView = new ImageView(context);
        ViewUtil.setImageTintRes(iconView, R.color.ds_icon);

        // the trend icon follows the difference value, or the significance when there is no difference
        SheetValue differenceData = model.cellData.getValueMap().get(SheetValueKey.DIFFERENCE.getRaw());
        // toFloatOrNull gives null for a missing or non-numeric value, such as an empty or text
        // entry, and that sends control to the significance branch.
        Float difference = differenceData != null && differenceData.getValue() != null
                ? StringsKt.toFloatOrNull(differenceData.getValue())
                : null;
        Integer trendIconRes;
        if (difference != null) {
            trendIconRes = model.getTrendIcon(difference);
        } else {
            SheetValue significanceData = model.cellData.getValueMap().get(SheetValueKey.SIGNIFICANCE.getRaw());
            Float significance = significanceData != null && significanceData.getValue() != null
                    ? StringsKt.toFloatOrNull(significanceData.getValue())
                    : null;
            trendIconRes = significance != null ? model.getTrendIcon(significance) : null;
        }

        // When neither value parses, no image is set, but the icon view is still added at full
        // size, so the label sits where it does in cells with an icon.
        if(trendIconRes != null)
            iconView.setImageResource(trendIconRes);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginStart(iconMargin);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        labelContainer.addView(iconView, iconParams);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        int margin = Dimens.INSTANCE.SMALL_SPACING;
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        addView(labelContainer, params);

        String secondaryValue = model.getExtraValue();
        // The secondary line is added only for a non-empty extra value; otherwise the cell holds
        // just the label row.
        if (secondaryValue.length()>0) {

            TextView diffView = new TextView(context);
            diffView.setText(secondaryValue);
            diffView.setTextAppearance(R.style.DS_Typo_Body2);
            AndroidHelpers.applyAutoSizeText(diffView);
            diffView.setMaxLines(1);
            diffView.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor());
            diffView.setGravity(Gravity.END);
            LayoutParams params_ = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params_.gravity = Gravity.CENTER_VERTICAL;
            params_.setMarginStart(margin);
            // Example: with margin m, the label ends m + iconMargin + iconSize from the edge, and
            // this margin puts the secondary text's end at that same point.
            params_.setMarginEnd(margin + iconSize + iconMargin);
            addView(diffView, params_);
        }
    }

    @Override
    public float getCellHeight() {
        return model.height;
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
    public int getLayoutParamHeight() {
        // Model height is in dp, and this converts it to pixels for layout params.
        return DpUtils.dpToPx(getCellHeight());
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }
}
