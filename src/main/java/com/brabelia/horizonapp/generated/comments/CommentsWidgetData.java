/*
 * Holds the data of a comments widget as a list of SheetData entries under the JSON key dataSet,
 * on top of the id, selector, visibility, editability and type from WidgetData. The list reference
 * is fixed per instance, but its contents can be edited through getDataSet. The static Companion's
 * fromJson reads an instance via LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.comments;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class CommentsWidgetData extends WidgetData {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    @SerializedName("dataSet")
    private final List<SheetData> dataSet;

    public CommentsWidgetData() {
        // Starts empty and mutable, so a default-built object has no sheets but can take some.
        this.dataSet = new ArrayList<>();
    }

    public CommentsWidgetData(String widgetId, String widgetSelector, boolean isVisible, boolean isEditable, WidgetType type, List<? extends SheetData> dataSet) {
        super(widgetId, widgetSelector, isVisible, isEditable, type);
        // Accepts a list of any SheetData subtype and keeps that same list after casting it to
        // List<SheetData>; null passes through unchecked.
        this.dataSet = (List<SheetData>) dataSet;
    }

    public final List<SheetData> getDataSet() {
        return this.dataSet;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CommentsWidgetData fromJson(String jsonString) {
            return (CommentsWidgetData)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, CommentsWidgetData.class);
        }
    }
}
