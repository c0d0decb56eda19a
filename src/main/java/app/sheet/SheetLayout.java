/*
 * Builds and keeps the sheet's row tree, a flat list of row contents, and the column headers, all
 * from the sheet data. insertRows is the entry point for rows: it widens the row header if needed,
 * builds rows through the recursive addRow, and then splices them in. setService must be called
 * first, because addRow and addColumnHeader build nothing without a presenter and pass it on to
 * everything they create. linkDrillDownRows then links data-grid rows to their drill-down parents.
 */
package app.sheet;

import app.reporting.sheet.SheetPresenter;

import app.sheet.datagrid.DataGridColumnItem;
import app.sheet.datagrid.DataGridRowHeaderItem;

import app.table.TableColumnModel;
import app.table.TableCellFactory;

import com.brabelia.horizonapp.generated.sheets.DataGridColumnConfig;
import com.brabelia.horizonapp.generated.sheets.DataGridColumnHeaderData;
import com.brabelia.horizonapp.generated.sheets.DataGridRowConfig;
import com.brabelia.horizonapp.generated.sheets.DataGridRowData;
import com.brabelia.horizonapp.generated.sheets.SheetColumnConfig;
import com.brabelia.horizonapp.generated.sheets.SheetColumnHeaderData;
import com.brabelia.horizonapp.generated.sheets.SheetConfig;
import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.sheets.SheetRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowContentData;
import com.brabelia.horizonapp.generated.sheets.SheetRowData;
import com.brabelia.horizonapp.generated.sheets.SheetType;
import com.brabelia.horizonapp.generated.sheets.TableColumnConfig;
import com.brabelia.horizonapp.generated.sheets.TableColumnHeaderData;

import delegates.DelegateHolder;

import formatter.FormatterRegistry;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ProtoUtilKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the view layout of a sheet. Contains rows and columns, plus info about geometry
 */
public final class SheetLayout {
    public final SheetConfig config;
    public final FormatterRegistry formatterStore;

    public final List<SheetRowBase> rows;
    public final List<SheetRow> rowContents;
    public final List<SheetColumn> columns;

    public float columnHeaderHeight;
    public float totalColumnWidth;
    public float rowHeaderWidth;

    public boolean dirty;

    /**
     * delegates[0] is the key that getService, setService, addRow and addColumnHeader pass to this
     * holder.
     */
    public final DelegateHolder serviceProperty = new DelegateHolder(null);

