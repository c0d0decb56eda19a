/*
 * Row-header model for a data grid with drill-down. It picks a plain text view or a drill-down
 * view, derives the label, indent, text style and colours from the row config and header data, and
 * tracks whether its children are loading or expanded. Expansion flags live in the
 * DataGridWidgetViewModel, reached through the presenter delegate and keyed by the row's
 * drill-down key. childItems and the parent reference link rows into a tree. A tap reaches
 * onAction, which either toggles a loaded row or starts a download. onDrillDownResult then passes
 * the result to the view model and launches DataGridRequestFinishedContinuation to clear loading.
 */
package app.sheet.datagrid;

import android.content.Context;
import android.graphics.Color;

import app.datagrid3.DrillDownRequestStore;
import app.datagrid2.DataGridRowContext;
import app.datagrid3.DataGridWidgetViewModel;
import app.datagrid3.DimensionConstants;
import app.graphs.CellState;
import app.graphs.DataGridRowHeaderDrillDownCellView;
import app.graphs.DataGridTextCellView;
import app.reporting.sheet.Dimens;
import app.reporting.sheet.SheetPresenter;
import app.sheet.SheetRowBase;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.DataGridHeaderCellType;
import com.brabelia.horizonapp.generated.sheets.DataGridRowConfig;
import com.brabelia.horizonapp.generated.sheets.DataGridRowData;
import com.brabelia.horizonapp.generated.sheets.DataGridRowHeaderData;
import com.brabelia.horizonapp.generated.sheets.SheetRowHeaderData;
import com.brabelia.horizonapp.reporting.widgets.datagrid.operations.DataGridDrillDownOperation;

import delegates.DelegateHolder;

import formatter.FormatterRegistry;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import net.brimeza.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import ui.cell.CellContainer;

import util.ChartUtilsKt;
import util.ProtoUtilKt;

public final class DataGridRowHeaderItem extends SheetRowBase implements DataGridRowHeaderDrillDownCellView.ActionListener, DataGridDrillDownOperation.DrillDownResultListener {
    /**
     * Kotlin property metadata for the parentDrillDown delegate. Index 0 is the key passed to
     * parentDrillDownRef.getValue.
     */
    public static final KProperty[] properties;
    public final DataGridRowConfig config;
    public final DataGridRowData data;
    /**
     * Child rows of a drill-down. While the list is empty, onAction starts a download instead of
     * toggling expansion, and getExpandState reports SHRINK.
     */
    public List<DataGridRowHeaderItem> childItems = new ArrayList();
    public final FormatterRegistry formatter;
    /**
     * Set on a drill-down tap and cleared when the request finishes. While it is true, onAction
     * ignores taps and getExpandState reports LOADING.
     */
    public boolean loading;
    /**
     * Holds the parent drill-down row, which starts as null for a top-level row. isVisible and
     * isHidden read it.
     */
    public final DelegateHolder parentDrillDownRef = new DelegateHolder(null);

