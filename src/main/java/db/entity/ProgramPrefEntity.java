/*
 * Stores a keyed value that belongs to one program key. The program key and the key must be
 * non-null, and the value may be null. equals compares all three fields and hashCode mixes all
 * three, so equal instances hash alike.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramPrefEntity {
    private String programKey;
    private String key;
    private String value;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof ProgramPrefEntity) && (Intrinsics.areEqual(this.programKey, ((ProgramPrefEntity)other).programKey)) && (Intrinsics.areEqual(this.key, ((ProgramPrefEntity)other).key)) && (Intrinsics.areEqual(this.value, ((ProgramPrefEntity)other).value))) {
                return true;
            }
            return false;
        }

        return true;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        int valueHash = 0;
        int programKeyHash = (this.programKey != null ? this.programKey.hashCode() : 0) * 0x1F;
        int keyHash = 0;
        if(this.key != null) {
            keyHash = this.key.hashCode();
        }

        // The key hash is added to the program key hash, which has already been multiplied by 31,
        // before a second multiply by 31; the value hash is then added, with a null value counting
        // as 0. Program key hash p, key hash k and value hash v give (p * 31 + k) * 31 + v.
        int combined = (keyHash + programKeyHash) * 0x1F;
        if(this.value != null) {
            valueHash = this.value.hashCode();
        }

        return combined + valueHash;
    }

    @Override
    public String toString() {
        return "RoomProgramPrefModel(programKey=" + this.programKey + ", key=" + this.key + ", value=" + this.value + ")";
    }

    public ProgramPrefEntity(String programKey, String key, String value) {
        super();
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(key, "key");
        this.programKey = programKey;
        this.key = key;
        this.value = value;
    }
}
