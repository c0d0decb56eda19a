/*
 * Describes an axis by its kind (index or value) and its position, defaulting to INDEX and BOTTOM,
 * the same values the enum deserializers fall back to. The nested deserializer and serializer turn
 * the kind into a concrete axis class. VALUE selects GraphValueAxisModel and every other case
 * selects GraphIndexAxisModel, so reading and writing choose the same subclass. toJson and
 * Companion.fromJson convert between an instance and a string.
 */
package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedSerializer;
import json.adapter.TypedDeserializer;

/**
 * Contains the configuration of the axes.
 */
public class GraphBaseAxisModel {

    public static final Companion Companion = new Companion();

    /**
     * Type of axis. Accepted values are index-based or value-based.
     */
    @SerializedName("type")
    private final GraphAxisSetType type;

    /**
     * Position of axis. Accepted values are bottom, left and right.
     */
    @SerializedName("position")
    private final GraphAxisPositionType position;

    /**
     * Default constructor. All properties get empty or default values.
     */
    public GraphBaseAxisModel() {

        super();

        type = GraphAxisSetType.INDEX;
        position = GraphAxisPositionType.BOTTOM;
    };

    public GraphBaseAxisModel(@NonNull GraphAxisSetType type, @NonNull GraphAxisPositionType position) {

        this.type = type;
        this.position = position;
    }

    @NonNull
    public final GraphAxisPositionType getPosition() {

        return position;
    }

    @NonNull
    public final GraphAxisSetType getType() {

        return type;
    }

    @NonNull
    public final String toJson() {

        // Passes this object to ViewUtilsKt.wrapObject and returns the string produced by g().
        return ViewUtilsKt.wrapObject(this).g();
    }

    /**
     * Creates instances from JSON.
     */
    public static final class Companion {

        private Companion() {}

        public final GraphBaseAxisModel fromJson(@NonNull String jsonString) {

            return (GraphBaseAxisModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphBaseAxisModel.class);
        }
    }

    /**
     * Picks the concrete axis class from the axis type; anything but VALUE is index based.
     */
    public static final class GraphBaseAxisModelDeserializer extends TypedDeserializer<GraphBaseAxisModel, GraphAxisSetType>
    {
        @Nullable
        @Override
        public GraphAxisSetType getType(@NonNull String typeString)
        {
            // An unknown type string gives null here, and processType then treats that null the
            // same as INDEX.
            return GraphAxisSetType.Companion.fromRaw(typeString);
        }

        @NonNull
        @Override
        public Type processType(@Nullable GraphAxisSetType type)
        {
            // Example: "value" maps to VALUE and gives GraphValueAxisModel, while "foo" maps to
            // null and gives GraphIndexAxisModel.
            if (type == GraphAxisSetType.VALUE) {

                return GraphValueAxisModel.class;
            }

            return GraphIndexAxisModel.class;
        }
    }

    public static final class GraphBaseAxisModelSerializer extends TypedSerializer<GraphBaseAxisModel>
    {
        @NonNull
        @Override
        public Type processType(@NonNull GraphBaseAxisModel src)
        {
            var type = src.getType();
            // Chooses the class the deserializer picks for the same type value, so both directions
            // agree on the subclass.
            switch (type) {

                case VALUE:
                    return GraphValueAxisModel.class;

                default:
                    return GraphIndexAxisModel.class;
            }
        }
    }
}
