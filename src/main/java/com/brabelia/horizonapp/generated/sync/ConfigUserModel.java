/*
 * Holds one user's profile as an immutable JSON object: ids, names, email, company data, a
 * language number, an SSO flag and an SSO domain. The checked constructor rejects null strings,
 * the no-arg constructor fills zeros, false and empty strings, and Companion.fromJson and toJson
 * convert the object to and from text. It is nested inside other setup and user-info objects, so
 * its keys shape their "user" sub-objects.
 */
package com.brabelia.horizonapp.generated.sync;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class ConfigUserModel {

    /**
     * A long, so ids beyond int range fit; 0 is also the default and cannot be told apart from an
     * unset value.
     */
    @SerializedName("userId")
    private final long userId;
    @SerializedName("userName")
    private final String userName;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("email")
    private final String email;
    /**
     * An int, unlike the long userId and endUserListId, so its range is narrower.
     */
    @SerializedName("companyId")
    private final int companyId;
    @SerializedName("companyName")
    private final String companyName;
    /**
     * A long like userId; this class attaches no meaning to the number.
     */
    @SerializedName("endUserListId")
    private final long endUserListId;
    /**
     * A plain int; this class does no range check and gives the number no meaning.
     */
    @SerializedName("userLanguage")
    private final int userLanguage;
    /**
     * The field is named isSso, so its getter is isSso() rather than getIsSso(), while the JSON
     * key stays "isSso" through the annotation.
     */
    @SerializedName("isSso")
    private final boolean isSso;
    @SerializedName("ssoDomain")
    private final String ssoDomain;

    public static final Companion Companion = new Companion(null);

    /**
     * Every number defaults to 0, isSso to false and every string to empty, so no getter on an
     * instance made here returns null.
     */
    public ConfigUserModel() {
        this.userId = 0L;
        this.userName = "";
        this.firstName = "";
        this.lastName = "";
        this.email = "";
        this.companyId = 0;
        this.companyName = "";
        this.endUserListId = 0L;
        this.userLanguage = 0;
        this.isSso = false;
        this.ssoDomain = "";
    }

    /**
     * Only the six String parameters are null-checked; the long, int and boolean ones are
     * primitives and always have a value.
     */
    public ConfigUserModel(long userId, String userName, String firstName, String lastName, String email, int companyId, String companyName, long endUserListId, int userLanguage, boolean isSso, String ssoDomain) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(ssoDomain, "ssoDomain");
        // Assignments follow the checks, so a null string fails before any field is set.
        this.userId = userId;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.companyId = companyId;
        this.companyName = companyName;
        this.endUserListId = endUserListId;
        this.userLanguage = userLanguage;
        this.isSso = isSso;
        this.ssoDomain = ssoDomain;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final long getEndUserListId() {
        return this.endUserListId;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getSsoDomain() {
        return this.ssoDomain;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getUserLanguage() {
        return this.userLanguage;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Returns the flag directly; ssoDomain is kept separately and is not checked against it.
     */
    public final boolean isSso() {
        return this.isSso;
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
        public final ConfigUserModel fromJson(String jsonString) {
            return (ConfigUserModel)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, ConfigUserModel.class);
        }
    }
}
