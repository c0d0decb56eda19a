/*
 * Holds an immutable key and value pair. The key must be non-null and the value may be null.
 * equals is not overridden, so equality stays Object identity.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class FinalKeyValueEntry {
    private final String key;
    private final String value;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public FinalKeyValueEntry(String key, String value) {
        super();
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
    }
}
