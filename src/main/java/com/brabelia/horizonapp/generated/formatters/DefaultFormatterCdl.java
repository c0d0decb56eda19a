/*
 * Adds no fields to FormatterCdl. FormatterCdl's serializer and deserializer pick this class for
 * any type not listed in their switches, such as UNKNOWN, and the deserializer also picks it for a
 * null type.
 */
package com.brabelia.horizonapp.generated.formatters;

import app.reflect.LookupInvoker;

public class DefaultFormatterCdl extends FormatterCdl {

    public DefaultFormatterCdl() {

    }

    public DefaultFormatterCdl(String name, FormatterType type) {
        super(name, type);
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        public final DefaultFormatterCdl fromJson (String jsonString) {
            return (DefaultFormatterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DefaultFormatterCdl.class);
        }
    }

}
