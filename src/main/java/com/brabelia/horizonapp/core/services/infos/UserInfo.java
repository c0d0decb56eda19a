/*
 * Immutable record of a user's profile: identity, names, email, company, language, end-user list
 * and SSO fields. An instance is built either with zero and empty defaults or by copying a
 * ConfigUserModel field for field. There are no setters, so a changed profile means a new
 * instance. isEndUser is the only value computed rather than stored.
 */
package com.brabelia.horizonapp.core.services.infos;

import com.brabelia.horizonapp.generated.sync.ConfigUserModel;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {

    @SerializedName("userId")
    private final long userId;

    public final long getUserId() {
        return this.userId;
    }

    @SerializedName("userName")
    private final String userName;

    public final String getUserName() {
        return this.userName;
    }

    @SerializedName("firstName")
    private final String firstName;

    public final String getFirstName() {
        return this.firstName;
    }

    @SerializedName("lastName")
    private final String lastName;

    public final String getLastName() {
        return this.lastName;
    }

    @SerializedName("email")
    private final String email;

    public final String getEmail() {
        return this.email;
    }

    @SerializedName("companyId")
    private final int companyId;

    public final int getCompanyId() {
        return this.companyId;
    }

    @SerializedName("companyName")
    private final String companyName;

    public final String getCompanyName() {
        return this.companyName;
    }

    @SerializedName("endUserListId")
    private final long endUserListId;

    public final long getEndUserListId() {
        return this.endUserListId;
    }

    @SerializedName("userLanguage")
    private final int userLanguage;

    public final int getUserLanguage() {
        return this.userLanguage;
    }

    /**
     * Serialized under the same isSso key that SsoInfo uses.
     */
    @SerializedName("isSso")
    private final boolean isSso;

    public final boolean isSso() {
        return this.isSso;
    }

    @SerializedName("ssoDomain")
    private final String ssoDomain;

    public final String getSsoDomain() {
        return this.ssoDomain;
    }

    /**
     * Only a strictly positive list id counts. The default 0 gives false, and so would any
     * negative id.
     */
    public final boolean isEndUser() {
        return this.endUserListId > 0L;
    }

    /**
     * Zero and empty-string defaults keep every string getter non-null for an instance created
     * without a payload, for example when Gson builds the object before filling its fields.
     */
    public UserInfo() {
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
     * Copies each value straight from the payload with no checks. A null string from the payload
     * stays null here, unlike the empty defaults of the no-arg constructor.
     */
    public UserInfo(ConfigUserModel payload) {
        this.userId = payload.getUserId();
        this.userName = payload.getUserName();
        this.firstName = payload.getFirstName();
        this.lastName = payload.getLastName();
        this.email = payload.getEmail();
        this.companyId = payload.getCompanyId();
        this.companyName = payload.getCompanyName();
        this.endUserListId = payload.getEndUserListId();
        this.userLanguage = payload.getUserLanguage();
        this.isSso = payload.isSso();
        this.ssoDomain = payload.getSsoDomain();
    }


}