    // property reference used to read and write the delegated service
    public static final KProperty[] delegates = new KProperty[] {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SheetLayout.class), "service", "getService()Lcom/brabelia/horizonapp/reporting/ui/sheet/core/SheetService;")
    };

    public SheetLayout(SheetConfig config, FormatterRegistry formatterStore) {
        this.config = config;
        this.formatterStore = formatterStore;

        this.rows = new ArrayList<>();
        this.rowContents = new ArrayList<>();
        this.columns = new ArrayList<>();
    }

    public final SheetPresenter getService() {
        return (SheetPresenter) serviceProperty.getValue(delegates[0]);
    }

    public final void setService(SheetPresenter service) {
        serviceProperty.setValue(delegates[0], service);
    }

    /**
     *  Inserts rows into rows and rowContents, at the given indices if present, else appended.
     *
     *  @param sheetData  the sheet data holding the rows
     *  @param rowIndex insertion index of the rows.
     *  @param contentIndex insertion index of the row contents.
     */
    public void insertRows(SheetData sheetData, Integer rowIndex, Integer contentIndex) {
        // The row header width only ever grows. When it grows, every row, including nested rows
        // through positionRow's recursion, is repositioned before new rows are built against the
        // new width.
        float rowHeaderWidth = ProtoUtilKt.dpToPx(sheetData.getMaxRowHeaderWidth());
        if (rowHeaderWidth > this.rowHeaderWidth) {
            this.rowHeaderWidth = rowHeaderWidth;
            for (SheetRowBase row : this.rows) {
                positionRow(row, 0, rowHeaderWidth);
            }
        }

        // New rows go into separate lists so that each list can be spliced in as one block. Every
        // top-level row starts at indent 0 with no parent.
        List<SheetRowBase> newRows = new ArrayList<>();
        List<SheetRow> newRowContent = new ArrayList<>();

        for (SheetRowData sheetRowData : sheetData.getRows()) {
            addRow(newRows, newRowContent, sheetRowData, 0.0f, null);
        }

        // A null index appends. An index larger than the list size makes addAll throw. The two
        // indices are separate because nested rows live inside their parents' children, while
        // contents from every depth sit flat in rowContents.
        if (rowIndex != null) {
            this.rows.addAll(rowIndex,newRows);
        }
        else {
            this.rows.addAll(newRows);
        }

        if (contentIndex != null) {
            this.rowContents.addAll(contentIndex,newRowContent);
        }
        else {
            this.rowContents.addAll(newRowContent);
        }
    }

    /**
     * Acts only on data-grid sheets. It walks the top-level rows in order and links each row to
     * the latest earlier row whose drill-down key equals its parent key. A parent must therefore
     * come before its children in rows.
     */
    public void linkDrillDownRows() {
        if (this.config.getType() != SheetType.DATA_GRID) {
            return;
        }
        Map<String, DataGridRowHeaderItem> drillDownKeyRefs = new LinkedHashMap<>();

        for (SheetRowBase row : this.rows) {
            DataGridRowHeaderItem rowHeader = ((row instanceof DataGridRowHeaderItem) ? (DataGridRowHeaderItem)row : null);
            if (rowHeader == null) {
                continue;
            }

            String drillDownKey = rowHeader.getDrillDownKey();
            String parentKey = rowHeader.data.getParentDrillDownKey();

            DataGridRowHeaderItem parentRow = drillDownKeyRefs.get(parentKey);
            // An empty parent key, or one that matches no earlier row, leaves the row unlinked.
            if (parentKey.length() > 0 && parentRow != null) {
                parentRow.childItems.add(rowHeader);
                rowHeader.parentDrillDownRef.setValue(DataGridRowHeaderItem.properties[0], parentRow);
            }

            if (drillDownKey.length() == 0) {
                continue;
            }
            // A repeated key replaces the earlier entry. Clearing childItems when a row is
            // registered means a second call rebuilds the links instead of duplicating children.
            drillDownKeyRefs.put(drillDownKey,  rowHeader);
            rowHeader.childItems.clear();
        }
    }

    /**
     * For a row that is not start aligned, offset is rowHeaderWidth minus the sum of its
     * ancestors' offsets. With width 120, a root gets offset 120 and ratio 1, and its child gets
     * 120 - 120 = 0 and ratio 0. Start-aligned rows keep their offset and only get a new ratio.
     */
    public void positionRow(SheetRowBase row, float offset, float tableWidth) {
        float rowHeaderWidth = this.rowHeaderWidth;

        if (!row.isStartAligned()) {
            row.offset = rowHeaderWidth - offset;
        }
        row.ratio = row.offset / rowHeaderWidth;

        for (SheetRowBase child : row.children) {
            positionRow(child, row.offset + offset, tableWidth);
        }
    }

    /**
     * Builds one column header and, recursively, its nested headers. A missing service or a
     * missing config skips the whole subtree. Offset works as it does for rows but is measured
     * from columnHeaderHeight, and widthScale needs totalColumnWidth to be set beforehand. Only
     * top-level headers go into the given list.
     */
    public void addColumnHeader(List<SheetColumn> columns, SheetColumnHeaderData columnHeaderData, float offset, SheetColumn parent) {
        SheetPresenter service = (SheetPresenter) serviceProperty.getValue(delegates[0]);
        if (service == null) return;

        SheetColumnConfig columnConfig = this.config.getColumns().get(columnHeaderData.getConfigId());
        if (columnConfig == null) return;

        SheetColumn column;
        // The config type picks the class. The config and header data are cast to the matching
        // subtype, so a mismatched subtype throws ClassCastException.
        switch (columnConfig.getType()) {
            case DATA_GRID:
                column = new DataGridColumnItem((DataGridColumnConfig) columnConfig, (DataGridColumnHeaderData) columnHeaderData, this.formatterStore);
                break;
            case TABLE:
                column = new TableColumnModel((TableColumnConfig) columnConfig, (TableColumnHeaderData) columnHeaderData, this.formatterStore);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        column.serviceProperty.setValue(SheetColumn.delegates[0], service);
        if (!column.isStartAligned()) {
            column.offset = this.columnHeaderHeight - offset;
        }
        column.widthScale = column.width / this.totalColumnWidth;

        if (parent != null) {
            parent.children.add(column);
        }
        else {
            columns.add(column);
        }

        for (SheetColumnHeaderData childColumn : columnHeaderData.getChildren()) {
            addColumnHeader(columns, childColumn, column.offset + offset, column);
        }
    }

    /**
     * Builds one row and, recursively, its children; a missing service or row config skips the
     * subtree. Children are added before the row's own content, so a parent's content follows its
     * children's in rowContents. Only top-level rows go into rows, but contents from every depth
     * are added, each holding its tree row.
     */
    public void addRow(List<SheetRowBase> rows, List<SheetRow> rowContents, SheetRowData sheetRowData, float indent, SheetRowBase parent) {
        SheetPresenter service = (SheetPresenter) serviceProperty.getValue(delegates[0]);
        if (service == null) return;

        SheetRowConfig rowConfig = this.config.getRows().get(sheetRowData.getConfigId());
        if (rowConfig == null) return;

        SheetRowBase item;
        switch (rowConfig.getType()) {
            case DATA_GRID:
                item = new DataGridRowHeaderItem((DataGridRowConfig) rowConfig, (DataGridRowData) sheetRowData, this.formatterStore);
                break;
            case TABLE:
                item = new TableCellFactory();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        item.serviceProperty.setValue(SheetRowBase.delegates[0], service);
        float rowHeaderWidth = this.rowHeaderWidth;
        if (!item.isStartAligned()) {
            item.offset = rowHeaderWidth - indent;
        }
        item.ratio = item.offset / rowHeaderWidth;

        if (parent != null) {
            parent.children.add(item);
        }
        else {
            rows.add(item);
        }

        for (SheetRowData data : sheetRowData.getChildren()) {
            addRow(rows, rowContents, data, indent + item.offset, item);
        }

        SheetRowContentData rowContentData = sheetRowData.getContent();
        // A row without content stays in the tree but adds nothing to rowContents.
        if (rowContentData == null) return;

        SheetRow rowContent = new SheetRow(
                rowConfig,
                sheetRowData,
                rowContentData,
                this.config.getColumns(),
                this.formatterStore,
                item
        );
        rowContent.serviceProperty.setValue(SheetRow.delegates[0], service);
        // This copies the current totalColumnWidth. Later changes to it do not reach existing
        // contents, and buildView divides cell widths by this value.
        rowContent.totalWidth = this.totalColumnWidth;

        rowContents.add(rowContent);
    }
}
