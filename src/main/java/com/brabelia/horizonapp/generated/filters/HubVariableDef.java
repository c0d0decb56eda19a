/*
 * Names a variable by its dataset, table and variable strings, in an immutable value whose fields
 * carry serialized names. toJson passes the object to ViewUtilsKt.wrapObject, and
 * Companion.fromJson passes the string with this class to LookupInvoker.resolveValue and casts the
 * result.
 */
package com.brabelia.horizonapp.generated.filters;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class HubVariableDef {
    public static final Companion Companion = new Companion();
    @SerializedName("dataset")
    private final String dataset;
    @SerializedName("table")
    private final String table;
    @SerializedName("variable")
    private final String variable;

    /**
     * The no-argument form sets all three parts to empty strings, so a default instance holds no
     * nulls.
     */
    public HubVariableDef() {
        this.dataset = "";
        this.table = "";
        this.variable = "";
    }

    public HubVariableDef(String dataset, String table, String variable) {
        this.dataset = dataset;
        this.table = table;
        this.variable = variable;
    }

    public final String getDataset() {
        return this.dataset;
    }

    public final String getTable() {
        return this.table;
    }

    public final String getVariable() {
        return this.variable;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final HubVariableDef fromJson(String jsonString) {
            return (HubVariableDef) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HubVariableDef.class);
        }
    }
}
