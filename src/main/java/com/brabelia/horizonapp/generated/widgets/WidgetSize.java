package com.brabelia.horizonapp.generated.widgets;

import app.data.LogHelper;

import app.collections.e_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lf.n_2;
import lf.o_2;
import lf.p_2;

import mf.b_2;

import net.brimeza.AppContextHolder;

/**
 * Each raw string is the JSON value and matches its annotation. UNKNOWN is the fallback for
 * missing or unrecognized input.
 */
public enum WidgetSize {
    @b_2("unknown")
    UNKNOWN("unknown"),
    @b_2("small")
    SMALL("small"),
    @b_2("medium")
    MEDIUM("medium"),
    @b_2("large")
    LARGE("large"),
    @b_2("halfwidth")
    HALFWIDTH("halfwidth");
    
    public static final Companion Companion = new Companion(null);
    private final String raw;

    WidgetSize(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    public final String toText() {
        return toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * Scans every constant and returns null, not UNKNOWN, when nothing matches.
         */
        public final WidgetSize fromRaw(String raw) {
            q8.b_2.e(raw, "raw");
            for (WidgetSize widgetSize : WidgetSize.values()) {
                if (q8.b_2.a(widgetSize.getRaw(), raw)) {
                    return widgetSize;
                }
            }
            return null;
        }

        /**
         * Returns one raw string per constant, in declaration order.
         */
        public final List<String> values() {
            WidgetSize[] values = WidgetSize.values();
            ArrayList<String> raws = new ArrayList<>(values.length);
            for (WidgetSize widgetSize : values) {
                raws.add(widgetSize.getRaw());
            }
            return raws;
        }
    }

    public static final class WidgetSizeEnumDeserializer implements o_2<WidgetSize> {
        @Override
        public WidgetSize deserialize(p_2 jsonElement, Type type, n_2 context) {
            // A JSON null or an unmatched string yields UNKNOWN instead of an error. Any exception
            // is logged only once AppContextHolder is initialized, then rethrown.
            try {
                String asString = jsonElement == null ? null : jsonElement.i();
                if (asString == null) {
                    return WidgetSize.UNKNOWN;
                }
                WidgetSize widgetSize = WidgetSize.Companion.fromRaw(asString);
                return widgetSize == null ? WidgetSize.UNKNOWN : widgetSize;
            } catch (Exception e) {
                String stringPlus = q8.b_2.j("Deserializer Enum Fail: ", jsonElement == null ? null : jsonElement.toString());
                q8.b_2.e(stringPlus, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', stringPlus, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
