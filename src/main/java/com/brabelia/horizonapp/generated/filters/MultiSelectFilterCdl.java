/*
 * Adds no fields or behaviour to FilterCdl, and both constructors defer to the superclass.
 * Companion.fromJson differs from its single-select counterpart only in passing
 * MultiSelectFilterCdl.class to LookupInvoker.resolveValue and casting the result to this type.
 */
package com.brabelia.horizonapp.generated.filters;

import java.util.List;

import app.reflect.LookupInvoker;

public class MultiSelectFilterCdl extends FilterCdl {
    public static final Companion Companion = new Companion();

    public MultiSelectFilterCdl() {
    }

    public MultiSelectFilterCdl(String entityId, String selector, FilterType type, String name, String label, boolean required, FilterOptionCdl option, List<String> defaultValue) {
        super(entityId, selector, type, name, label, required, option, defaultValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public final MultiSelectFilterCdl fromJson(String jsonString) {
            return (MultiSelectFilterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, MultiSelectFilterCdl.class);
        }
    }
}
