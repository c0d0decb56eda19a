/*
 * A filter configuration that adds no fields of its own to FilterCdl. It null-checks the
 * constructor arguments and offers a JSON entry point through Companion.fromJson and
 * LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.filters;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DefaultFilterCdl extends FilterCdl {
    public static final Companion Companion = new Companion(null);

    /**
     * All field defaults come from FilterCdl's no-arg constructor, which is called implicitly.
     */
    public DefaultFilterCdl() {
    }

    /**
     * Checks every argument except flag for null, after passing them to FilterCdl; "type" and
     * "option" are the names a failure reports for filterType and filterOptionCdl.
     */
    public DefaultFilterCdl(String entityId, String selector, FilterType filterType, String name, String label, boolean flag, FilterOptionCdl filterOptionCdl, List<String> defaultValue) {
        super(entityId, selector, filterType, name, label, flag, filterOptionCdl, defaultValue);
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(selector, "selector");
        Intrinsics.checkNotNullParameter(filterType, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(filterOptionCdl, "option");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        /**
         * The cast assumes resolveValue returns a DefaultFilterCdl for this class argument.
         */
        public final DefaultFilterCdl fromJson(String jsonString) {
            return (DefaultFilterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DefaultFilterCdl.class);
        }
    }
}
