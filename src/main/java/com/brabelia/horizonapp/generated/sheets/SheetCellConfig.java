/*
 * Keeps the cell settings shared by a sheet, a single SheetType, and pairs it with a deserializer
 * and a serializer that choose the concrete class for that type. Both map TABLE to TableCellConfig
 * and every other value to DataGridCellConfig. The deserializer's choice also covers a null type.
 * toJson and Companion.fromJson convert to and from JSON text.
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

public class SheetCellConfig {
    public static final Companion Companion = new Companion(null);

    @SerializedName(value = "type")
    private final SheetType type;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SheetCellConfig fromJson(String jsonString) {
            return (SheetCellConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetCellConfig.class);
        }
    }

    public static final class SheetCellConfigDeserializer extends TypedDeserializer<SheetCellConfig, SheetType> {
        @Override
        public SheetType getType(String typeString) {
            Intrinsics.checkNotNullParameter(typeString, "typeString");
            return SheetType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(SheetType typeValue) {
            // Traced cases: TABLE looks up 2 and returns TableCellConfig, and DATA_GRID looks up
            // 1. Any other constant finds the array's default 0, and a null value takes -1. All of
            // these except TABLE end at DataGridCellConfig.
            int i = typeValue != null ? WhenMappings.$EnumSwitchMapping$0[typeValue.ordinal()] : -1;
            if (i == 1) {
                return DataGridCellConfig.class;
            }
            if (i != 2) {
                return DataGridCellConfig.class;
            }
            return TableCellConfig.class;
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

    public static final class SheetCellConfigSerializer extends TypedSerializer<SheetCellConfig> {
        @Override
        public Type processType(SheetCellConfig src) {
            Intrinsics.checkNotNullParameter(src, "src");
            // Only TABLE selects TableCellConfig, and every other constant falls to
            // DataGridCellConfig. This matches the deserializer's choice for the same type. src
            // must be non-null.
            switch (src.getType()) {
                case TABLE:
                    return TableCellConfig.class;
                default:
                    return DataGridCellConfig.class;
            }
        }
    }

    /**
     * type must be non-null. The no-argument constructor below supplies DATA_GRID instead.
     */
    public SheetCellConfig(SheetType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final SheetType getType() {
        return this.type;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    /**
     * The default keeps type non-null for objects built without arguments. DATA_GRID is a value
     * both adapters send to DataGridCellConfig.
     */
    public SheetCellConfig() {
        this.type = SheetType.DATA_GRID;
    }
}
