/*
 * Holds one data-grid cell's configuration and data and derives what its views show: which view
 * class to use, raw or formatted value text, the trend icon, extra and target values, and the
 * background and value colours. The views built in createView receive this item and read these
 * getters. Colours follow a fixed order: rows whose config id is "__target__" first, then a colour
 * formatter applied to the numeric value against the target, then a literal colour string, then a
 * theme resource. Colour strings in #RRGGBBAA form are reordered before parsing, and strings that
 * cannot be parsed keep the default.
 */
package app.sheet.datagrid;

import android.content.Context;
import android.graphics.Color;

import app.graphs.DataGridChartCellView;
import app.graphs.DataGridDifferenceCellView;
import app.graphs.DataGridLabelCellView;
import app.sheet.SheetCell;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.sheets.DataGridCellConfig;
import com.brabelia.horizonapp.generated.sheets.DataGridCellType;
import com.brabelia.horizonapp.generated.sheets.DataGridChartConfig;
import com.brabelia.horizonapp.generated.sheets.DataGridRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetCellConfig;
import com.brabelia.horizonapp.generated.sheets.SheetCellData;
import com.brabelia.horizonapp.generated.sheets.SheetRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowContentData;
import com.brabelia.horizonapp.generated.sheets.SheetRowData;
import com.brabelia.horizonapp.generated.sheets.SheetValue;
import com.brabelia.horizonapp.generated.sheets.SheetValueKey;

import formatter.FormatterRegistry;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import ui.cell.CellContainer;

import util.ChartUtilsKt;

public final class DataGridCellItem extends SheetCell {
    public DataGridCellItem(SheetRowConfig sheetRowConfig, SheetRowData sheetRowData, SheetRowContentData sheetRowContentData, SheetCellConfig sheetCellConfig, SheetCellData sheetCellData, FormatterRegistry formatterRegistry, String str) {
        super(sheetRowConfig, sheetRowData, sheetRowContentData, sheetCellConfig, sheetCellData, formatterRegistry, str);
    }

    @Override
    public CellContainer createView(Context context) {
        CellContainer cellContainer;
        DataGridCellType cellType = ((DataGridCellConfig) this.cellConfig).getCellType();
        switch (cellType) {
            case TREND:
                cellContainer = new DataGridDifferenceCellView(context, this);
                break;
            case MICROCHART:
                cellContainer = new DataGridChartCellView(context, this);
                break;
            default:
                cellContainer = new DataGridLabelCellView(context, this);
                break;
        }
        return cellContainer;
    }

