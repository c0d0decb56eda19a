package com.brabelia.horizonapp.core.services.infos;

import serialization.Code;

/**
 * Brand settings read through the Code keys. The no-arg constructor sets the SSO strings to empty,
 * never null, and feedback starts false.
 */
public final class AppBrandInfo {

    @Code("feedback")
    private boolean feedback;

    public final boolean getFeedback() {
        return this.feedback;
    }

    @Code("ssoSite")
    private final String ssoSite;

    public final String getSsoSite() {
        return this.ssoSite;
    }

    @Code("ssoDomain")
    private final String ssoDomain;

    public final String getSsoDomain() {
        return this.ssoDomain;
    }


    @Code("ssoPortalId")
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
