/*
 * Immutable configuration record holding a title, a logo, an action flag, a key string, an
 * optional HeaderBarThemeCdl and a CalendarOptionsCdl. SerializedName ties each field to the JSON
 * key of its own name. JSON text becomes an instance through Companion.fromJson, which passes the
 * string and ConfigCdl.class to LookupInvoker.resolveValue and casts what comes back, and toJson
 * serialises through ViewUtilsKt.wrapObject. DashboardCdl holds one of these as its config.
 */
package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ConfigCdl {

    @SerializedName("title")
    private final String title;
    @SerializedName("logo")
    private final String logo;
    @SerializedName("actionManagement")
    private final boolean actionManagement;
    @SerializedName("programKeySdk")
    private final String programKeySdk;
    @SerializedName("headerBarTheme")
    private final HeaderBarThemeCdl headerBarTheme;
    @SerializedName("calendarOptions")
    private final CalendarOptionsCdl calendarOptions;

    public ConfigCdl() {
        title = "";
        logo = "";
        actionManagement = false;
        programKeySdk = "";
        // headerBarTheme is the only object field left null here. It is also the only one not
        // passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter in the full constructor, so getHeaderBarTheme() can return null.
        headerBarTheme = null;
        // A fresh CalendarOptionsCdl (0 and "") is built here so that getCalendarOptions() is
        // non-null after the no-argument constructor, which matches the null check the full
        // constructor applies to that argument.
        calendarOptions = new CalendarOptionsCdl();
    }

    /**
     * Every reference argument except headerBarTheme must be non-null. A null title, logo,
     * programKeySdk or calendarOptions throws before any field is assigned.
     */
    public ConfigCdl(
            String title,
            String logo,
            boolean actionManagement,
            String programKeySdk,
            HeaderBarThemeCdl headerBarTheme,
            CalendarOptionsCdl calendarOptions
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logo, "logo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(programKeySdk, "programKeySdk");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendarOptions, "calendarOptions");
        this.title = title;
        this.logo = logo;
        this.actionManagement = actionManagement;
        this.programKeySdk = programKeySdk;
        this.headerBarTheme = headerBarTheme;
        this.calendarOptions = calendarOptions;
    }

    public final boolean getActionManagement() {
        return this.actionManagement;
    }

    public final CalendarOptionsCdl getCalendarOptions() {
        return this.calendarOptions;
    }

    public final HeaderBarThemeCdl getHeaderBarTheme() {
        return this.headerBarTheme;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getProgramKeySdk() {
        return this.programKeySdk;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The cast assumes resolveValue yields a ConfigCdl for ConfigCdl.class, and any other
         * non-null result throws ClassCastException.
         */
        public final ConfigCdl fromJson(String jsonString) {
            return (ConfigCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                ConfigCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

}
