/*
 * Groups a numeric language, a report name, a widget selector, a RuntimeSetCdl and an optional map
 * of localized texts, each stored under its @SerializedName key, and converts them to and from
 * JSON. The constructor rejects null for the name, the selector and the runtime set. language is a
 * primitive, and localizedTexts may stay null. Companion.fromJson is the reverse of toJson.
 */
package com.brabelia.horizonapp.generated.sync;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;

import util.ViewUtilsKt;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class DashboardExportExcelReqBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DashboardExportExcelReqBody fromJson(String jsonString) {
            return (DashboardExportExcelReqBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DashboardExportExcelReqBody.class);
        }
    }

    @SerializedName("language")
    private final int language;

    @SerializedName("reportName")
    private final String reportName;

    @SerializedName("widgetSelector")
    private final String widgetSelector;

    @SerializedName("runtimeSet")
    private final RuntimeSetCdl runtimeSet;

    @SerializedName("localizedTexts")
    private final Map<String, String> localizedTexts;

    public static final DashboardExportExcelReqBody.Companion Companion = new DashboardExportExcelReqBody.Companion(null);

    public DashboardExportExcelReqBody() {
        // The default uses 0 for language, empty strings, a fresh RuntimeSetCdl and a null
        // localizedTexts, so a default body has no text map at all rather than an empty one.
        this(0, "", "", new RuntimeSetCdl(), (Map<String, String>) null);
    }

    public DashboardExportExcelReqBody(int language, String reportName, String widgetSelector, RuntimeSetCdl runtimeSet, Map<String, String> localizedTexts) {
        Intrinsics.checkNotNullParameter(reportName, "reportName");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(runtimeSet, "runtimeSet");
        this.language = language;
        this.reportName = reportName;
        this.widgetSelector = widgetSelector;
        this.runtimeSet = runtimeSet;
        // localizedTexts is stored as given, with no null check and no copy, so code reading
        // getLocalizedTexts must handle null.
        this.localizedTexts = localizedTexts;
    }

    public final int getLanguage() {
        return this.language;
    }

    public final Map<String, String> getLocalizedTexts() {
        return this.localizedTexts;
    }

    public final String getReportName() {
        return this.reportName;
    }

    public final RuntimeSetCdl getRuntimeSet() {
        return this.runtimeSet;
    }

    public final String getWidgetSelector() {
        return this.widgetSelector;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
