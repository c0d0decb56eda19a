/*
 * Base record for runtime state: an entity id, a selector and a RuntimeType tag, all mutable
 * through setters that reject null. The tag drives class selection for JSON. RuntimeCdlSerializer
 * picks a concrete class from an instance's type, and RuntimeCdlDeserializer first parses the raw
 * type string with RuntimeType.Companion.fromRaw and then maps the result to a class through a
 * matching switch. Unmapped tags fall back to DefaultRuntimeCdl. Companion.fromJson and toJson go
 * through LookupInvoker.resolveValue and ViewUtilsKt.wrapObject, as the other records here do.
 */
package com.brabelia.horizonapp.generated.dashboards;

import com.brabelia.horizonapp.generated.charts.ChartRuntimeCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.FilterRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.PageFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.tables.TableRuntimeCdl;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

public class RuntimeCdl {

    @SerializedName("entityId")
    private String entityId;
    @SerializedName("selector")
    private String selector;
    @SerializedName("type")
    private RuntimeType type;

    /**
     * UNKNOWN is the default tag, and both switches send it to DefaultRuntimeCdl.
     */
    public RuntimeCdl() {
        entityId = "";
        selector = "";
        type = RuntimeType.UNKNOWN;
    }

    public RuntimeCdl(String entityId, String selector, RuntimeType type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.entityId = entityId;
        this.selector = selector;
        this.type = type;
    }

    public final String getEntityId() {
        return this.entityId;
    }

    public final String getSelector() {
        return this.selector;
    }

    public final RuntimeType getType() {
        return this.type;
    }

    public final void setEntityId(String entityId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "<set-?>");
        this.entityId = entityId;
    }

    public final void setSelector(String selector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "<set-?>");
        this.selector = selector;
    }

    /**
     * Changing the tag changes which class RuntimeCdlSerializer reports for this object, but not
     * the object's own Java class.
     */
    public final void setType(RuntimeType runtimeType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runtimeType, "<set-?>");
        this.type = runtimeType;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final RuntimeCdl fromJson(String jsonString) {
            return (RuntimeCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                RuntimeCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

    @SuppressWarnings("unused")
    public static final class RuntimeCdlSerializer extends TypedSerializer<RuntimeCdl> {
        @Override
        public Type processType(RuntimeCdl src) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
            // Keep these type-to-class pairs identical to the switch in RuntimeCdlDeserializer so
            // that both directions pick the same class for a tag.
            switch (src.getType()) {
                case FILTER:
                    return FilterRuntimeCdl.class;
                case DATEFILTER:
                    return DateFilterRuntimeCdl.class;
                case DALTENIA:
                    return DalteNiaRuntimeCdl.class;
                case PAGEFILTER:
                    return PageFilterRuntimeCdl.class;
                case CHART:
                    return ChartRuntimeCdl.class;
                case DATAGRID:
                    return DataGridRuntimeCdl.class;
                case TABLE:
                    return TableRuntimeCdl.class;
                // UNKNOWN and LEGACY_COMMENTS are named but share the default branch, so a
                // constant added to RuntimeType lands on DefaultRuntimeCdl until it gets a case of
                // its own.
                case UNKNOWN:
                case LEGACY_COMMENTS:
                default:
                    return DefaultRuntimeCdl.class;
            }
        }
    }

    @SuppressWarnings("unused")
    public static final class RuntimeCdlDeserializer extends TypedDeserializer<RuntimeCdl, RuntimeType> {
        @Override
        public RuntimeType getType(String src) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "typeString");
            // Matching is exact and case-sensitive: "chart" gives CHART, while "Chart" or
            // "heatmap" gives null.
            return RuntimeType.Companion.fromRaw(src);
        }

        @Override
        public Type processType(RuntimeType src) {
            // Unrecognised type strings arrive as null
            if (src == null) {
                return DefaultRuntimeCdl.class;
            }
            // For example, "datefilter" parses to DATEFILTER and resolves to DateFilterRuntimeCdl,
            // while "comments" parses to LEGACY_COMMENTS and resolves to DefaultRuntimeCdl.
            switch (src) {
                case FILTER:
                    return FilterRuntimeCdl.class;
                case DATEFILTER:
                    return DateFilterRuntimeCdl.class;
                case DALTENIA:
                    return DalteNiaRuntimeCdl.class;
                case PAGEFILTER:
                    return PageFilterRuntimeCdl.class;
                case CHART:
                    return ChartRuntimeCdl.class;
                case DATAGRID:
                    return DataGridRuntimeCdl.class;
                case TABLE:
                    return TableRuntimeCdl.class;
                case UNKNOWN:
                case LEGACY_COMMENTS:
                default:
                    return DefaultRuntimeCdl.class;
            }
        }
    }
}
