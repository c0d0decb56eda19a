/*
 * Carries the data behind a drop-off widget: the base WidgetData fields plus a list of DropOffData
 * rows under the JSON key dataSet. The list reference is fixed once the object is constructed.
 * Companion.fromJson rebuilds an instance from JSON through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.dropoffs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DropOffWidgetData extends WidgetData {
    public static final Companion Companion = new Companion(null);
    @SerializedName("dataSet")
    private final List<DropOffData> dataSet;

    /**
     * Starts with an empty ArrayList, so when the object is built through this constructor, a
     * missing dataSet key leaves an empty list, not null.
     */
    public DropOffWidgetData() {
        this.dataSet = new ArrayList<>();
    }

    public final List<DropOffData> getDataSet() {
        return this.dataSet;
    }

    /**
     * The cast only changes the static type; the field holds the caller's list itself, so later
     * changes to that list show through getDataSet. The null checks run after WidgetData's
     * constructor.
     */
    public DropOffWidgetData(String widgetId, String widgetSelector, boolean firstFlag, boolean secondFlag, WidgetType widgetType, List<? extends DropOffData> dataSet) {
        super(widgetId, widgetSelector, firstFlag, secondFlag, widgetType);
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(widgetType, "type");
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.dataSet = (List<DropOffData>) dataSet;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        public final DropOffWidgetData fromJson(String jsonString) {
            return (DropOffWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DropOffWidgetData.class);
        }
    }
}
