/*
 * Holds a client id and secret pair that Gson writes under the keys clientId and clientSecret;
 * both values are required.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ClientCredentials {

    @SerializedName("clientId")
    private final String clientId;

    @SerializedName("clientSecret")
    private final String clientSecret;

    public ClientCredentials(String clientId,
                             String clientSecret) {
        // A null for either argument throws here, before any field is set.
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(clientSecret, "clientSecret");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
