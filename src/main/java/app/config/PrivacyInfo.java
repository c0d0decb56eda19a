package app.config;

import mf.b_2;

public final class PrivacyInfo {

    @b_2("visibilityCopyright")
    private boolean visibilityCopyright;

    @b_2("policyUrl")
    private final String policyUrl;

    public PrivacyInfo() {
        policyUrl = "";
    }

    public final boolean isVisibilityCopyright() {
        return this.visibilityCopyright;
    }

    public final String getPolicyUrl() {
        return this.policyUrl;
    }

}
