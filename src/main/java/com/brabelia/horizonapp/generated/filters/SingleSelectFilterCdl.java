/*
 * Mirrors the multi-select filter: it declares no state of its own, and both constructors hand
 * everything to FilterCdl. Companion.fromJson passes SingleSelectFilterCdl.class to
 * LookupInvoker.resolveValue and casts the result to this type.
 */
package com.brabelia.horizonapp.generated.filters;

import java.util.List;

import app.reflect.LookupInvoker;

public class SingleSelectFilterCdl extends FilterCdl {
    public static final Companion Companion = new Companion();

    /**
     * Leaves all field defaults to the no-argument constructor of FilterCdl.
     */
    public SingleSelectFilterCdl() {
    }

    public SingleSelectFilterCdl(String entityId, String selector, FilterType type, String name, String label, boolean required, FilterOptionCdl option, List<String> defaultValue) {
        super(entityId, selector, type, name, label, required, option, defaultValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SingleSelectFilterCdl fromJson(String jsonString) {
            return (SingleSelectFilterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SingleSelectFilterCdl.class);
        }
    }
}
