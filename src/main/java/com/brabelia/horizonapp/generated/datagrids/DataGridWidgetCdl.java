/*
 * Extends WidgetCdl with one final SheetConfig under the JSON key "config". The nine widget
 * values, from entityId through subtitle, are passed up to WidgetCdl. Companion.fromJson rebuilds
 * an instance from JSON text through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.datagrids;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.sheets.SheetConfig;
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class DataGridWidgetCdl
        extends WidgetCdl
{
    public static final DataGridWidgetCdl.Companion Companion = new DataGridWidgetCdl.Companion(null);

    @SerializedName("config")
    private final SheetConfig config;

    public DataGridWidgetCdl()
    {
        // A new SheetConfig gives each instance its own non-null config; WidgetCdl's no-argument
        // constructor runs first implicitly.
        this.config = new SheetConfig();
    }

    public DataGridWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean isNumberedColumns, InfoboxCdl infobox, String title, String subtitle, SheetConfig config)
    {
        // The super call must come first, so WidgetCdl gets all nine arguments before kotlin.jvm.internal.Intrinsics.checkNotNullParameter
        // sees any; isNumberedColumns, infobox, title and subtitle are not passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter
        // here.
        super(entityId, selector, type, size, label, isNumberedColumns, infobox, title, subtitle);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(size, "size");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        // config is checked last, after the five WidgetCdl arguments, so a null config is reported
        // only when all the arguments checked before it are non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    /**
     * Returns the stored SheetConfig itself; the field is final, so the reference cannot be
     * swapped, but the object it points to is handed out directly and can still be changed through
     * it.
     */
    public final SheetConfig getConfig()
    {
        return config;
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

        public final DataGridWidgetCdl fromJson(String jsonString)
        {
            // Casts the LookupInvoker result; any other type throws ClassCastException.
            return (DataGridWidgetCdl)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, DataGridWidgetCdl.class);
        }
    }

}
