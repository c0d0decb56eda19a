/*
 * Model for one row's cell content, created by SheetLayout.addRow with the row config and data,
 * the sheet's column configs, the formatter registry and the tree row it belongs to. buildView
 * turns it into a SheetDefaultRow: for each cell it resolves a cell config, builds a data-grid or
 * table cell model, lets that model create its view, and adds the view to the row by weight. The
 * row view reports clicks back here, and they are forwarded to the listener of the presenter held
 * in serviceProperty.
 */
package app.sheet;

import android.content.Context;
import android.widget.LinearLayout;

import app.reporting.sheet.SheetPresenter;

import app.reporting.sheet2.SheetDefaultRow;
import app.reporting.sheet2.SheetRowConfig2;

import app.sheet.datagrid.DataGridCellItem;
import app.sheet.datagrid.DataGridRowHeaderItem;

import app.table.TableCellModel;

import com.brabelia.horizonapp.generated.sheets.SheetCellConfig;
import com.brabelia.horizonapp.generated.sheets.SheetCellData;
import com.brabelia.horizonapp.generated.sheets.SheetColumnConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowContentData;
import com.brabelia.horizonapp.generated.sheets.SheetRowData;
import com.brabelia.horizonapp.generated.sheets.SheetType;

import delegates.DelegateHolder;

import formatter.FormatterRegistry;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ui.cell.CellContainer;

import util.ProtoUtilKt;

import java.util.Map;

/**
 * Model class for rows that hold row content like cells
 */
public final class SheetRow implements SheetDefaultRow.ActionListener {

    public final SheetRowConfig rowConfig;
    public final SheetRowData rowData;
    public final SheetRowContentData contentData;
    public final Map<String,SheetColumnConfig> columnConfigs;
    public final FormatterRegistry formatterStore;
    public final SheetRowBase parentRow;

    /**
     * Set by SheetLayout from totalColumnWidth. Each cell's scale is its width divided by this
     * value.
     */
    public float totalWidth;

    /**
     * Does nothing until a presenter with a listener is set, so clicks made before setup are
     * dropped.
     */
    @Override
    public void onRowLongClick() {
        SheetPresenter presenter = (SheetPresenter) serviceProperty.getValue(delegates[0]);
        if (presenter != null) {
            SheetPresenter.ActionListener listener = presenter.getListener();
            if (listener != null) {
                listener.onItemLongClick(this);
            }
        }
    }

    @Override
    public void onRowClick() {
        SheetPresenter presenter = (SheetPresenter) serviceProperty.getValue(delegates[0]);
        if (presenter != null) {
            SheetPresenter.ActionListener listener = presenter.getListener();
            if (listener != null) {
                listener.onItemClick(this);
            }
        }
    }

    public SheetRow(
            SheetRowConfig rowConfig,
            SheetRowData rowData,
            SheetRowContentData rowContentData,
            Map<String, ? extends SheetColumnConfig> columnConfigs,
            FormatterRegistry formatterStore,
            SheetRowBase parentRow
    ) {
        this.rowConfig = rowConfig;
        this.rowData = rowData;
        this.contentData = rowContentData;
        // The cast changes only the static type. The same map is kept and is looked up by config
        // id in buildView.
        this.columnConfigs = (Map<String, SheetColumnConfig>) columnConfigs;
        this.formatterStore = formatterStore;
        this.parentRow = parentRow;
    }

    // The row's parts under the getter names the comment actions read them by.
    public final SheetRowConfig getRowConfig() {
        return rowConfig;
    }

    public final SheetRowData getRowData() {
        return rowData;
    }

    public final SheetRowContentData getContentData() {
        return contentData;
    }

    public final Map<String, SheetColumnConfig> getColumnConfigs() {
        return columnConfigs;
    }

    public final FormatterRegistry getFormatterStore() {
        return formatterStore;
    }

    public final SheetRowBase getParentRow() {
        return parentRow;
    }

