/*
 * Value key pairing a server id with a program key. Equality and hashing cover both fields, so two
 * separately built keys with the same strings find the same map entry.
 */
package app.trigger;

import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderFactory;
import strings.Strings;

public final class DfKey {

    public final String serverId;
    public final String programKey;

    public DfKey(String serverId, String programKey) {
        // Both ids are rejected when null, so a key always carries two non-null strings.
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        this.serverId = serverId;
        this.programKey = programKey;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. A non-DfKey, or one differing in either field, is
        // not equal.
        if (this != other) {
            if (other instanceof DfKey) {
                DfKey dfKey = (DfKey) other;
                if (Intrinsics.areEqual(this.serverId, dfKey.serverId) && Intrinsics.areEqual(this.programKey, dfKey.programKey)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.serverId;
        // The hash is serverId's hash times 31 plus programKey's hash. For "a" and "b" that gives
        // 97*31+98 = 3105.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.programKey;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Strings.build(StringBuilderFactory.create("DfKey(serverId=").append(this.serverId).append(", programKey="), this.programKey, ")");
    }
}
