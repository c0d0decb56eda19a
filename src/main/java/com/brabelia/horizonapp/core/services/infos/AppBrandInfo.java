package com.brabelia.horizonapp.core.services.infos;

import com.google.gson.annotations.SerializedName;

/**
 * Brand settings read through the SerializedName keys. The no-arg constructor sets the SSO strings to empty,
 * never null, and feedback starts false.
 */
public final class AppBrandInfo {

    @SerializedName("feedback")
    private boolean feedback;

    public final boolean getFeedback() {
        return this.feedback;
    }

    @SerializedName("ssoSite")
    private final String ssoSite;

    public final String getSsoSite() {
        return this.ssoSite;
    }

    @SerializedName("ssoDomain")
    private final String ssoDomain;

    public final String getSsoDomain() {
        return this.ssoDomain;
    }


    @SerializedName("ssoPortalId")
    private final String ssoPortalId;

    public final String getSsoPortalId() {
        return this.ssoPortalId;
    }

    public AppBrandInfo() {
        this.ssoSite = "";
        this.ssoDomain = "";
        this.ssoPortalId = "";
    }

}
