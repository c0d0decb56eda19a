/*
 * Holds an access token, an int expiresIn, a token type and a refresh token as an immutable JSON
 * object. It is built by the checked constructor, by the no-arg constructor with empty and zero
 * defaults, or by parsing through Companion.fromJson. The static fromJson on the outer class
 * forwards to that companion, and toJson serializes the object through JsonWrapping.
 */
package com.brabelia.horizonapp.generated.sync;

import checks.ArgumentChecks;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import com.google.gson.annotations.SerializedName;

public class AuthTokenResBody {

    @SerializedName("accessToken")
    private final String accessToken;
    /**
     * A Java int, so the value is limited to int range; this class does no further range check.
     */
    @SerializedName("expiresIn")
    private final int expiresIn;
    @SerializedName("tokenType")
    private final String tokenType;
    @SerializedName("refreshToken")
    private final String refreshToken;

    public static final Companion Companion = new Companion(null);


    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */

    public static AuthTokenResBody fromJson(String jsonString) {

        // Forwards unchanged to the companion created at class initialisation.
        return Companion.fromJson(jsonString);

    }

    /**
     * Strings default to empty and expiresIn to 0; a zero expiresIn therefore cannot be told apart
     * from one left at its default.
     */
    public AuthTokenResBody() {
        this.accessToken = "";
        this.expiresIn = 0;
        this.tokenType = "";
        this.refreshToken = "";
    }

    public AuthTokenResBody(String accessToken, int expiresIn, String tokenType, String refreshToken) {
        // Only the three strings go to ArgumentChecks.checkAll; expiresIn is a primitive and can
        // never be null.
        ArgumentChecks.checkAll(accessToken, "accessToken", tokenType, "tokenType", refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    /**
     * Returns the number exactly as stored; no unit conversion or clock arithmetic happens here.
     */
    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getTokenType() {
        return this.tokenType;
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
         * Parses through ModelParsing.fromJsonChecked and casts the returned object to this type.
         */
        public final AuthTokenResBody fromJson(String jsonString) {
            return (AuthTokenResBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, AuthTokenResBody.class);
        }
    }
}
