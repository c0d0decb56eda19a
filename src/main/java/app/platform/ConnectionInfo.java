/*
 * Pairs a connected flag with a ConnectionType and compares, hashes and prints both fields. The
 * fields are public and not final, so equals and hashCode use whatever values the fields hold when
 * they are called.
 */
package app.platform;


import com.fenlanor.platform.generated.core.ConnectionType;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConnectionInfo {


    public boolean isConnected;

    @NotNull
    public ConnectionType connectionType;

    public ConnectionInfo(boolean isConnected, @NotNull ConnectionType connectionType) {
        // A null connectionType throws here, before any field is set, so connectionType is
        // non-null right after construction.
        Intrinsics.checkNotNullParameter(connectionType, "connectionType");
        this.isConnected = isConnected;
        this.connectionType = connectionType;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo other = (ConnectionInfo) o;
        if (isConnected != other.isConnected) {
            return false;
        }
        return connectionType == other.connectionType;
    }

    @Override
    public int hashCode() {
        int result = isConnected ? 1 : 0;
        // The flag weighs 31 and the type adds its own hash; for example isConnected=true gives
        // connectionType.hashCode() + 31.
        return connectionType.hashCode() + result * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("ConnectionInfo(isConnected=").append(isConnected).append(", connectionType=").append(connectionType).append(')')
                .toString();
    }
}
