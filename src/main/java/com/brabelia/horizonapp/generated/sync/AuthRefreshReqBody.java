/*
 * Carries an auth token and a refresh token as an immutable two-string JSON object. The checked
 * constructor rejects nulls, the no-arg constructor fills both fields with empty strings, and
 * Companion.fromJson and toJson convert to and from text through ModelParsing and JsonWrapping.
 */
package com.brabelia.horizonapp.generated.sync;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class AuthRefreshReqBody {

    @SerializedName("authToken")
    private final String authToken;
    @SerializedName("refreshToken")
    private final String refreshToken;

    public static final Companion Companion = new Companion(null);

    /**
     * Both tokens default to empty strings, so the getters never return null for an instance made
     * here.
     */
    public AuthRefreshReqBody() {
        this.authToken = "";
        this.refreshToken = "";
    }

    public AuthRefreshReqBody(String authToken, String refreshToken) {
        // Both parameters are null-checked in order, before either field is assigned, so a null
        // refreshToken fails even when authToken is valid.
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.authToken = authToken;
        this.refreshToken = refreshToken;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    /**
     * Serialization goes through JsonWrapping; the fields are final, so repeated calls see the
     * same values.
     */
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
         * Parses through ModelParsing.fromJsonChecked with this class as the target and casts the
         * result.
         */
        public final AuthRefreshReqBody fromJson(String jsonString) {
            return (AuthRefreshReqBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, AuthRefreshReqBody.class);
        }
    }
}
