/*
 * Subclass of GraphRenderModel that adds no fields of its own. It only supplies constructors plus
 * a Companion.fromJson that reads JSON as this class.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class GraphDefaultRenderModel extends GraphRenderModel {
    public static final GraphDefaultRenderModel.Companion Companion = new GraphDefaultRenderModel.Companion(null);

    public GraphDefaultRenderModel() {}

    /**
     * Forwards type and the annotations flag to GraphRenderModel; type must not be null or the
     * check throws.
     */
    public GraphDefaultRenderModel(GraphRenderModelType type, boolean usesLocalCalculatedAnnotations) {
        super(type, usesLocalCalculatedAnnotations);
        Intrinsics.checkNotNullParameter(type, "type");
    }
    public static final class Companion {
        private Companion() {}

        // Marker constructor used to create the static Companion instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Result of LookupInvoker.resolveValue is cast to GraphDefaultRenderModel, so another
         * returned type fails with a ClassCastException.
         */
        public final GraphDefaultRenderModel fromJson(String jsonString) {
            return (GraphDefaultRenderModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphDefaultRenderModel.class);
        }

    }
}
