/*
 * Base render model for every graph kind, holding the graph type and a flag for empty values.
 * toJson goes through ViewUtilsKt.jsonOf, and fromJson goes through LookupInvoker.resolveValue.
 * The nested deserializer turns a type string into a GraphRenderModelType and then picks the
 * concrete subclass for it. The nested serializer picks the subclass from an instance's own type
 * field. Both switches carry the same type-to-class table, so a new graph kind needs a case in
 * both, or that path maps it to GraphDefaultRenderModel.
 */
package com.brabelia.horizonapp.generated.graphs;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;

import json.adapter.TypedSerializer;

public class GraphRenderModel {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "type")
    private final GraphRenderModelType type;
    @SerializedName(value = "hasEmptyValues")
    private final boolean hasEmptyValues;

    /**
     * Defaults to UNKNOWN and false, so a model built without arguments has a non-null type.
     */
    public GraphRenderModel () {
        this.type = GraphRenderModelType.UNKNOWN;
        this.hasEmptyValues = false;
    }

    public GraphRenderModel (GraphRenderModelType type, boolean hasEmptyValues) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.hasEmptyValues = hasEmptyValues;
    }

    public final boolean getHasEmptyValues() {
        return this.hasEmptyValues;
    }

    public final GraphRenderModelType getType() {
        return this.type;
    }

    public final String toJson() {
        return ViewUtilsKt.jsonOf(this).toJsonString();
    }

    public static final class Companion {
        public final GraphRenderModel fromJson(String jsonString) {
             return (GraphRenderModel)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphRenderModel.class);
        }

        private Companion () {
        }
    }

    public static final class GraphRenderModelDeserializer extends TypedDeserializer<GraphRenderModel, GraphRenderModelType> {

        @Override
        public GraphRenderModelType getType(String typeString) {
             kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeString, "typeString");
             // Delegates the string lookup to GraphRenderModelType.Companion.fromRaw; processType
             // below accepts a null result.
             return GraphRenderModelType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(GraphRenderModelType type) {
             // Starts from GraphDefaultRenderModel, so any constant without a case below, such as
             // UNKNOWN, keeps that class.
             Class<?> kclass = GraphDefaultRenderModel.class;
             // unrecognised raw types fall back to the default model
             if (type == null) return kclass;
             // For example, PIE sets kclass to GraphPieRenderModel and HORIZONTAL_BAR_STACKED sets
             // it to GraphHorizontalBarStackedRenderModel; the arrow cases do not fall through and
             // there is no default branch.
             switch (type) {
                 case LINE -> {
                    kclass = GraphLineRenderModel.class;
                }
                 case AREA -> {
                    kclass = GraphAreaRenderModel.class;
                }
                 case AREA_STACK -> {
                    kclass = GraphAreaStackRenderModel.class;
                }
                 case VERTICAL_BAR -> {
                    kclass = GraphVerticalBarRenderModel.class;
                }
                 case VERTICAL_BAR_STACKED -> {
                    kclass = GraphVerticalBarStackedRenderModel.class;
                }
                 case HORIZONTAL_BAR -> {
                    kclass = GraphHorizontalBarRenderModel.class;
                }
                 case HORIZONTAL_BAR_STACKED -> {
                    kclass = GraphHorizontalBarStackedRenderModel.class;
                }
                 case PIE -> {
                    kclass = GraphPieRenderModel.class;
                }
                 case SCATTER -> {
                    kclass = GraphScatterRenderModel.class;
                }
             }
             return kclass;
        }
    }

    public static final class GraphRenderModelSerializer extends TypedSerializer<GraphRenderModel> {
        @Override
        public Type processType(GraphRenderModel src) {
             kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
             // Types without a case, UNKNOWN among them, map to GraphDefaultRenderModel, matching
             // the deserializer above.
             Class<?> kclass = GraphDefaultRenderModel.class;
             // Switches on the instance's type field rather than its runtime class, so a
             // GraphLineRenderModel whose type is PIE maps to GraphPieRenderModel; a null type
             // makes the switch throw NullPointerException.
             switch (src.getType()) {
                 case LINE -> {
                    kclass = GraphLineRenderModel.class;
                }
                 case AREA -> {
                    kclass = GraphAreaRenderModel.class;
                }
                 case AREA_STACK -> {
                    kclass = GraphAreaStackRenderModel.class;
                }
                 case VERTICAL_BAR -> {
                    kclass = GraphVerticalBarRenderModel.class;
                }
                 case VERTICAL_BAR_STACKED -> {
                    kclass = GraphVerticalBarStackedRenderModel.class;
                }
                 case HORIZONTAL_BAR -> {
                    kclass = GraphHorizontalBarRenderModel.class;
                }
                 case HORIZONTAL_BAR_STACKED -> {
                    kclass = GraphHorizontalBarStackedRenderModel.class;
                }
                 case PIE -> {
                    kclass = GraphPieRenderModel.class;
                }
                 case SCATTER -> {
                    kclass = GraphScatterRenderModel.class;
                }
             }
             return kclass;
        }
    }

}
