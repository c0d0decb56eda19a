package com.brabelia.mobilesdk.web;

/**
 * Holds a survey URL together with its token
 */
public final class SurveyWebViewUrl {

    /**
     * Survey URL
     */
    private final String url;

    /**
     * Survey token
     */
    private final String token;

    /**
     * Both values are stored as given; neither is checked.
     */
    public SurveyWebViewUrl(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final String getUrl() {
        return url;
    }
}
