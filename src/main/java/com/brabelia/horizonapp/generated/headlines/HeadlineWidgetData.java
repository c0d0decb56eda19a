/*
 * Headline widget payload: WidgetData's id, selector, visibility, enable flag and type, plus a
 * list of tile data entries. It is built by constructor or by fromJson.
 */
package com.brabelia.horizonapp.generated.headlines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class HeadlineWidgetData extends WidgetData {

    @SerializedName("dataSet")
    private final List<HeadlineData> dataSet;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final HeadlineWidgetData fromJson(String jsonString) {
            // Parsing goes through LookupInvoker.resolveValue with this class as the target,
            // followed by a cast.
            return (HeadlineWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineWidgetData.class);
        }
    }

    public HeadlineWidgetData(String widgetId, String widgetSelector, boolean visibility, boolean enable, WidgetType type, List<? extends HeadlineData> dataSet) {
        super(widgetId, widgetSelector, visibility, enable, type);
        // Checks run after the superclass constructor. Only widgetId, widgetSelector, type and
        // dataSet are required non-null.
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        // Stores the caller's own list; the cast changes only the declared element type.
        this.dataSet = (List<HeadlineData>) dataSet;
    }

    public HeadlineWidgetData() {
        // An empty list default keeps dataSet non-null when the JSON leaves it out.
        this.dataSet = new ArrayList<>();
    }

    public final List<HeadlineData> getDataSet() {
        return this.dataSet;
    }
}
