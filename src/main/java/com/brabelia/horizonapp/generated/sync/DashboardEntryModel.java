/*
 * Describes one dashboard entry as an immutable JSON object: a long id, a name, an int company id,
 * a company name and a created value kept as text. The checked constructor passes the three
 * strings to ArgumentChecks.checkAll, the no-arg constructor fills zeros and empty strings, and
 * Companion.fromJson and toJson convert the object to and from text. Lists of these entries are
 * carried by the entry response body.
 */
package com.brabelia.horizonapp.generated.sync;

import checks.ArgumentChecks;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import com.google.gson.annotations.SerializedName;

public class DashboardEntryModel {

    /**
     * A long, while companyId below is an int, so the two ids have different ranges.
     */
    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String name;
    @SerializedName("companyId")
    private final int companyId;
    @SerializedName("companyName")
    private final String companyName;
    /**
     * Kept as raw text; this class does no date parsing or format check on it.
     */
    @SerializedName("created")
    private final String created;

    public static final Companion Companion = new Companion(null);

    /**
     * Numbers default to 0 and strings to empty, so no getter on an instance made here returns
     * null.
     */
    public DashboardEntryModel() {
        this.id = 0L;
        this.name = "";
        this.companyId = 0;
        this.companyName = "";
        this.created = "";
    }

    public DashboardEntryModel(long id, String name, int companyId, String companyName, String created) {
        // Only the three strings are passed to ArgumentChecks.checkAll; id and companyId are
        // primitives and always have a value.
        ArgumentChecks.checkAll(name, "name", companyName, "companyName", created, "created");
        this.id = id;
        this.name = name;
        this.companyId = companyId;
        this.companyName = companyName;
        this.created = created;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCreated() {
        return this.created;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Serialization goes through JsonWrapping; the fields are final, so repeated calls see the
     * same values.
     */
    public final String toJson() {
        return JsonWrapping.wrapObject(this).serialize();
    }

    public static final class Companion {
        private Companion() {
        }

        // Called with a null marker from the outer class's static field.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Parses through ModelParsing.fromJsonChecked and casts the returned object to this type.
         */
        public final DashboardEntryModel fromJson(String jsonString) {
            return (DashboardEntryModel)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, DashboardEntryModel.class);
        }
    }
}
