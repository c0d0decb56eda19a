/*
 * Wraps one table cell's configuration and data. It picks the cell view by cell type and reads the
 * VALUE and TARGET entries from the cell's value map. It formats or parses those entries and
 * derives text and background colors by comparing value with target. Every accessor casts
 * cellConfig to TableCellConfig, so a cell built with any other config type throws
 * ClassCastException.
 */
package app.table;

import android.content.Context;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.SheetCellConfig;
import com.brabelia.horizonapp.generated.sheets.SheetCellData;
import com.brabelia.horizonapp.generated.sheets.SheetRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowContentData;
import com.brabelia.horizonapp.generated.sheets.SheetRowData;
import com.brabelia.horizonapp.generated.sheets.SheetValue;
import com.brabelia.horizonapp.generated.sheets.SheetValueKey;
import com.brabelia.horizonapp.generated.sheets.TableCellConfig;

import app.sheet.SheetCell;

import app.sheets.cells.HeaderFooterCellView;
import app.sheets.cells.LinkCellView;
import app.sheets.cells.TextCellView;
import app.sheets.cells.TitleCellView;

import formatter.FormatterRegistry;

import kotlin.text.StringsKt;

import ui.cell.CellContainer;

import util.ChartUtilsKt;

public final class TableCellModel extends SheetCell {

    public TableCellModel(
            SheetRowConfig sheetRowConfig, SheetRowData rowData,
            SheetRowContentData rowDataContent, SheetCellConfig cellConfig,
            SheetCellData cellData, FormatterRegistry formatterStore,
            String drillDownKey) {
        super(sheetRowConfig, rowData, rowDataContent, cellConfig, cellData, formatterStore,
                drillDownKey);
    }

    // default-argument bridge: applyFormat falls back to true when bit 0 of mask is set
    public static String getFormattedValue$default(TableCellModel model, boolean applyFormat, int mask) {
        boolean format = (mask & 1) != 0 ? true : applyFormat;
        return model.formatValue(SheetValueKey.VALUE, ((TableCellConfig) model.cellConfig).getValueFormat(), format);
    }

    @Override
    public final CellContainer createView(Context context) {
        // LINK, METRIC and RESPONSE each get a dedicated view; every other cell type falls back to
        // TextCellView.
        switch (((TableCellConfig) cellConfig).getCellType()) {
            case LINK:
                return new LinkCellView(context, this);

            case METRIC:
                return new TitleCellView(context, this);

            case RESPONSE:
                return new HeaderFooterCellView(context, this);

            default:
                return new TextCellView(context, this);
        }
    }

    public final String formatValue(SheetValueKey key, String format, boolean applyFormat) {
        // A missing key yields an empty string. The raw text is returned when format is null or
        // applyFormat is false. An empty but non-null format string is still passed to the
        // formatter.
        SheetValue value = cellData.getValueMap().get(key.getRaw());
        if (value == null) {
            return "";
        }
        if (format != null && applyFormat) {
            return formatterStore.format(format, value.getValue());
        }
        return value.getValue();
    }

    /**
     * The VALUE entry, formatted for display when applyFormat is true.
     */
    public final String getValueText(boolean applyFormat) {
        return formatValue(SheetValueKey.VALUE, ((TableCellConfig) cellConfig).getValueFormat(), applyFormat);
    }

    public final Float getValue() {
        // The unformatted text is parsed, so "12.5" gives 12.5f; a missing entry ("") or
        // non-numeric text gives null.
        String text = formatValue(SheetValueKey.VALUE, ((TableCellConfig) cellConfig).getValueFormat(), false);
        return StringsKt.toFloatOrNull(text);
    }

    public final Float getTarget() {
        // Null when the TARGET entry is absent, its text is null, or the text is not a number.
        SheetValue value = cellData.getValueMap().get(SheetValueKey.TARGET.getRaw());
        if (value != null) {
            String text = value.getValue();
            return text != null ? StringsKt.toFloatOrNull(text) : null;
        }

        return null;
    }

    public final int getValueColor() {
        // A color formatter is used only when its name is non-empty and the value parses.
        // Otherwise the base primary color is returned.
        boolean notEmpty = ((TableCellConfig) cellConfig).getValueColorFormatter().length() > 0;
        if (notEmpty) {
            Number value = getValue();
            if (value != null) {
                float target;
                Float targetValue = getTarget();
                // Without a target the value is compared with itself. For example, value 80 with
                // no target calls colorForDefaults with 80 and 80.
                if (targetValue == null) {
                    target = value.floatValue();
                } else {
                    target = targetValue.floatValue();
                }
                return FormatterRegistry.colorForDefaults(formatterStore,
                        ((TableCellConfig) cellConfig).getValueColorFormatter(), value.floatValue(), target,
                        0.0F, 0, false, 56);
            }
        }

        return ChartUtilsKt.wrapIndex(R.color.ds_basePrimary)
                .getColor();
    }

    public final int getBackgroundColor() {
        // Same rule as getValueColor but with the background formatter, falling back to the
        // background color.
        boolean notEmpty = ((TableCellConfig) cellConfig).getBackgroundColorFormatter().length() > 0;
        if (notEmpty) {
            Number value = getValue();
            if (value != null) {
                float target;
                Float targetValue = getTarget();
                if (targetValue == null) {
                    target = value.floatValue();
                } else {
                    target = targetValue.floatValue();
                }
                return FormatterRegistry.colorForDefaults(formatterStore,
                        ((TableCellConfig) cellConfig).getBackgroundColorFormatter(), value.floatValue(), target,
                        0.0F, 0, false, 56);
            }
        }

        return ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
    }
}
