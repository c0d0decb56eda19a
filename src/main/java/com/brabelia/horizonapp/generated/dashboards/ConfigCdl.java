package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * All fields are final with no setters. Nested objects are held by reference, exactly as passed
 * in.
 */
public class ConfigCdl {

    @b_2("title")
    private final String title;
    @b_2("logo")
    private final String logo;
    @b_2("actionManagement")
    private final boolean actionManagement;
    @b_2("programKeySdk")
    private final String programKeySdk;
    @b_2("headerBarTheme")
    private final HeaderBarThemeCdl headerBarTheme;
    @b_2("calendarOptions")
    private final CalendarOptionsCdl calendarOptions;

    public ConfigCdl() {
        title = "";
        logo = "";
        actionManagement = false;
        programKeySdk = "";
        // headerBarTheme is the only object field left null here. It is also the only one not
        // passed to q8.b_2.e in the full constructor, so getHeaderBarTheme() can return null.
        headerBarTheme = null;
        // calendarOptions gets its own default instance rather than null, so it can be read
        // without a check.
        calendarOptions = new CalendarOptionsCdl();
    }

    public ConfigCdl(
            String title,
            String logo,
            boolean actionManagement,
            String programKeySdk,
            HeaderBarThemeCdl headerBarTheme,
            CalendarOptionsCdl calendarOptions
    ) {
        q8.b_2.e(title, "title");
        q8.b_2.e(logo, "logo");
        q8.b_2.e(programKeySdk, "programKeySdk");
        q8.b_2.e(calendarOptions, "calendarOptions");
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

    /**
     * May return null; see both constructors.
     */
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
