/*
 * Key type whose equals returns true when given the very same instance and false for objects of
 * any other class.
 */
package app.gms.api2;

import java.util.Objects;

public final class ListenerKey<L> {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ListenerKey) {
            // Always throws a NullPointerException.
            Objects.requireNonNull((ListenerKey) obj);
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Always throws a NullPointerException.
        System.identityHashCode(null);
        throw null;
    }
}