    public final float getTotalWidth() {
        return totalWidth;
    }

    /**
     * wrapContent is true only for table rows. The fixed height comes from rowData's own content,
     * converted from dp to pixels, or 0 when there is none. The cells themselves come from
     * contentData, which was passed to the constructor.
     */
    public app.reporting.sheet2.SheetRow buildView(Context context) {
        boolean wrapContent = this.rowConfig.getType() == SheetType.TABLE;
        String rowHeaderTitle = getRowHeaderText(parentRow);

        SheetRowConfig2 rowConfig = new SheetRowConfig2(wrapContent, 0);
        Float rowContentFixedHeight = this.rowData.getContent() != null ? this.rowData.getContent().getHeight() : null;
        SheetDefaultRow view = new SheetDefaultRow(context,
                                rowConfig,
                                rowContentFixedHeight == null ? 0 : ProtoUtilKt.dpToPx(rowContentFixedHeight));
        view.setListener(this);

        for (SheetCellData cellData : this.contentData.getCells()) {
            // A cell whose column id has no config is skipped. The cell config comes from the
            // column and falls back to the row's; with neither, the cell is skipped.
            SheetColumnConfig columnConfig = this.columnConfigs.get(cellData.getConfigId());
            if (columnConfig == null) continue;
            SheetCellConfig cellConfig = columnConfig.getCellConfig();
            if (cellConfig == null) {
                cellConfig = this.rowConfig.getCellConfig();
                if (cellConfig == null) continue;
            }

            SheetCell cell;
            // The row type, not the column type, picks the cell class. Every cell gets the parent
            // row's header label as its display text.
            switch (this.rowConfig.getType()) {
                case DATA_GRID:
                    cell = new DataGridCellItem(
                            this.rowConfig,
                            this.rowData,
                            this.contentData,
                            cellConfig,
                            cellData,
                            this.formatterStore,
                            rowHeaderTitle
                    );
                    break;
                case TABLE:
                    cell = new TableCellModel(
                            this.rowConfig,
                            this.rowData,
                            this.contentData,
                            cellConfig,
                            cellData,
                            this.formatterStore,
                            rowHeaderTitle
                    );
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // For example, a cell 100 px wide in a row whose totalWidth is 400 gets scale 0.25.
            cell.scale = cell.width / this.totalWidth;

            CellContainer cellView = cell.createView(context);

            float cellWeight = cellView.getCellWidthWeight();
            float cellWidth = cellView.getCellWidth();
            float cellHeight = cellView.getCellHeight();

            // A width of 0 with a weight makes LinearLayout share the row's width between cells by
            // their weights rather than by their pixel widths.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, cellView.getLayoutParamHeight());
            layoutParams.weight = cellWeight;
            view.addView(cellView.getViewGroup(), layoutParams);

            // The row view's width and weight are sums over the added cells, and its height is the
            // tallest cell's. With cells 40 and 60 px high, the height becomes 60.
            view.width += cellWidth;
            view.weight += cellWeight;
            view.height = Math.max(cellHeight, view.height);
        }

        return view;
    }

    /**
     * Only a DataGridRowHeaderItem supplies a label. Any other row, a null row or a null label
     * gives an empty string.
     */
    private String getRowHeaderText(SheetRowBase rowHeader) {
        String text = "";

        if (rowHeader instanceof DataGridRowHeaderItem) {
            DataGridRowHeaderItem items = (DataGridRowHeaderItem)rowHeader;
            String label = items.getLabel();
            if (label != null) {
                text = label;
            }
        }

        return text;
    }

    // property reference used to read and write the delegated service
    public static final KProperty[] delegates = new KProperty[] {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SheetRow.class), "service", "getService()Lcom/brabelia/horizonapp/reporting/ui/sheet/core/SheetService;")
    };

    public final DelegateHolder serviceProperty = new DelegateHolder(null);
}
