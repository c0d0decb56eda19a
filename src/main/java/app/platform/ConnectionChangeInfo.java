/*
 * Immutable pair of two flags, compared field by field, hashed as connected*31 + changed, and
 * printed as "ConnectionChangeInfo(connected=..., changed=...)".
 */
package app.platform;


public final class ConnectionChangeInfo {

    public final boolean connected;

    public final boolean changed;

    public ConnectionChangeInfo(boolean connected, boolean changed) {

        this.connected = connected;
        this.changed = changed;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionChangeInfo)) {
            return false;
        }
        ConnectionChangeInfo other = (ConnectionChangeInfo) o;
        if (connected != other.connected) {
            return false;
        }
        return changed == other.changed;
    }

    @Override
    public int hashCode() {
        // Each flag becomes 0 or 1, so the hash is one of 0, 1, 31 or 32; for example
        // connected=true, changed=false gives 1*31 + 0 = 31.
        int result = connected ? 1 : 0;
        return result * 31 + (changed ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ConnectionChangeInfo(connected=").append(connected).append(", changed=").append(changed).append(')')
                .toString();
    }

}
