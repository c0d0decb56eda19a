/*
 * Holds a key and value pair that has no setters, so both stay as constructed. The key is checked
 * non-null, the value may be null, and equality is by identity.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class KeyValueEntry {
    private String key;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public KeyValueEntry(String key, String value) {
        super();
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
    }
}
