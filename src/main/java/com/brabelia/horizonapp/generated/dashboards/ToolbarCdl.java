/*
 * Holds a name and a list of strings under the JSON keys "name" and "filterIndex", with toJson
 * producing a JSON string through ViewUtilsKt and Companion.fromJson building an instance back
 * from one through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.dashboards;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ToolbarCdl
{
    public static final Companion Companion = new Companion(null);

    @SerializedName("name")
    private final String name;

    @SerializedName("filterIndex")
    private final List<String> filterIndex;

    /**
     * Defaults are an empty string and an empty ArrayList, so neither field starts as null.
     */
    public ToolbarCdl()
    {
        this.name = "";
        this.filterIndex = new ArrayList<>();
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by the caller show through
     * getFilterIndex.
     */
    public ToolbarCdl(String name, List<String> filterIndex)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterIndex, "filterIndex");
        this.name = name;
        this.filterIndex = filterIndex;
    }

    public final List<String> getFilterIndex()
    {
        return filterIndex;
    }

    public final String getName()
    {
        return name;
    }

    public final String toJson()
    {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final ToolbarCdl fromJson(String jsonString)
        {
            // The cast throws ClassCastException if resolveValue returns something other than a
            // ToolbarCdl.
            return (ToolbarCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                            ToolbarCdl.class);
        }
    }

}