    /**
     * Background order: a "__target__" row uses its row's background string. Otherwise a non-empty
     * background formatter colours the raw value, provided it parses as a float. Otherwise a
     * non-empty literal cell colour is used, and last the ds_background theme colour.
     */
    public final int getBackgroundColor() {
        DataGridCellConfig dataGridCellConfig = (DataGridCellConfig) this.cellConfig;
        DataGridRowConfig dataGridRowConfig = (DataGridRowConfig) this.rowConfig;
        if (Intrinsics.areEqual(dataGridRowConfig.getConfigId(), "__target__")) {
            String backgroundColor = dataGridRowConfig.getBackgroundColor();
            // The theme default survives when the string is empty or Color.parseColor throws.
            int b = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
            Intrinsics.checkNotNullParameter(backgroundColor, "rgba");
            try {
                if (!(backgroundColor.length() == 0)) {
                    String obj = StringsKt.trim((CharSequence) backgroundColor).toString();
                    // #RRGGBBAA is reordered to Android's #AARRGGBB
                    if (obj.length() == 9) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('#');
                        char charAt = obj.charAt(7);
                        char charAt2 = obj.charAt(8);
                        // Characters 1 to 6 are the RGB part and 7 to 8 the alpha. For "#11223380"
                        // the result is "#80112233", with alpha first as Color.parseColor expects.
                        String substring = obj.substring(1, 7);
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                        sb.append(charAt);
                        sb.append(charAt2);
                        sb.append(substring);
                        obj = sb.toString();
                    }
                    b = Color.parseColor(obj);
                }
            } catch (Exception unused) {
            }
            return b;
        }
        if (dataGridCellConfig.getBackgroundColorFormatter().length() > 0) {
            // Parses the unformatted value text. If it is not a number, this branch is skipped and
            // the literal colour or the default applies.
            Float floatOrNull = StringsKt.toFloatOrNull(getValueText(false));
            if (floatOrNull != null) {
                float floatValue = floatOrNull.floatValue();
                Float targetValue = getTargetValue();
                // With no target the value is compared with itself. For example, value 12 and a
                // missing target pass 12 and 12 to colorForDefaults.
                return FormatterRegistry.colorForDefaults(this.formatterStore, dataGridCellConfig.getBackgroundColorFormatter(), floatValue, targetValue != null ? targetValue.floatValue() : floatValue, 0.0f, 0, false, 56);
            }
        }
        // A literal cell colour is parsed with the same reordering and fallback as the row colour
        // above.
        if (dataGridCellConfig.getBackgroundColor().length() > 0) {
            String backgroundColor2 = dataGridCellConfig.getBackgroundColor();
            int b2 = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
            Intrinsics.checkNotNullParameter(backgroundColor2, "rgba");
            try {
                if (!(backgroundColor2.length() == 0)) {
                    String obj = StringsKt.trim((CharSequence) backgroundColor2).toString();
                    if (obj.length() == 9) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('#');
                        char charAt = obj.charAt(7);
                        char charAt2 = obj.charAt(8);
                        String substring = obj.substring(1, 7);
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                        sb.append(charAt);
                        sb.append(charAt2);
                        sb.append(substring);
                        obj = sb.toString();
                    }
                    b2 = Color.parseColor(obj);
                }
            } catch (Exception unused) {
            }
            return b2;
        }
        // Reached when there is no target row, no usable formatter and no literal colour.
        return ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
    }

    public final DataGridChartConfig getChartConfig() {
        return ((DataGridCellConfig) this.cellConfig).getChartConfig();
    }

    public final GraphDataSet getChartData() {
        return this.cellData.getChartData();
    }

    /**
     * Formats the EXTRA_VALUE entry with the extra-value format. A missing entry yields an empty
     * string and no formatting happens.
     */
    public final String getExtraValue() {
        SheetValue sheetValue = (SheetValue) this.cellData.getValueMap().get(SheetValueKey.EXTRA_VALUE.getRaw());
        if (sheetValue == null) {
            return "";
        }
        return this.formatterStore.format(((DataGridCellConfig) this.cellConfig).getExtraValueFormat(), sheetValue.getValue());
    }

    /**
     * Returns the TARGET entry as a float. It gives null when the entry is missing, has a null
     * value, or its text is not a number, and the colour getters then use the cell's own value in
     * its place.
     */
    public final Float getTargetValue() {
        SheetValue sheetValue = (SheetValue) this.cellData.getValueMap().get(SheetValueKey.TARGET.getRaw());
        if (sheetValue == null) {
            return null;
        }
        String value = sheetValue.getValue();
        if (value != null) {
            return StringsKt.toFloatOrNull(value);
        }
        return null;
    }

    /**
     * Maps the sign of a difference to an arrow drawable: negative points down and positive points
     * up. Zero, including -0.0f, which compares equal to 0.0f, gets the dash icon.
     */
    public final Integer getTrendIcon(float f) {
        int icon;
        if (f < 0.0f) {
            icon = R.drawable.ic_baseline_arrow_downward_24;
        } else if (f > 0.0f) {
            icon = R.drawable.ic_baseline_arrow_upward_24;
        } else {
            // NaN has no icon
            if (!(f == 0.0f)) {
                return null;
            }
            icon = R.drawable.ic_baseline_remove_24;
        }
        return Integer.valueOf(icon);
    }

    /**
     * Follows the same order as getBackgroundColor, with two differences. A "__target__" row
     * always gets ds_basePrimary without parsing any string, and every fallback is ds_basePrimary
     * rather than ds_background.
     */
    public final int getValueColor() {
        DataGridCellConfig dataGridCellConfig = (DataGridCellConfig) this.cellConfig;
        if (Intrinsics.areEqual(((DataGridRowConfig) this.rowConfig).getConfigId(), "__target__")) {
            return ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor();
        }
        if (dataGridCellConfig.getValueColorFormatter().length() > 0) {
            Float floatOrNull = StringsKt.toFloatOrNull(getValueText(false));
            if (floatOrNull != null) {
                float floatValue = floatOrNull.floatValue();
                Float targetValue = getTargetValue();
                return FormatterRegistry.colorForDefaults(this.formatterStore, dataGridCellConfig.getValueColorFormatter(), floatValue, targetValue != null ? targetValue.floatValue() : floatValue, 0.0f, 0, false, 56);
            }
        }
        if (dataGridCellConfig.getValueColor().length() > 0) {
            String valueColor = dataGridCellConfig.getValueColor();
            int b = ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor();
            Intrinsics.checkNotNullParameter(valueColor, "rgba");
            try {
                if (!(valueColor.length() == 0)) {
                    String obj = StringsKt.trim((CharSequence) valueColor).toString();
                    if (obj.length() == 9) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('#');
                        char charAt = obj.charAt(7);
                        char charAt2 = obj.charAt(8);
                        String substring = obj.substring(1, 7);
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                        sb.append(charAt);
                        sb.append(charAt2);
                        sb.append(substring);
                        obj = sb.toString();
                    }
                    b = Color.parseColor(obj);
                }
            } catch (Exception unused) {
            }
            return b;
        }
        return ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor();
    }

    /**
     * ROW_PERCENTAGE and COLUMN_PERCENTAGE cells read the PERCENT entry and all other types read
     * VALUE. Passing true formats the text with the value format for display. Passing false
     * returns the raw string that the colour getters parse as a float.
     */
    public final String getValueText(boolean z) {
        DataGridCellConfig dataGridCellConfig = (DataGridCellConfig) this.cellConfig;
        DataGridCellType cellType = dataGridCellConfig.getCellType();
        SheetValueKey key;
        switch (cellType) {
            case ROW_PERCENTAGE:
            case COLUMN_PERCENTAGE:
                key = SheetValueKey.PERCENT;
                break;
            default:
                key = SheetValueKey.VALUE;
                break;
        }
        SheetValue sheetValue = (SheetValue) this.cellData.getValueMap().get(key.getRaw());
        // A missing entry gives "", which never parses as a float, so formatter-based colours are
        // skipped for such cells.
        if (sheetValue == null) {
            return "";
        }
        return z ? this.formatterStore.format(dataGridCellConfig.getValueFormat(), sheetValue.getValue()) : sheetValue.getValue();
    }
}
