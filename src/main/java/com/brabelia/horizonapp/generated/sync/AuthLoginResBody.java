/*
 * Holds a login URL, a redirect URI and a state as an immutable JSON object. Text is parsed into
 * it through Companion.fromJson, and the static fromJson on the outer class forwards there. The
 * single Companion instance is created when the class is initialised, so both entry points use it,
 * and toJson writes the object back out through JsonWrapping.
 */
package com.brabelia.horizonapp.generated.sync;

import checks.ArgumentChecks;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import com.google.gson.annotations.SerializedName;

public class AuthLoginResBody {

    /**
     * Keys are matched by their SerializedName values, so the order of these fields does not
     * affect parsing.
     */
    @SerializedName("loginUrl")
    private final String loginUrl;
    @SerializedName("redirectUri")
    private final String redirectUri;
    @SerializedName("state")
    private final String state;

    public static final Companion Companion = new Companion(null);


    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */

    public static AuthLoginResBody fromJson(String jsonString) {

        // Forwards unchanged, so this entry point returns the same result and raises the same
        // failures as the companion's method.
        return Companion.fromJson(jsonString);

    }

    /**
     * All three strings default to empty, so no getter on an instance built here returns null.
     */
    public AuthLoginResBody() {
        this.loginUrl = "";
        this.redirectUri = "";
        this.state = "";
    }

    public AuthLoginResBody(String loginUrl, String redirectUri, String state) {
        // The three strings go to ArgumentChecks.checkAll, each followed by its name, before any
        // field is set.
        ArgumentChecks.checkAll(loginUrl, "loginUrl", redirectUri, "redirectUri", state, "state");
        this.loginUrl = loginUrl;
        this.redirectUri = redirectUri;
        this.state = state;
    }

    public final String getLoginUrl() {
        return this.loginUrl;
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
         * Parses through ModelParsing.fromJsonChecked and casts the result to this type.
         */
        public final AuthLoginResBody fromJson(String jsonString) {
            return (AuthLoginResBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, AuthLoginResBody.class);
        }
    }
}
