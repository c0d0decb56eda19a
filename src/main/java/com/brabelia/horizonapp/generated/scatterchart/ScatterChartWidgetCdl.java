package com.brabelia.horizonapp.generated.scatterchart;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Widget definition adding a scatter chart config to the WidgetCdl fields; config is final.
 */
public class ScatterChartWidgetCdl extends WidgetCdl {
    public ScatterChartWidgetCdl(
            String entityId,
            String selector,
            WidgetType type,
            WidgetSize size,
            String label,
            boolean enabled,
            InfoboxCdl cdl,
            String footer,
            String note,
            ScatterChartConfig config
    ) {
        // These checks run before super(...), so a failing one stops construction before WidgetCdl
        // sees the arguments.
        q8.b_2.e(entityId, "entityId");
        q8.b_2.e(selector, "selector");
        q8.b_2.e(type, "type");
        q8.b_2.e(size, "size");
        q8.b_2.e(label, "label");
        // enabled, cdl, footer and note skip q8.b_2.e; the last three reach WidgetCdl unchecked
        // here.
        q8.b_2.e(config, "config");
        super(entityId, selector, type, size, label, enabled, cdl, footer, note);
        this.config = config;
    }

    public ScatterChartWidgetCdl() {
        super();
        // The default config holds a fresh GraphConfig and a null quadrant config.
        this.config = new ScatterChartConfig();
    }

    @b_2(value = "config")
    private final ScatterChartConfig config;

    public final ScatterChartConfig getConfig() {return this.config;}

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartWidgetCdl fromJson(String jsonString) {
            {
                return (ScatterChartWidgetCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartWidgetCdl.class);
                
            }
        }

        private Companion() {
        }

        // The marker argument is ignored; it only distinguishes this constructor.
        public Companion(e_2 marker) {
            this();
        }
    }
}
