/*
 * Stores one preference as a key and value string, both required non-null when constructed. equals
 * compares the two fields null-safely and hashCode mixes the same two, so equal instances hash
 * alike.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PrefEntity {
    private String key;
    private String value;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof PrefEntity) && (Intrinsics.areEqual(this.key, ((PrefEntity)other).key)) && (Intrinsics.areEqual(this.value, ((PrefEntity)other).value))) {
                return true;
            }
            return false;
        }

        return true;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        int valueHash = 0;
        // The key hash is multiplied by 31 and then the value hash is added, with a null field
        // counting as 0. Key "x" (hash 120) with a null value gives 120 * 31 = 3720.
        int keyHash = (this.key != null ? this.key.hashCode() : 0) * 0x1F;
        if(this.value != null) {
            valueHash = this.value.hashCode();
        }

        return keyHash + valueHash;
    }

    @Override
    public String toString() {
        return "RoomPrefModel(key=" + this.key + ", value=" + this.value + ")";
    }

    public PrefEntity(String key, String value) {
        super();
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }
}
