/*
 * Describes one sheet column: a config id, a SheetType, a label, a show flag, a width and an
 * optional SheetCellConfig for its cells. As with the cell settings, a nested deserializer and
 * serializer choose the concrete class from the type. TABLE maps to TableColumnConfig, and other
 * constants map to DataGridColumnConfig. The deserializer's choice also covers a null type.
 * Objects come from the checked constructor, the no-argument constructor or Companion.fromJson,
 * and toJson writes them back out.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import kotlin.jvm.internal.Intrinsics;

public class SheetColumnConfig {
    public static final Companion Companion = new Companion(null);

    @SerializedName(value = "cellConfig")
    private final SheetCellConfig cellConfig;

    @SerializedName(value = "configId")
    private final String configId;

    @SerializedName(value = "label")
    private final String label;

    @SerializedName(value = "show")
    private final boolean show;

    @SerializedName(value = "type")
    private final SheetType type;

    @SerializedName(value = "width")
    private final float width;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Casts the object LookupInvoker.resolveValue returns for the string and the
         * SheetColumnConfig class token.
         */
        public final SheetColumnConfig fromJson(String jsonString) {
            return (SheetColumnConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetColumnConfig.class);
        }
    }

    public static final class SheetColumnConfigDeserializer extends TypedDeserializer<SheetColumnConfig, SheetType> {
        @Override
        public SheetType getType(String typeString) {
            // Resolves the type text through SheetType.Companion.fromRaw. A null typeString throws
            // before the lookup.
            Intrinsics.checkNotNullParameter(typeString, "typeString");
            return SheetType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(SheetType typeValue) {
            // WhenMappings gives 1 for DATA_GRID and 2 for TABLE, the array default 0 for any
            // other constant, and -1 here for null. Only 2 leads to TableColumnConfig, so a null
            // or unmapped type becomes DataGridColumnConfig, like DATA_GRID.
            int i = typeValue != null ? WhenMappings.$EnumSwitchMapping$0[typeValue.ordinal()] : -1;
            if (i == 1) {
                return DataGridColumnConfig.class;
            }
            if (i != 2) {
                return DataGridColumnConfig.class;
            }
            return TableColumnConfig.class;
        }

        // Maps each SheetType ordinal to the branch index checked in processType.
        public static final class WhenMappings {
            public static final int[] $EnumSwitchMapping$0;

            static {
                int[] mapping = new int[SheetType.values().length];
                mapping[SheetType.DATA_GRID.ordinal()] = 1;
                mapping[SheetType.TABLE.ordinal()] = 2;
                $EnumSwitchMapping$0 = mapping;
            }
        }
    }

    public static final class SheetColumnConfigSerializer extends TypedSerializer<SheetColumnConfig> {
        @Override
        public Type processType(SheetColumnConfig src) {
            Intrinsics.checkNotNullParameter(src, "src");
            // Switching on getType selects TableColumnConfig only for TABLE. Every other constant
            // takes the default branch, so a written column keeps the class the deserializer picks
            // for the same type.
            switch (src.getType()) {
                case TABLE:
                    return TableColumnConfig.class;
                default:
                    return DataGridColumnConfig.class;
            }
        }
    }

    /**
     * configId, type and label are checked. sheetCellConfig is stored unchecked and may be null,
     * so code reading getCellConfig must allow for null. width is kept as given, with no range
     * check.
     */
    public SheetColumnConfig(String configId, SheetType type, String label, boolean show, float width, SheetCellConfig sheetCellConfig) {
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(label, "label");
        this.configId = configId;
        this.type = type;
        this.label = label;
        this.show = show;
        this.width = width;
        this.cellConfig = sheetCellConfig;
    }

    public final SheetCellConfig getCellConfig() {
        return this.cellConfig;
    }

    public final String getConfigId() {
        return this.configId;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getShow() {
        return this.show;
    }

    public final SheetType getType() {
        return this.type;
    }

    public final float getWidth() {
        return this.width;
    }

    /**
     * Delegates to ViewUtilsKt.wrapObject followed by toJsonString.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    /**
     * Objects built without arguments get empty strings, type DATA_GRID, show false, width 0 and
     * no cell config. Gson uses this constructor when one exists, so these values stand in for
     * keys the JSON omits, and type stays non-null for the serializer's switch.
     */
    public SheetColumnConfig() {
        this.configId = "";
        this.type = SheetType.DATA_GRID;
        this.label = "";
        this.show = false;
        this.width = 0.0f;
        this.cellConfig = null;
    }
}
