/*
 * Registers JSON adapters for a fixed set of types with the static AdapterRegistry, so that later
 * reads and writes through that registry can find an adapter for each listed class. All the work
 * happens in one pass through load(). Each line there calls AdapterRegistry.registerSerializer or
 * registerDeserializer, keyed by a type's Class object and paired with a new instance of an
 * adapter class nested inside that same type. Every type that gets a serializer gets a matching
 * deserializer on the very next line, and the others get only a deserializer. The class keeps no
 * fields, so all shared state lives in AdapterRegistry.
 */
package com.brabelia.horizonapp.generated.core;

import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseBarStateType;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemType;
import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.brabelia.horizonapp.generated.filters.DateFilterGroupType;
import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.brabelia.horizonapp.generated.filters.DateOptionOperator;
import com.brabelia.horizonapp.generated.filters.FilterCdl;
import com.brabelia.horizonapp.generated.filters.FilterOptionCdl;
import com.brabelia.horizonapp.generated.filters.FilterOptionType;
import com.brabelia.horizonapp.generated.filters.FilterType;
import com.brabelia.horizonapp.generated.filters.HierarchySelectionState;
import com.brabelia.horizonapp.generated.filters.HierarchyType;
import com.brabelia.horizonapp.generated.filters.OptionType;
import com.brabelia.horizonapp.generated.formatters.FormatterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterType;
import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphAxisSetType;
import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphCanvasType;
import com.brabelia.horizonapp.generated.graphs.GraphDataLabelType;
import com.brabelia.horizonapp.generated.graphs.GraphGridLine;
import com.brabelia.horizonapp.generated.graphs.GraphLegendType;
import com.brabelia.horizonapp.generated.graphs.GraphMode;
import com.brabelia.horizonapp.generated.graphs.GraphOrientation;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;
import com.brabelia.horizonapp.generated.graphs.GraphType;
import com.brabelia.horizonapp.generated.headlines.HeadlineConfig;
import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicType;
import com.brabelia.horizonapp.generated.headlines.HeadlineTileAlignment;
import com.brabelia.horizonapp.generated.headlines.HeadlineTileFontStyle;
import com.brabelia.horizonapp.generated.headlines.HeadlineTileType;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversSpreadMode;
import com.brabelia.horizonapp.generated.kpis.ExceedingSign;
import com.brabelia.horizonapp.generated.reporting.PushMessageType;
import com.brabelia.horizonapp.generated.sheets.DataGridCellType;
import com.brabelia.horizonapp.generated.sheets.DataGridChartPosition;
import com.brabelia.horizonapp.generated.sheets.DataGridChartType;
import com.brabelia.horizonapp.generated.sheets.DataGridHeaderCellType;
import com.brabelia.horizonapp.generated.sheets.DataGridRuntimeFetchType;
import com.brabelia.horizonapp.generated.sheets.DataGridTotalType;
import com.brabelia.horizonapp.generated.sheets.DataGridType;
import com.brabelia.horizonapp.generated.sheets.FontSizeType;
import com.brabelia.horizonapp.generated.sheets.SheetCellConfig;
import com.brabelia.horizonapp.generated.sheets.SheetColumnConfig;
import com.brabelia.horizonapp.generated.sheets.SheetColumnHeaderData;
import com.brabelia.horizonapp.generated.sheets.SheetConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowData;
import com.brabelia.horizonapp.generated.sheets.SheetRowHeaderData;
import com.brabelia.horizonapp.generated.sheets.SheetType;
import com.brabelia.horizonapp.generated.sheets.SheetValueKey;
import com.brabelia.horizonapp.generated.sheets.SheetValueType;
import com.brabelia.horizonapp.generated.sheets.TableCellType;
import com.brabelia.horizonapp.generated.belsavo.SurveyMetricName;
import com.brabelia.horizonapp.generated.belsavo.SurveyMetricType;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import com.brabelia.horizonapp.generated.tables.SortOrder;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import json.adapter.AdapterRegistry;

/**
 * Declared final and with no explicit constructor, so it cannot be subclassed and has only the
 * implicit public no-argument constructor; a caller creates an instance just to call load(), and
 * any instance has the same effect because there is no per-instance state.
 */
public final class SerializationRegistration {

