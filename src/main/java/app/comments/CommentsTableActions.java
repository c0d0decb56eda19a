/*
 * Handles a tap on a row of the comments widget's selected table in one of two ways. If the table
 * config has no navigation target, or sharing was requested, it rebuilds cell models from the
 * row's cell data and column configs. It then takes the first RESPONSE and first METRIC table
 * cells and shows a share dialog built from their formatted values. Otherwise it turns the row's
 * keys into a page filter and posts a navigation event to the table's target.
 */
package app.comments;

import androidx.fragment.app.FragmentManager;

import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.brabelia.horizonapp.generated.filters.PageFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.sheets.SheetCellConfig;
import com.brabelia.horizonapp.generated.sheets.SheetCellData;
import com.brabelia.horizonapp.generated.sheets.SheetColumnConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetValueKey;
import com.brabelia.horizonapp.generated.sheets.TableCellConfig;
import com.brabelia.horizonapp.generated.sheets.TableConfig;
import com.brabelia.horizonapp.generated.sheets.TableRowData;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;

import app.navigation.NavigateToSetup;
import app.reporting.comments.CommentShareDialog;
import app.sheet.SheetCell;
import app.sheet.SheetRow;
import app.sheet.datagrid.DataGridCellItem;
import app.sheet.datagrid.DataGridRowHeaderItem;
import app.table.TableCellModel;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;

import messaging.MessageEvent;

import kotlin.collections.CollectionsKt;

import util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of the row action; the widget view calls it with its currently selected table
 * index.
 */
public final class CommentsTableActions {

    public static void openTableAction(SheetRow rowItem, int selectedIndex, CommentsWidgetCdl widgetModel, FragmentManager fragmentManager, boolean sharePressed) {


        // An out-of-range selected index gives null here, so the tap is ignored instead of
        // throwing.
        final TableWidgetCdl tableWidget = CollectionsKt.getOrNull(widgetModel.getTables(), selectedIndex);
        if (tableWidget == null) return;
        final TableConfig tableConfig = (TableConfig) tableWidget.getConfig();

        // An empty navigation target leaves nowhere to go, so even a plain tap shares;
        // sharePressed forces sharing regardless of the target.
        if (tableConfig.getNavigateTo().length() == 0 || sharePressed) {
            // The dialog needs a fragment manager, so without one the share path ends here.
            if (fragmentManager == null) return;

            // The section label comes only from a DataGridRowHeaderItem parent; any other parent,
            // or a null label, leaves it empty.
            String sectionHeader = "";
            if (rowItem.getParentRow() instanceof DataGridRowHeaderItem) {
                sectionHeader = ((DataGridRowHeaderItem) rowItem.getParentRow()).getLabel();
                if (sectionHeader== null) sectionHeader = "";
            }

            List<SheetCell> cellModels = new ArrayList<>();
            for (SheetCellData cellData : rowItem.getContentData().getCells()) {
                // Cells whose config id has no column config are skipped.
                SheetColumnConfig columnConfig = rowItem.getColumnConfigs().get(cellData.getConfigId());
                if (columnConfig == null) continue;

                // The column's own cell config wins, the row-level cell config is the fallback,
                // and a cell with neither is skipped.
                SheetCellConfig cellConfig = columnConfig.getCellConfig();
                if (cellConfig == null) {
                    cellConfig = rowItem.getRowConfig().getCellConfig();
                    if (cellConfig == null) {
                        continue;
                    }
                }

                SheetRowConfig rowConfig = rowItem.getRowConfig();
                SheetCell cellModel;
                // The row type picks the cell model class; any type other than DATA_GRID or TABLE
                // throws.
                switch (rowConfig.getType()) {
                    case DATA_GRID:
                        cellModel = new DataGridCellItem(rowConfig, rowItem.getRowData(), rowItem.getContentData(), cellConfig, cellData, rowItem.getFormatterStore(), sectionHeader);
                        break;
                    case TABLE:
                        cellModel = new TableCellModel(rowConfig, rowItem.getRowData(), rowItem.getContentData(), cellConfig, cellData, rowItem.getFormatterStore(), sectionHeader);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Scale is the cell's width divided by the row's total width.
                cellModel.setScale(cellModel.getWidth() / rowItem.getTotalWidth());
                cellModels.add(cellModel);
            }

            TableCellModel responseCellModel = null;
            TableCellModel moeCellModel = null;

            // Only the first RESPONSE cell and the first METRIC cell among table cell models are
            // kept; later cells of the same type are ignored.
            for (SheetCell cellModel : cellModels) {
                if (cellModel instanceof TableCellModel) {
                    TableCellConfig cellConfig = (TableCellConfig) cellModel.getCellConfig();
                    switch (cellConfig.getCellType()) {
                        case RESPONSE:
                            if (responseCellModel == null)
                                responseCellModel = (TableCellModel) cellModel;
                            break;
                        case METRIC:
                            if (moeCellModel == null) moeCellModel = (TableCellModel) cellModel;
                            break;
                    }
                }
            }

            CommentShareDialog commentShareDialog = null;
            // With no response cell no dialog is built, so the tap ends without visible effect.
            if (responseCellModel != null) {
                TableCellConfig responseConfig = (TableCellConfig) responseCellModel.getCellConfig();
                // Comment, header and footer texts each use their own format from the response
                // cell's config.
                String commentValue = responseCellModel.formatValue(SheetValueKey.COMMENT, responseConfig.getCommentFormat(), true);
                String rowValue = responseCellModel.formatValue(SheetValueKey.HEADER, responseConfig.getHeaderFormat(), true);
                String columnValue = responseCellModel.formatValue(SheetValueKey.FOOTER, responseConfig.getFooterFormat(), true);

                // Colours stay 0 and the metric text stays empty when there is no metric cell or
                // its text is empty.
                int valSectionColor = 0;
                int backgroundColor = 0;
                String valueMOE = "";

                if (moeCellModel != null && !moeCellModel.getValueText(false).isEmpty()) {
                    backgroundColor = moeCellModel.getBackgroundColor();
                    valueMOE = moeCellModel.getValueText(false);
                    valSectionColor = moeCellModel.getValueColor();
                }

                commentShareDialog = new CommentShareDialog(rowValue, commentValue, columnValue, valueMOE, valSectionColor, backgroundColor);
            }
            if (commentShareDialog != null)
                commentShareDialog.showDialog(fragmentManager);

        } else {
            TableRowData rowData = (TableRowData) rowItem.getRowData();
            List<String> keys = rowData == null ? null : rowData.getKeys();
            // A row without a key list falls back to its single key, which must parse as a long;
            // key "007" becomes ["7"], while a non-numeric key or missing row data stops
            // navigation.
            if (keys == null) {
                keys = new ArrayList<>();
                if (rowData == null) return;
                Long key = StringsKt.toLongOrNull(rowData.getKey());

                if (key == null) return;
                String value = String.valueOf(key);
                keys.add(value);
            } else {
                // An existing key list is copied so the filter does not hold the row's own list.
                keys = CollectionsKt.toList(keys);
            }

            // The filter carries the table's filter expression together with the collected keys.
            PageFilterRuntimeCdl pageFilter = new PageFilterRuntimeCdl(
                    "", "",
                    RuntimeType.PAGEFILTER,
                    tableConfig.getExpression(),
                    keys
            );
            NavigateToSetup navigateToSetup = new NavigateToSetup(tableConfig.getNavigateTo(), pageFilter);

            ViewUtil.getNavigateToPage(MessageEvent.Companion).post("", navigateToSetup);
        }
    }
}
