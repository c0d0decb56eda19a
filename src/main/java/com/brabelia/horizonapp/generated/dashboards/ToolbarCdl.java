package com.brabelia.horizonapp.generated.dashboards;

import app.collections.SentinelKey;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Fields are final; the no-arg constructor gives an empty name and a fresh empty list rather than
 * null.
 */
public class ToolbarCdl
{
    public static final Companion Companion = new Companion(null);

    @b_2("name")
    private final String name;

    @b_2("filterIndex")
    private final List<String> filterIndex;

    public ToolbarCdl()
    {
        this.name = "";
        this.filterIndex = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through
     * getFilterIndex.
     */
    public ToolbarCdl(String name, List<String> filterIndex)
    {
        q8.b_2.e(name, "name");
        q8.b_2.e(filterIndex, "filterIndex");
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

        public Companion(SentinelKey marker)
        {
            this();
        }

        public final ToolbarCdl fromJson(String jsonString)
        {
            return (ToolbarCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                            ToolbarCdl.class);
        }
    }

}
