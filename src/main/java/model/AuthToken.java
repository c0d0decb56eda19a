/*
 * Gson-mapped access token response holding the token, its type and its expiry from the matching
 * JSON fields; fields left out of the JSON stay null or 0.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class AuthToken {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("expiresIn")
    private int expiresIn;

    @SerializedName("tokenType")
    private String tokenType;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getTokenType() {
        return this.tokenType;
    }
}
