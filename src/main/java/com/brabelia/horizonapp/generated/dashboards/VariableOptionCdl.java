package com.brabelia.horizonapp.generated.dashboards;

import app.collections.SentinelKey;

import util.ViewUtilsKt;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * All four string fields are final and set once; the no-arg constructor leaves each as an empty
 * string rather than null.
 */
public class VariableOptionCdl
{
    public static final Companion Companion = new Companion(null);

    @b_2("entityId")
    private final String entityId;

    @b_2("selector")
    private final String selector;

    @b_2("label")
    private final String label;

    @b_2("code")
    private final String code;

    public VariableOptionCdl()
    {
        this.entityId = "";
        this.selector = "";
        this.label = "";
        this.code = "";
    }

    /**
     * Every argument is handed to q8.b_2.e before the first field is assigned.
     */
    public VariableOptionCdl(String entityId, String selector, String label, String code)
    {
        q8.b_2.e(entityId, "entityId");
        q8.b_2.e(selector, "selector");
        q8.b_2.e(label, "label");
        q8.b_2.e(code, "code");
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

        public Companion(SentinelKey marker)
        {
            this();
        }

        /**
         * The result of resolveValue is cast to VariableOptionCdl, so a value of any other type
         * fails with ClassCastException.
         */
        public final VariableOptionCdl fromJson(String jsonString)
        {
            return (VariableOptionCdl)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, VariableOptionCdl.class);
        }
    }

}
