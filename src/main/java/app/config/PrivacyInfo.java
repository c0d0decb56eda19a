package app.config;

import com.google.gson.annotations.SerializedName;

public final class PrivacyInfo {

    @SerializedName("visibilityCopyright")
    private boolean visibilityCopyright;

    @SerializedName("policyUrl")
    private final String policyUrl;

    /**
     * Gives the final policyUrl an empty-string default, while visibilityCopyright keeps Java's
     * false default.
     */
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
