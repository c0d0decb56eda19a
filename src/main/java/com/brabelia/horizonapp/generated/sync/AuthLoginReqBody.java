/*
 * Wraps a single auth token string as an immutable JSON object whose key is fixed by its
 * SerializedName annotation. It can be built directly, built empty or parsed with
 * Companion.fromJson, and toJson serializes it through JsonWrapping.
 */
package com.brabelia.horizonapp.generated.sync;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class AuthLoginReqBody {

    @SerializedName("authToken")
    private final String authToken;

    public static final Companion Companion = new Companion(null);

    /**
     * The token defaults to an empty string, never null.
     */
    public AuthLoginReqBody() {
        this.authToken = "";
    }

    public AuthLoginReqBody(String authToken) {
        // Kotlin's parameter check rejects a null token here, before the field is set.
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        this.authToken = authToken;
    }

    public final String getAuthToken() {
        return this.authToken;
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
         * Parses through ModelParsing.fromJsonChecked with this class as the target and casts the
         * result.
         */
        public final AuthLoginReqBody fromJson(String jsonString) {
            return (AuthLoginReqBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, AuthLoginReqBody.class);
        }
    }
}
