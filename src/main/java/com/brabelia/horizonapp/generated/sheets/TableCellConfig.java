/*
 * Describes how a single table cell is shown. It holds a TableCellType, format strings for header,
 * footer, comment and value text, a line count, a font size, color formatter strings and a label,
 * on top of the sheet type kept by SheetCellConfig. The fields are final and set only by the
 * constructors. Getters expose them, and Companion.fromJson builds an instance from JSON text.
 */
package com.brabelia.horizonapp.generated.sheets;

import com.google.gson.annotations.SerializedName;

public class TableCellConfig extends SheetCellConfig {

    /**
     * Each field's SerializedName is the JSON key Gson reads and writes for it.
     */
    @SerializedName("cellType") private final TableCellType cellType;
    @SerializedName("footerFormat") private final String footerFormat;
    @SerializedName("headerFormat") private final String headerFormat;
    @SerializedName("commentFormat") private final String commentFormat;
    @SerializedName("lines") private final int lines;
    @SerializedName("valueFormat") private final String valueFormat;
    @SerializedName("fontSize") private final FontSizeType fontSize;
    @SerializedName("backgroundColorFormatter") private final String backgroundColorFormatter;
    @SerializedName("valueColorFormatter") private final String valueColorFormatter;
    @SerializedName("cellLabel") private final String cellLabel;

    /**
     * Empty strings, zero lines, NONE and UNKNOWN mark an unconfigured cell. When Gson creates the
     * object through this no-argument constructor, keys missing from the JSON keep these values.
     */
    public TableCellConfig() {
        cellType = TableCellType.NONE;
        footerFormat = "";
        headerFormat = "";
        commentFormat = "";
        lines = 0;
        valueFormat = "";
        fontSize = FontSizeType.UNKNOWN;
        backgroundColorFormatter = "";
        valueColorFormatter = "";
        cellLabel = "";
    }

    public TableCellConfig(SheetType type, TableCellType cellType, String footerFormat,
                           String headerFormat, String commentFormat, int lines,
                           String valueFormat, FontSizeType fontSize,
                           String backgroundColorFormatter, String valueColorFormatter,
                           String cellLabel) {
        // The sheet type is stored by SheetCellConfig rather than here. The remaining arguments
        // map one to one onto fields in parameter order.
        super(type);

        this.cellType = cellType;
        this.footerFormat = footerFormat;
        this.headerFormat = headerFormat;
        this.commentFormat = commentFormat;
        this.lines = lines;
        this.valueFormat = valueFormat;
        this.fontSize = fontSize;
        this.backgroundColorFormatter = backgroundColorFormatter;
        this.valueColorFormatter = valueColorFormatter;
        this.cellLabel = cellLabel;
    }

    public final String getBackgroundColorFormatter() {
        return backgroundColorFormatter;
    }

    public final String getCellLabel() {
        return cellLabel;
    }

    public final TableCellType getCellType() {
        return cellType;
    }

    public final String getCommentFormat() {
        return commentFormat;
    }

    public final FontSizeType getFontSize() {
        return fontSize;
    }

    public final String getFooterFormat() {
        return footerFormat;
    }

    public final String getHeaderFormat() {
        return headerFormat;
    }

    public final int getLines() {
        return lines;
    }

    public final String getValueColorFormatter() {
        return valueColorFormatter;
    }

    public final String getValueFormat() {
        return valueFormat;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TableCellConfig fromJson(String jsonString) {
            TableCellConfig result;
            String value = jsonString;

            // The returned object is cast to TableCellConfig: a null passes through as null, and
            // any other class throws ClassCastException.
            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, TableCellConfig.class);
            result = (TableCellConfig) invokeResult;

            return result;
        }
    }
}
