/*
 * Defines a date filter: the common filter settings kept by FilterCdl, plus the
 * DateFilterGroupType groups it offers and its list of FilterDateOptionCdl date options. Both
 * lists are final references. The no-arg constructor starts them empty, and the full constructor
 * adopts the caller's lists after null checks. Companion.fromJson builds an instance from a JSON
 * string through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.filters;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DateFilterCdl extends FilterCdl {
    public static final Companion Companion = new Companion(null);
    @SerializedName("dateOptions")
    private final List<FilterDateOptionCdl> dateOptions;
    @SerializedName("filterGroups")
    private final List<DateFilterGroupType> filterGroups;

    /**
     * Empty ArrayLists keep both getters from returning null when either key is missing from JSON
     * read through this constructor.
     */
    public DateFilterCdl() {
        this.filterGroups = new ArrayList<>();
        this.dateOptions = new ArrayList<>();
    }

    public final List<FilterDateOptionCdl> getDateOptions() {
        return this.dateOptions;
    }

    public final List<DateFilterGroupType> getFilterGroups() {
        return this.filterGroups;
    }

    /**
     * Every argument except flag is checked for null, but only after FilterCdl's constructor has
     * already run with it. The unchecked casts store the caller's lists themselves, so neither
     * list is copied, and an empty list is accepted.
     */
    public DateFilterCdl(String entityId, String selector, FilterType filterType, String name, String label, boolean flag, FilterOptionCdl filterOptionCdl, List<String> defaultValue, List<? extends DateFilterGroupType> filterGroups, List<? extends FilterDateOptionCdl> dateOptions) {
        super(entityId, selector, filterType, name, label, flag, filterOptionCdl, defaultValue);
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(selector, "selector");
        Intrinsics.checkNotNullParameter(filterType, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(filterOptionCdl, "option");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(filterGroups, "filterGroups");
        Intrinsics.checkNotNullParameter(dateOptions, "dateOptions");
        this.filterGroups = (List<DateFilterGroupType>) filterGroups;
        this.dateOptions = (List<FilterDateOptionCdl>) dateOptions;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        /**
         * The cast assumes resolveValue returns a DateFilterCdl for this class argument.
         */
        public final DateFilterCdl fromJson(String jsonString) {
            return (DateFilterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DateFilterCdl.class);
        }
    }
}