    /**
     * Runs every registration in sequence on the calling thread and returns nothing. Nothing
     * guards against a second call, so each call builds a fresh set of adapter objects and
     * registers them again under the same Class keys; what a repeated key does is decided inside
     * AdapterRegistry. Nothing is caught, so an exception from any adapter constructor or registry
     * call stops the method at that line. Every type listed after that line is then left without
     * the adapter this method would have added, while those before it stay registered.
     */
    public final void load() {
        
        {
            // The enclosing bare block declares no local variables, so it only groups the calls
            // and changes neither scope nor behaviour. These first two types, both imported from
            // the contactsurveys package, sit ahead of the alphabetical run that begins with
            // CorePrefKey on the next line.
            AdapterRegistry.registerDeserializer(RalvoRiaResponseBarStateType.class, new RalvoRiaResponseBarStateType.RalvoRiaResponseBarStateTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(RalvoRiaResponseItemType.class, new RalvoRiaResponseItemType.RalvoRiaResponseItemTypeEnumDeserializer());            
            // From here to the end the lines follow the alphabetical order of the types' simple
            // names, which shows where a new type belongs and whether one is already listed.
            // CorePrefKey has no import, so by Java's name resolution it is a type in this class's
            // own package.
            AdapterRegistry.registerDeserializer(CorePrefKey.class, new CorePrefKey.CorePrefKeyEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DataGridCellType.class, new DataGridCellType.DataGridCellTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DataGridChartPosition.class, new DataGridChartPosition.DataGridChartPositionEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DataGridChartType.class, new DataGridChartType.DataGridChartTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DataGridHeaderCellType.class, new DataGridHeaderCellType.DataGridHeaderCellTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DataGridRuntimeFetchType.class, new DataGridRuntimeFetchType.DataGridRuntimeFetchTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DataGridTotalType.class, new DataGridTotalType.DataGridTotalTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DataGridType.class, new DataGridType.DataGridTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DateFilterGroupType.class, new DateFilterGroupType.DateFilterGroupTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DateOptionId.class, new DateOptionId.DateOptionIdEnumDeserializer());            
            AdapterRegistry.registerDeserializer(DateOptionOperator.class, new DateOptionOperator.DateOptionOperatorEnumDeserializer());            
            // Like CorePrefKey, IconFillDirection and IconPrecision, DevicePrefKey is used without
            // an import and therefore resolves to a type in the same package as this class.
            AdapterRegistry.registerDeserializer(DevicePrefKey.class, new DevicePrefKey.DevicePrefKeyEnumDeserializer());            
            AdapterRegistry.registerDeserializer(ExceedingSign.class, new ExceedingSign.ExceedingSignEnumDeserializer());            
            // This is the first type registered in both directions. For example, FilterCdl.class
            // maps to a new FilterCdl.FilterCdlSerializer for writing and a new
            // FilterCdl.FilterCdlDeserializer for reading. When adding a type that must be both
            // written and read, add both lines together, because removing one of them leaves the
            // type with an adapter in only one direction from this method.
            AdapterRegistry.registerSerializer(FilterCdl.class, new FilterCdl.FilterCdlSerializer());
            AdapterRegistry.registerDeserializer(FilterCdl.class, new FilterCdl.FilterCdlDeserializer());            
            AdapterRegistry.registerSerializer(FilterOptionCdl.class, new FilterOptionCdl.FilterOptionCdlSerializer());
            AdapterRegistry.registerDeserializer(FilterOptionCdl.class, new FilterOptionCdl.FilterOptionCdlDeserializer());            
            // FilterOptionType and FilterType get only an EnumDeserializer-named adapter. No
            // serializer for them is registered here, so how they are written is left to
            // AdapterRegistry's handling of classes without a registered serializer.
            AdapterRegistry.registerDeserializer(FilterOptionType.class, new FilterOptionType.FilterOptionTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(FilterType.class, new FilterType.FilterTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(FontSizeType.class, new FontSizeType.FontSizeTypeEnumDeserializer());            
            AdapterRegistry.registerSerializer(FormatterCdl.class, new FormatterCdl.FormatterCdlSerializer());
            AdapterRegistry.registerDeserializer(FormatterCdl.class, new FormatterCdl.FormatterCdlDeserializer());            
            AdapterRegistry.registerDeserializer(FormatterType.class, new FormatterType.FormatterTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(GraphAxisPositionType.class, new GraphAxisPositionType.GraphAxisPositionTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(GraphAxisSetType.class, new GraphAxisSetType.GraphAxisSetTypeEnumDeserializer());            
            // The Graph types mix both kinds. GraphBaseAxisModel, GraphRenderModel and
            // GraphSeriesConfig are registered in both directions, while GraphAxisPositionType,
            // GraphAxisSetType, GraphCanvasType, GraphDataLabelType, GraphGridLine,
            // GraphLegendType, GraphMode, GraphOrientation, GraphRenderModelType and GraphType are
            // registered for reading only.
            AdapterRegistry.registerSerializer(GraphBaseAxisModel.class, new GraphBaseAxisModel.GraphBaseAxisModelSerializer());
            AdapterRegistry.registerDeserializer(GraphBaseAxisModel.class, new GraphBaseAxisModel.GraphBaseAxisModelDeserializer());            
            AdapterRegistry.registerDeserializer(GraphCanvasType.class, new GraphCanvasType.GraphCanvasTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(GraphDataLabelType.class, new GraphDataLabelType.GraphDataLabelTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(GraphGridLine.class, new GraphGridLine.GraphGridLineEnumDeserializer());            
            AdapterRegistry.registerDeserializer(GraphLegendType.class, new GraphLegendType.GraphLegendTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(GraphMode.class, new GraphMode.GraphModeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(GraphOrientation.class, new GraphOrientation.GraphOrientationEnumDeserializer());            
            AdapterRegistry.registerSerializer(GraphRenderModel.class, new GraphRenderModel.GraphRenderModelSerializer());
            AdapterRegistry.registerDeserializer(GraphRenderModel.class, new GraphRenderModel.GraphRenderModelDeserializer());            
            AdapterRegistry.registerDeserializer(GraphRenderModelType.class, new GraphRenderModelType.GraphRenderModelTypeEnumDeserializer());            
            AdapterRegistry.registerSerializer(GraphSeriesConfig.class, new GraphSeriesConfig.GraphSeriesConfigSerializer());
            AdapterRegistry.registerDeserializer(GraphSeriesConfig.class, new GraphSeriesConfig.GraphSeriesConfigDeserializer());            
            AdapterRegistry.registerDeserializer(GraphType.class, new GraphType.GraphTypeEnumDeserializer());            
            // HeadlineConfig is the only type in the Headline group that gets a serializer. The
            // four tile and infographic types after it are registered for reading only.
            AdapterRegistry.registerSerializer(HeadlineConfig.class, new HeadlineConfig.HeadlineConfigSerializer());
            AdapterRegistry.registerDeserializer(HeadlineConfig.class, new HeadlineConfig.HeadlineConfigDeserializer());            
            AdapterRegistry.registerDeserializer(HeadlineInfographicType.class, new HeadlineInfographicType.HeadlineInfographicTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(HeadlineTileAlignment.class, new HeadlineTileAlignment.HeadlineTileAlignmentEnumDeserializer());            
            AdapterRegistry.registerDeserializer(HeadlineTileFontStyle.class, new HeadlineTileFontStyle.HeadlineTileFontStyleEnumDeserializer());            
            AdapterRegistry.registerDeserializer(HeadlineTileType.class, new HeadlineTileType.HeadlineTileTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(HierarchySelectionState.class, new HierarchySelectionState.HierarchySelectionStateEnumDeserializer());            
            AdapterRegistry.registerDeserializer(HierarchyType.class, new HierarchyType.HierarchyTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(IconFillDirection.class, new IconFillDirection.IconFillDirectionEnumDeserializer());            
            AdapterRegistry.registerDeserializer(IconPrecision.class, new IconPrecision.IconPrecisionEnumDeserializer());            
            // InboxMessageState, KeyDriversSpreadMode, OptionType and PushMessageType come from
            // the sync, keydrivers, filters and reporting packages. This shows the list is ordered
            // by simple name rather than grouped by package.
            AdapterRegistry.registerDeserializer(InboxMessageState.class, new InboxMessageState.InboxMessageStateEnumDeserializer());            
            AdapterRegistry.registerDeserializer(KeyDriversSpreadMode.class, new KeyDriversSpreadMode.KeyDriversSpreadModeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(OptionType.class, new OptionType.OptionTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(PushMessageType.class, new PushMessageType.PushMessageTypeEnumDeserializer());            
            // RuntimeCdl is registered in both directions, while RuntimeType on the line after its
            // deserializer gets a deserializer only.
            AdapterRegistry.registerSerializer(RuntimeCdl.class, new RuntimeCdl.RuntimeCdlSerializer());
            AdapterRegistry.registerDeserializer(RuntimeCdl.class, new RuntimeCdl.RuntimeCdlDeserializer());            
            AdapterRegistry.registerDeserializer(RuntimeType.class, new RuntimeType.RuntimeTypeEnumDeserializer());            
            // The seven types from SheetCellConfig through SheetRowHeaderData form the longest
            // consecutive run of serializer and deserializer pairs in the method. They keep
            // alphabetical order, with SheetColumnHeaderData before SheetConfig because "Col"
            // sorts before "Con".
            AdapterRegistry.registerSerializer(SheetCellConfig.class, new SheetCellConfig.SheetCellConfigSerializer());
            AdapterRegistry.registerDeserializer(SheetCellConfig.class, new SheetCellConfig.SheetCellConfigDeserializer());            
            AdapterRegistry.registerSerializer(SheetColumnConfig.class, new SheetColumnConfig.SheetColumnConfigSerializer());
            AdapterRegistry.registerDeserializer(SheetColumnConfig.class, new SheetColumnConfig.SheetColumnConfigDeserializer());            
            AdapterRegistry.registerSerializer(SheetColumnHeaderData.class, new SheetColumnHeaderData.SheetColumnHeaderDataSerializer());
            AdapterRegistry.registerDeserializer(SheetColumnHeaderData.class, new SheetColumnHeaderData.SheetColumnHeaderDataDeserializer());            
            AdapterRegistry.registerSerializer(SheetConfig.class, new SheetConfig.SheetConfigSerializer());
            AdapterRegistry.registerDeserializer(SheetConfig.class, new SheetConfig.SheetConfigDeserializer());            
            AdapterRegistry.registerSerializer(SheetRowConfig.class, new SheetRowConfig.SheetRowConfigSerializer());
            AdapterRegistry.registerDeserializer(SheetRowConfig.class, new SheetRowConfig.SheetRowConfigDeserializer());            
            AdapterRegistry.registerSerializer(SheetRowData.class, new SheetRowData.SheetRowDataSerializer());
            AdapterRegistry.registerDeserializer(SheetRowData.class, new SheetRowData.SheetRowDataDeserializer());            
            AdapterRegistry.registerSerializer(SheetRowHeaderData.class, new SheetRowHeaderData.SheetRowHeaderDataSerializer());
            AdapterRegistry.registerDeserializer(SheetRowHeaderData.class, new SheetRowHeaderData.SheetRowHeaderDataDeserializer());            
            // SheetType, SheetValueKey and SheetValueType sort after the Sheet config and data
            // types and are registered for reading only.
            AdapterRegistry.registerDeserializer(SheetType.class, new SheetType.SheetTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(SheetValueKey.class, new SheetValueKey.SheetValueKeyEnumDeserializer());            
            AdapterRegistry.registerDeserializer(SheetValueType.class, new SheetValueType.SheetValueTypeEnumDeserializer());            
            // SortOrder, the two Survey types and TableCellType each get a deserializer only. They
            // come from the tables, belsavo and sheets packages yet stay in one alphabetical run.
            AdapterRegistry.registerDeserializer(SortOrder.class, new SortOrder.SortOrderEnumDeserializer());            
            AdapterRegistry.registerDeserializer(SurveyMetricName.class, new SurveyMetricName.SurveyMetricNameEnumDeserializer());            
            AdapterRegistry.registerDeserializer(SurveyMetricType.class, new SurveyMetricType.SurveyMetricTypeEnumDeserializer());            
            AdapterRegistry.registerDeserializer(TableCellType.class, new TableCellType.TableCellTypeEnumDeserializer());            
            // The last three serializer and deserializer pairs belong to WidgetCdl, WidgetData and
            // WidgetRequest. As elsewhere, each adapter is a new object created during this call,
            // not shared with any earlier call to load().
            AdapterRegistry.registerSerializer(WidgetCdl.class, new WidgetCdl.WidgetCdlSerializer());
            AdapterRegistry.registerDeserializer(WidgetCdl.class, new WidgetCdl.WidgetCdlDeserializer());            
            AdapterRegistry.registerSerializer(WidgetData.class, new WidgetData.WidgetDataSerializer());
            AdapterRegistry.registerDeserializer(WidgetData.class, new WidgetData.WidgetDataDeserializer());            
            AdapterRegistry.registerSerializer(WidgetRequest.class, new WidgetRequest.WidgetRequestSerializer());
            AdapterRegistry.registerDeserializer(WidgetRequest.class, new WidgetRequest.WidgetRequestDeserializer());            
            // WidgetSize and WidgetType close the list with read-only registrations.
            AdapterRegistry.registerDeserializer(WidgetSize.class, new WidgetSize.WidgetSizeEnumDeserializer());            
            // This is the final registration. Only after it returns has load() added every adapter
            // listed above, so code that needs AdapterRegistry to find any of these classes should
            // run after load() completes.
            AdapterRegistry.registerDeserializer(WidgetType.class, new WidgetType.WidgetTypeEnumDeserializer());                      
        }
        
    }

}
