/*
 * Holds an auth token, a redirect URI and a state as an immutable three-string JSON object. An
 * instance comes from the checked constructor, the all-empty no-arg constructor or
 * Companion.fromJson, and toJson turns it back into text through JsonWrapping.
 */
package com.brabelia.horizonapp.generated.sync;

import checks.ArgumentChecks;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import com.google.gson.annotations.SerializedName;

public class AuthCodeReqBody {

    /**
     * Gson takes the JSON key from SerializedName, not from the field name, so renaming a field
     * keeps the wire format as long as the annotation stays.
     */
    @SerializedName("authToken")
    private final String authToken;
    @SerializedName("redirectUri")
    private final String redirectUri;
    @SerializedName("state")
    private final String state;

    public static final Companion Companion = new Companion(null);

    /**
     * Every field starts as an empty string, so an instance made this way never holds null.
     */
    public AuthCodeReqBody() {
        this.authToken = "";
        this.redirectUri = "";
        this.state = "";
    }

    public AuthCodeReqBody(String authToken, String redirectUri, String state) {
        // Each value is passed to ArgumentChecks.checkAll with its name before any field is
        // assigned.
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
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Hands the text, its parameter name and the target class to ModelParsing.fromJsonChecked,
         * then casts the returned object to this type.
         */
        public final AuthCodeReqBody fromJson(String jsonString) {
            return (AuthCodeReqBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, AuthCodeReqBody.class);
        }
    }
}
