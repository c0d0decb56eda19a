/*
 * Builds a data grid value cell as a vertical stack: the formatted value in the model's value
 * color and, when present, an extra value in the secondary base color. Both texts are end-aligned
 * and vertically centered on the model's background. Container size queries are answered from the
 * model's height, width and scale, with the height converted from dp to pixels.
 */
package app.graphs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.BorderRadiusMode;
import app.reporting.sheet.Dimens;
import app.sheet.datagrid.DataGridCellItem;
import app.util.AndroidHelpers;
import ui.cell.CellContainer;
import util.ChartUtilsKt;
import util.DpUtils;

import com.brabelia.horizonapp.R;

@SuppressLint("ViewConstructor")
public final class DataGridLabelCellView extends LinearLayout implements CellContainer {
    public final DataGridCellItem model;

    public DataGridLabelCellView(Context context, DataGridCellItem model) {
        super(context);
        this.model = model;

        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.ALL_HALF, model.getBackgroundColor()));
        setOrientation(VERTICAL);
        // Center-vertical gravity keeps one or two text lines centered together within the cell
        // height.
        setGravity(Gravity.CENTER_VERTICAL);

        TextView labelView = new TextView(context);
        labelView.setText(model.getValueText(true));
        labelView.setTextAppearance(R.style.DS_Typo_Body2);
        AndroidHelpers.applyAutoSizeText(labelView);
        labelView.setMaxLines(1);
        labelView.setTextColor(model.getValueColor());
        labelView.setGravity(Gravity.END);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        int margin = Dimens.INSTANCE.SMALL_SPACING;
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        addView(labelView, params);

        String extraLabelValue = model.getExtraValue();
        // With an empty extra value the cell holds only the value text, centered vertically.
        if (extraLabelValue.length()>0) {

            TextView extraLabelView = new TextView(context);
            extraLabelView.setText(extraLabelValue);
            extraLabelView.setTextAppearance(R.style.DS_Typo_Body2);
            AndroidHelpers.applyAutoSizeText(extraLabelView);
            extraLabelView.setMaxLines(1);
            // The extra value's color comes from the secondary base color resource, independent of
            // the model's value color.
            extraLabelView.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor());
            extraLabelView.setGravity(Gravity.END);
            LayoutParams params_ = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params_.gravity = Gravity.CENTER_VERTICAL;
            params_.setMarginStart(margin);
            // No icon space is reserved here, so both texts share the same end margin.
            params_.setMarginEnd(margin);
            addView(extraLabelView, params_);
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
        // Model height is in dp and is converted to pixels here.
        return DpUtils.dpToPx(getCellHeight());
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }
}
