/*
 * Concrete RuntimeCdl with no fields of its own. Both RuntimeCdl type switches choose it for
 * UNKNOWN, LEGACY_COMMENTS and any unmatched type, and its Companion.fromJson resolves JSON text
 * to this class through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.dashboards;

import app.reflect.LookupInvoker;

public class DefaultRuntimeCdl extends RuntimeCdl {

    public DefaultRuntimeCdl() {
    }

    public DefaultRuntimeCdl(String entityId, String selector, RuntimeType type) {
        // RuntimeCdl checks the same parameters for null
        super(entityId, selector, type);
    }

    public static final class Companion {
        private Companion() {
        }

        public final DefaultRuntimeCdl fromJson(String jsonString) {
            return (DefaultRuntimeCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                DefaultRuntimeCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

}
