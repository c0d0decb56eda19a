/*
 * An immutable label-and-info pair that a WidgetCdl can carry as its infobox, with JSON names
 * fixed by SerializedName. toJson hands the instance to ViewUtilsKt, and the companion's fromJson
 * resolves a string back into an instance.
 */
package com.brabelia.horizonapp.generated.widgets;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class InfoboxCdl {
    @SerializedName("label")
    private final String label;
    @SerializedName("info")
    private final String info;

    /**
     * Both strings start empty rather than null, while the two-argument constructor stores
     * whatever it is given, including null.
     */
    public InfoboxCdl() {
        this.label = "";
        this.info = "";
    }

    public InfoboxCdl(String label, String info) {
        this.label = label;
        this.info = info;
    }

    public final String getInfo() {
        return info;
    }

    public final String getLabel() {
        return label;
    }

    public final String toJson() {
        String it = ViewUtilsKt.wrapObject(this).toJsonString();
        return it;
    }

    //companion object
    public static final class Companion {
        private Companion() {
        }

        public final InfoboxCdl fromJson(String jsonString) {
            InfoboxCdl it = (InfoboxCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, InfoboxCdl.class);
            return it;
        }
    }

    //companion object instance
    public static final Companion Companion = new Companion();
}
