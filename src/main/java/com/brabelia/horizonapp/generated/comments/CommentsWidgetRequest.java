/*
 * Builds the request for a comments widget. Besides the ids, selectors and type kept by
 * WidgetRequest, it carries a list of TableWidgetRequest entries under the JSON key tables. The
 * list can be replaced through setTables as well as edited through getTables. The static
 * Companion's fromJson turns a string into an instance through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.comments;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.tables.TableWidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class CommentsWidgetRequest extends WidgetRequest {
    public static final CommentsWidgetRequest.Companion Companion = new CommentsWidgetRequest.Companion((DefaultConstructorMarker)null);
    @SerializedName("tables")
    private List<TableWidgetRequest> tables;

    public CommentsWidgetRequest() {
        // A new empty ArrayList keeps tables non-null for objects built without arguments.
        this.tables = new ArrayList<>();
    }

    public CommentsWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type, List<TableWidgetRequest> tables) {
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        // The parameter is typed exactly as List<TableWidgetRequest>, so unlike CommentsWidgetCdl
        // no cast is needed; the reference is stored as given, null included.
        this.tables = tables;
    }

    public final List<TableWidgetRequest> getTables() {
        return this.tables;
    }

    public final void setTables(List<TableWidgetRequest> tables) {
        this.tables = tables;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CommentsWidgetRequest fromJson(String jsonString) {
            return (CommentsWidgetRequest)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, CommentsWidgetRequest.class);
        }
    }
}
