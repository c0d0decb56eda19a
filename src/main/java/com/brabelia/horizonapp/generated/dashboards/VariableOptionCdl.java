/*
 * Carries four strings, entityId, selector, label and code, each bound to the JSON key of the same
 * name through Gson's SerializedName. Every field is final, so values are fixed once a constructor
 * has run. Instances go to JSON through toJson and come back through Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.dashboards;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class VariableOptionCdl
{
    /**
     * A single shared instance: its public constructor ignores the marker argument and only
     * delegates to the private one, so passing null is enough.
     */
    public static final Companion Companion = new Companion(null);

    @SerializedName("entityId")
    private final String entityId;

    @SerializedName("selector")
    private final String selector;

    @SerializedName("label")
    private final String label;

    @SerializedName("code")
    private final String code;

    /**
     * All four fields default to the empty string rather than null.
     */
    public VariableOptionCdl()
    {
        this.entityId = "";
        this.selector = "";
        this.label = "";
        this.code = "";
    }

    /**
     * Every argument is handed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter before the first field is assigned.
     */
    public VariableOptionCdl(String entityId, String selector, String label, String code)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        this.entityId = entityId;
        this.selector = selector;
        this.label = label;
        this.code = code;
    }

    public final String getCode()
    {
        return code;
    }

    public final String getEntityId()
    {
        return entityId;
    }

    public final String getLabel()
    {
        return label;
    }

    public final String getSelector()
    {
        return selector;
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

        public final VariableOptionCdl fromJson(String jsonString)
        {
            // The same string is passed as both the first and the third argument, with
            // "jsonString" as a label between them; the result is cast, which fails with
            // ClassCastException for any other type.
            return (VariableOptionCdl)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, VariableOptionCdl.class);
        }
    }

}
