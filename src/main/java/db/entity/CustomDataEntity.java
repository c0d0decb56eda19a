/*
 * Holds one pair of key and value strings. Both must be non-null at construction, and equality and
 * hashing are based on their values. equals and hashCode read the same two fields, so two
 * instances that compare equal also hash equal.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CustomDataEntity {
    private String key;
    private String value;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof CustomDataEntity) && (Intrinsics.areEqual(this.key, ((CustomDataEntity)other).key)) && (Intrinsics.areEqual(this.value, ((CustomDataEntity)other).value))) {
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
        // The hash uses the usual multiplier of 31. Key "a" (hash 97) with value "b" (hash 98)
        // gives 97 * 31 + 98 = 3105. A null field adds 0.
        int valueHash = 0;
        int keyHash = (this.key != null ? this.key.hashCode() : 0) * 0x1F;
        if(this.value != null) {
            valueHash = this.value.hashCode();
        }

        return keyHash + valueHash;
    }

    @Override
    public String toString() {
        return "RoomCustomDataModel(key=" + this.key + ", value=" + this.value + ")";
    }

    public CustomDataEntity(String key, String value) {
        super();
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }
}
