/*
 * Describes one server entry by its id, display name, host, and a client id and secret pair, all
 * required non-null when constructed. The id is fixed. The other four fields can be replaced
 * through setters that reject null in the same way. equals compares every field and hashCode mixes
 * every field, so editing any of them changes the instance's equality and hash.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ServerEntity {
    private String serverId;
    private String name;
    private String host;
    private String clientId;
    private String clientSecret;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof ServerEntity) && (Intrinsics.areEqual(this.serverId, ((ServerEntity)other).serverId)) && (Intrinsics.areEqual(this.name, ((ServerEntity)other).name)) && (Intrinsics.areEqual(this.host, ((ServerEntity)other).host)) && (Intrinsics.areEqual(this.clientId, ((ServerEntity)other).clientId)) && (Intrinsics.areEqual(this.clientSecret, ((ServerEntity)other).clientSecret))) {
                return true;
            }
            return false;
        }

        return true;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getClientSecret() {
        return this.clientSecret;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getName() {
        return this.name;
    }

    public final String getServerId() {
        return this.serverId;
    }

    @Override
    public int hashCode() {
        int secretHash = 0;
        // The fields are chained in declaration order with a multiplier of 31 at each step,
        // serverId first. With hashes a, b, c, d and e the result is (((a * 31 + b) * 31 + c) * 31
        // + d) * 31 + e. A null field would add 0, although the constructor and setters keep all
        // five non-null.
        int combined = (((((this.serverId != null ? this.serverId.hashCode() : 0) * 0x1F + (this.name != null ? this.name.hashCode() : 0)) * 0x1F + (this.host != null ? this.host.hashCode() : 0)) * 0x1F + (this.clientId != null ? this.clientId.hashCode() : 0)) * 0x1F);
        if(this.clientSecret != null) {
            secretHash = this.clientSecret.hashCode();
        }

        return combined + secretHash;
    }

    public final void setClientId(String clientId) {
        // checkNotNullParameter throws when the argument is null. The assignment then never runs,
        // so the old client id stays in place.
        Intrinsics.checkNotNullParameter(clientId, "<set-?>");
        this.clientId = clientId;
    }

    public final void setClientSecret(String clientSecret) {
        Intrinsics.checkNotNullParameter(clientSecret, "<set-?>");
        this.clientSecret = clientSecret;
    }

    public final void setHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        this.host = host;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Override
    public String toString() {
        return "RoomServerModel(serverId=" + this.serverId + ", name=" + this.name + ", host=" + this.host + ", clientId=" + this.clientId + ", clientSecret=" + this.clientSecret + ")";
    }

    /**
     * All five checks run before any assignment, and a null argument makes construction throw.
     */
    public ServerEntity(String serverId, String name, String host, String clientId, String clientSecret) {
        super();
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.serverId = serverId;
        this.name = name;
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
