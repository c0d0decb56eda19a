/*
 * Mutable SSO state: whether SSO applies, whether a dialog shows, the domain and portal id, and an
 * expiry kept as a string in the same way as AuthInfo. Every field starts as false or an empty
 * string, so a fresh instance needs no setup. The typed expiry accessors go through SdkUtils,
 * while the raw accessors read and write the stored string directly.
 */
package com.brabelia.horizonapp.core.services.infos;

import java.time.ZonedDateTime;

import com.google.gson.annotations.SerializedName;

import util.SdkUtils;

public final class SsoInfo {

    @SerializedName("isSso")
    private boolean isSso;

    public final boolean isSso() {
        return this.isSso;
    }

    public final void setSso(boolean isSso) {
        this.isSso = isSso;
    }

    @SerializedName("showDialog")
    private boolean showDialog;

    public final boolean getShowDialog() {
        return this.showDialog;
    }

    public final void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @SerializedName("ssoDomain")
    private String ssoDomain = "";

    public final String getSsoDomain() {
        return this.ssoDomain;
    }

    public final void setSsoDomain(String ssoDomain) {
        this.ssoDomain = ssoDomain;
    }

    @SerializedName("ssoPortalId")
    private String ssoPortalId = "";

    public final String getSsoPortalId() {
        return this.ssoPortalId;
    }

    public final void setSsoPortalId(String ssoPortalId) {
        this.ssoPortalId = ssoPortalId;
    }

    @SerializedName("expireAtRaw")
    private String expireAtRaw = "";

    /**
     * Derived from expireAtRaw on each call. If no expiry was ever set, the default empty string
     * is what gets converted.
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
     * Replaces the serialized value directly, skipping the UTC formatting done in setExpireAt.
     */
    public final void setExpireAtRaw(String expireAtRaw) {
        this.expireAtRaw = expireAtRaw;
    }


}
