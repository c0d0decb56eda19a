package com.brabelia.horizonapp.generated.datagrids;

import app.collections.SentinelKey;

import com.brabelia.horizonapp.generated.sheets.SheetConfig;
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Only config is added over WidgetCdl; it is final, and the no-arg constructor supplies a new
 * SheetConfig instead of null.
 */
public class DataGridWidgetCdl
        extends WidgetCdl
{
    public static final DataGridWidgetCdl.Companion Companion = new DataGridWidgetCdl.Companion(null);

    @b_2("config")
    private final SheetConfig config;

    public DataGridWidgetCdl()
    {
        this.config = new SheetConfig();
    }

    public DataGridWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean isNumberedColumns, InfoboxCdl infobox, String title, String subtitle, SheetConfig config)
    {
        // The super call must come first, so WidgetCdl gets all nine arguments before q8.b_2.e
        // sees any; isNumberedColumns, infobox, title and subtitle are not passed to q8.b_2.e
        // here.
        super(entityId, selector, type, size, label, isNumberedColumns, infobox, title, subtitle);
        q8.b_2.e(entityId, "entityId");
        q8.b_2.e(selector, "selector");
        q8.b_2.e(type, "type");
        q8.b_2.e(size, "size");
        q8.b_2.e(label, "label");
        q8.b_2.e(config, "config");
        this.config = config;
    }

    public final SheetConfig getConfig()
    {
        return config;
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

        public final DataGridWidgetCdl fromJson(String jsonString)
        {
            return (DataGridWidgetCdl)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, DataGridWidgetCdl.class);
        }
    }

}
