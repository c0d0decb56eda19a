/*
 * Holds an access token, refresh token and token type, plus an expiry stored as a string.
 * expireAtRaw is the serialized field, and the typed expiry accessors convert to and from it
 * through SdkUtils. The no-arg constructor builds an empty instance that is already expired, and
 * the other constructor copies a token response.
 */
package com.brabelia.horizonapp.core.services.infos;

import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;

import java.time.ZonedDateTime;

import com.google.gson.annotations.SerializedName;

import util.SdkUtils;

public final class AuthInfo {

    @SerializedName("accessToken")
    private final String accessToken;

    public final String getAccessToken() {
        return this.accessToken;
    }

    @SerializedName("expireAtRaw")
    private String expireAtRaw = "";

    /**
     * Parses expireAtRaw again on every call instead of caching a ZonedDateTime.
     */
    public final ZonedDateTime getExpireAt() {
        return SdkUtils.wrapString(this.expireAtRaw).toZonedDateTime();
    }

    public final void setExpireAt(ZonedDateTime newValue) {
        this.expireAtRaw = SdkUtils.wrapDateTime(newValue).formatUtc();
    }

    public final String getExpireAtRaw() {
        return this.expireAtRaw;
    }

    /**
     * Stores the string as given, without the UTC formatting that setExpireAt applies.
     */
    public final void setExpireAtRaw(String expireAtRaw) {
        this.expireAtRaw = expireAtRaw;
    }

    @SerializedName("refreshToken")
    private final String refreshToken;

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @SerializedName("tokenType")
    private final String tokenType;

    public final String getTokenType() {
        return this.tokenType;
    }

    public AuthInfo() {
        this.accessToken = "";
        this.refreshToken = "";
        // Sets the expiry one year in the past, so a default instance reads as expired from the
        // start.
        this.setExpireAt(ZonedDateTime.now().minusYears(1L));
        this.tokenType = "";
    }

    /**
     * With getExpiresIn() of 3600 the expiry lands 45 minutes from now. Any value under 900
     * seconds gives an expiry that is already past.
     */
    public AuthInfo(AuthTokenResBody payload) {
        this.accessToken = payload.getAccessToken();
        this.refreshToken = payload.getRefreshToken();
        // Expire a quarter of an hour early so the token is refreshed in time
        this.setExpireAt(ZonedDateTime.now().plusSeconds(payload.getExpiresIn()).minusMinutes(15L));
        this.tokenType = payload.getTokenType();
    }


}