    static {
        KProperty[] kProperties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DataGridRowHeaderItem.class), "parentDrillDown", "getParentDrillDown()Lcom/brabelia/horizonapp/reporting/ui/sheet/dataGrid/data/DataGridRowHeaderItem;");
        Objects.requireNonNull(Reflection.mutableProperty1(reference));
        kProperties[0] = reference;
        properties = kProperties;
    }

    /**
     * The header width becomes offset and the height becomes size, both converted from dp to px. A
     * missing header or dimension leaves 0.
     */
    public DataGridRowHeaderItem(DataGridRowConfig dataGridRowConfig, DataGridRowData dataGridRowData, FormatterRegistry formatterRegistry) {
        this.config = dataGridRowConfig;
        this.data = dataGridRowData;
        this.formatter = formatterRegistry;
        float f = 0.0f;
        SheetRowHeaderData widthHeader = dataGridRowData.getHeader();
        Float width = widthHeader == null ? null : widthHeader.getWidth();
        this.offset = width == null ? 0.0f : ProtoUtilKt.dpToPx(width.floatValue());
        SheetRowHeaderData header = dataGridRowData.getHeader();
        if (header != null) {
            Float height = header.getHeight();
            if (height != null) {
                f = ProtoUtilKt.dpToPx(height.floatValue());
            }
        }
        this.size = f;
    }

    /**
     * LOADING wins first, and no children means SHRINK. With children the state is EXPANDED unless
     * a view model exists and reports the key collapsed, so a row with children but no view model
     * shows EXPANDED.
     */
    public final CellState getExpandState() {
        CellState cellState = CellState.SHRINK;
        if (this.loading) {
            return CellState.LOADING;
        }
        if (this.childItems.isEmpty()) {
            return cellState;
        }
        DataGridWidgetViewModel viewModel = getViewModel();
        if (viewModel != null && !viewModel.isExpanded(getDrillDownKey())) {
            return cellState;
        }
        return CellState.EXPANDED;
    }

    /**
     * Returns the presenter only when it is a DataGridWidgetViewModel, otherwise null. onAction
     * does nothing with null, and isHidden treats null as true.
     */
    public final DataGridWidgetViewModel getViewModel() {
        SheetPresenter presenter = (SheetPresenter) this.serviceProperty.getValue(SheetRowBase.delegates[0]);
        if (presenter instanceof DataGridWidgetViewModel) {
            return (DataGridWidgetViewModel) presenter;
        }
        return null;
    }

    /**
     * Parses the row config's background string like the cell colours. For example, "#FF000080"
     * becomes "#80FF0000". An empty or invalid string leaves ds_background.
     */
    public final int getBackgroundColorInt() {
        CharSequence backgroundColor = this.config.getBackgroundColor();
        int b = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();
        Intrinsics.checkNotNullParameter(backgroundColor, "rgba");
        try {
            if (!(backgroundColor.length() == 0)) {
                String obj = StringsKt.trim(backgroundColor).toString();
                // #RRGGBBAA is reordered to Android's #AARRGGBB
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

    @Override
    public CellContainer createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Rows without drill-down get a plain text view. Drill-down rows get a view whose taps
        // come back to onAction through the listener set below.
        if (!hasDrillDown()) {
            return new DataGridTextCellView(context, this);
        }
        DataGridRowHeaderDrillDownCellView dataGridDrillDownCellView = new DataGridRowHeaderDrillDownCellView(context, this);
        dataGridDrillDownCellView.setListener(this);
        return dataGridDrillDownCellView;
    }

    @Override
    public String getDrillDownKey() {
        return this.data.getDrillDownKey();
    }

    /**
     * Drill-down rows are indented by minSpacing × (level + 1); at level 2 that is 3 × minSpacing.
     * Plain rows below level 0 get the same amount plus iconSize. A plain top-level row gets
     * SMALL_SPACING.
     */
    public final int getIndent() {
        if (hasDrillDown()) {
            DimensionConstants dimensionConstants = DimensionConstants.instance;
            return DimensionConstants.minSpacing * (this.data.getLevelIndex() + 1);
        } else if (this.data.getLevelIndex() > 0) {
            DimensionConstants dimensionConstants2 = DimensionConstants.instance;
            return (DimensionConstants.minSpacing * (this.data.getLevelIndex() + 1)) + DimensionConstants.iconSize;
        } else {
            Dimens dimens = Dimens.INSTANCE;
            return Dimens.SMALL_SPACING;
        }
    }

    /**
     * Picks the label by header cell type. Totals use the total label and not-answered types the
     * not-answered label. EMPTY uses the config label, or the empty label when that is blank.
     * Other types format a non-empty header label with the config format, else fall back to the
     * config label. Header data that is not DataGridRowHeaderData yields "".
     */
    public final String getLabel() {
        SheetRowHeaderData header = this.data.getHeader();
        DataGridRowHeaderData dataGridRowHeaderData = header instanceof DataGridRowHeaderData ? (DataGridRowHeaderData) header : null;
        if (dataGridRowHeaderData == null) {
            return "";
        }
        DataGridHeaderCellType cellType = dataGridRowHeaderData.getCellType();
        switch (cellType) {
            case TOTAL:
            case LIST_TOTALS:
                return this.config.getTotalLabel();
            case DATE_PART:
                // DATE_PART uses the header's own format only when the config has none. A config
                // format falls through to the generic formatting below.
                if (this.config.getFormat().length() == 0) {
                    return this.formatter.format(dataGridRowHeaderData.getFormat(), dataGridRowHeaderData.getLabel());
                }
                break;
            case LIST_NOT_ANSWERED:
            case NOT_ANSWERED:
                return this.config.getNotAnsweredLabel();
            case EMPTY:
                if (this.config.getLabel().length() > 0) {
                    return this.config.getLabel();
                }
                return this.config.getEmptyLabel();
            default:
                break;
        }
        if (dataGridRowHeaderData.getLabel().length() > 0) {
            return this.formatter.format(this.config.getFormat(), dataGridRowHeaderData.getLabel());
        }
        return this.config.getLabel();
    }

    /**
     * Only a non-empty configured value colour produces a colour, parsed with the same #RRGGBBAA
     * reordering. Invalid input keeps the fixed initial colour value. No configured colour returns
     * null.
     */
    public final Integer getValueColor() {
        if (this.config.getValueColor().length() > 0) {
            CharSequence valueColor = this.config.getValueColor();
            int color = -16777216;
            Intrinsics.checkNotNullParameter(valueColor, "rgba");
            try {
                if (!(valueColor.length() == 0)) {
                    String obj = StringsKt.trim(valueColor).toString();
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
                    color = Color.parseColor(obj);
                }
            } catch (Exception unused) {
            }
            return Integer.valueOf(color);
        } else {
            return null;
        }
    }

    /**
     * Drill-down rows and total rows are bold. A missing or non-DataGrid header counts as NONE and
     * gets the regular style.
     */
    public final int getTextStyle() {
        if (hasDrillDown()) {
            return R.style.DS_Typo_Body2_Bold;
        }
        SheetRowHeaderData header = this.data.getHeader();
        DataGridRowHeaderData dataGridRowHeaderData = header instanceof DataGridRowHeaderData ? (DataGridRowHeaderData) header : null;
        DataGridHeaderCellType cellType = dataGridRowHeaderData == null ? null : dataGridRowHeaderData.getCellType();
        if (cellType == null) {
            cellType = DataGridHeaderCellType.NONE;
        }
        switch (cellType) {
            case LIST_TOTALS:
            case TOTAL:
                return R.style.DS_Typo_Body2_Bold;
            default:
                return R.style.DS_Typo_Body2;
        }
    }

    public final boolean hasDrillDown() {
        return this.data.getHasDrillDown();
    }

    @Override
    public boolean isStartAligned() {
        // Start-aligned only when the row data lists at least one child.
        return !this.data.getChildren().isEmpty();
    }

    @Override
    public void onAction(DataGridRowHeaderDrillDownCellView dataGridDrillDownCellView) {
        boolean z;
        DataGridWidgetViewModel viewModel = getViewModel();
        if (viewModel != null && !this.loading) {
            this.loading = true;
            if (!this.childItems.isEmpty()) {
                // children are already loaded: only toggle the expansion
                String drillDownKey = getDrillDownKey();
                Intrinsics.checkNotNullParameter(drillDownKey, "key");
                // Collapses an expanded key and expands a collapsed one.
                if (viewModel.isExpanded(drillDownKey)) {
                    z = false;
                } else {
                    z = true;
                }
                DrillDownRequestStore drillDownDataStore = viewModel.drillDownState;
                Objects.requireNonNull(drillDownDataStore);
                drillDownDataStore.expandedStates.put(drillDownKey, Boolean.valueOf(z));
                this.loading = false;
                viewModel.updateVisibility(true);
                return;
            }
            // loading was set above, so getExpandState now returns LOADING and the tapped view
            // shows it before the request starts.
            dataGridDrillDownCellView.setState(getExpandState());
            viewModel.startDrillDown(this, this.data, true);
        }
    }

    @Override
    public boolean isVisible() {
        // A top-level row is always visible. A child row is visible exactly when its parent's
        // isHidden returns true.
        DataGridRowHeaderItem dataGridRowHeaderItem = (DataGridRowHeaderItem) this.parentDrillDownRef.getValue(properties[0]);
        if (dataGridRowHeaderItem == null) {
            return true;
        }
        return dataGridRowHeaderItem.isHidden();
    }

    /**
     * Returns true when this row and every drill-down ancestor are expanded, or when there is no
     * view model. It returns false at the first collapsed row in the chain. For example, parent
     * expanded and this row collapsed gives false, so this row's children report not visible.
     */
    public final boolean isHidden() {
        DataGridWidgetViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return true;
        }
        boolean isExpanded = viewModel.isExpanded(getDrillDownKey());
        if (!isExpanded) {
            return false;
        }
        DataGridRowHeaderItem dataGridRowHeaderItem = (DataGridRowHeaderItem) this.parentDrillDownRef.getValue(properties[0]);
        if (dataGridRowHeaderItem != null) {
            return dataGridRowHeaderItem.isHidden();
        }
        return isExpanded;
    }

    @Override
    public void onDrillDownResult(DataGridRowContext dataGridRowContext) {
        DataGridWidgetViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // The view model receives the rows first. The launched continuation then clears
            // loading and updates visibility on the UI service scope.
            viewModel.onDownloadFinished(dataGridRowContext);
            BuildersKt.launch(ServiceRegistry.instance.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataGridRequestFinishedContinuation(this, viewModel, null));
        }
    }
}
