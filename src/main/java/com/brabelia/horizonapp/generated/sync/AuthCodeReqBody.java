package com.brabelia.horizonapp.generated.sync;

import checks.ArgumentChecks;

import json.JsonWrapping;

import app.collections.SentinelKey;

import parsing.ModelParsing;

import serialization.Code;

/**
 * Request body holding authToken, redirectUri and state. All fields are final, so an instance does
 * not change once built.
 */
public class AuthCodeReqBody {

    @Code("authToken")
    private final String authToken;
    @Code("redirectUri")
    private final String redirectUri;
    @Code("state")
    private final String state;

    public static final Companion Companion = new Companion(null);

    /**
     * The no-argument form sets every field to an empty string rather than null.
     */
    public AuthCodeReqBody() {
        this.authToken = "";
        this.redirectUri = "";
        this.state = "";
    }

    public AuthCodeReqBody(String authToken, String redirectUri, String state) {
        // Each string goes to the check next to its own name, in parameter order. Keep the names
        // in step if a parameter is renamed.
        ArgumentChecks.checkAll(authToken, "authToken", redirectUri, "redirectUri", state, "state");
        this.authToken = authToken;
        this.redirectUri = redirectUri;
        this.state = state;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getRedirectUri() {
        return this.redirectUri;
    }

    public final String getState() {
        return this.state;
    }

    public final String toJson() {
        return JsonWrapping.wrapObject(this).serialize();
    }

    public static final class Companion {
        private Companion() {
        }

        // Called with a null marker from the outer class's static field.
        public Companion(SentinelKey marker) {
            this();
        }

        public final AuthCodeReqBody fromJson(String jsonString) {
            return (AuthCodeReqBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, AuthCodeReqBody.class);
        }
    }
}
