/*
 * Describes a survey held on a server: its server and survey ids, name, description, company id,
 * languages string, package version and deleted flag. The two ids are fixed after construction,
 * while the remaining fields can be updated through setters. equals and hashCode cover all eight
 * fields, including the deleted flag, so marking a survey deleted changes its equality and its
 * hash.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyEntity {
    private String serverId;
    private String surveyId;
    private String name;
    private String description;
    private int companyId;
    private String languages;
    private int packageVersion;
    private boolean deleted;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof SurveyEntity) && (Intrinsics.areEqual(this.serverId, ((SurveyEntity)other).serverId)) && (Intrinsics.areEqual(this.surveyId, ((SurveyEntity)other).surveyId)) && (Intrinsics.areEqual(this.name, ((SurveyEntity)other).name)) && (Intrinsics.areEqual(this.description, ((SurveyEntity)other).description)) && this.companyId == ((SurveyEntity)other).companyId && (Intrinsics.areEqual(this.languages, ((SurveyEntity)other).languages)) && this.packageVersion == ((SurveyEntity)other).packageVersion && this.deleted == ((SurveyEntity)other).deleted) {
                return true;
            }
            return false;
        }

        return true;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLanguages() {
        return this.languages;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPackageVersion() {
        return this.packageVersion;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final String getSurveyId() {
        return this.surveyId;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setLanguages(String languages) {
        // Unlike setName and setDescription, this setter performs no null check, although the
        // constructor requires languages to be non-null.
        this.languages = languages;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    @Override
    public String toString() {
        return "RoomSurveyModel(serverId=" + this.serverId + ", surveyId=" + this.surveyId + ", name=" + this.name + ", description=" + this.description + ", companyId=" + this.companyId + ", languages=" + this.languages + ", packageVersion=" + this.packageVersion + ", deleted=" + this.deleted + ")";
    }

    @Override
    public int hashCode() {
        // The fields are combined in declaration order with a multiplier of 31 at each step. The
        // int fields companyId and packageVersion enter as they are, the boolean enters as 1 or 0,
        // and a null string enters as 0. For example, companyId 3 adds exactly 3 at its step
        // before the next multiply.
        return (((((((this.serverId != null ? this.serverId.hashCode() : 0) * 0x1F + (this.surveyId != null ? this.surveyId.hashCode() : 0)) * 0x1F + (this.name != null ? this.name.hashCode() : 0)) * 0x1F + (this.description != null ? this.description.hashCode() : 0)) * 0x1F + this.companyId) * 0x1F + (this.languages != null ? this.languages.hashCode() : 0)) * 0x1F + this.packageVersion) * 0x1F + (this.deleted ? 1 : 0);
    }

    /**
     * This shorter constructor takes packageVersion before languages, passes them to the main
     * constructor in its order and sets deleted to false, so a survey built this way starts out
     * not deleted.
     */
    public SurveyEntity(String serverId, String surveyId, String name, String description, int companyId, int packageVersion, String languages) {
        this(serverId, surveyId, name, description, companyId, languages, packageVersion, false);
    }

    /**
     * This is the full constructor. The five string arguments are null-checked before any field is
     * written, while the int and boolean fields accept any value.
     */
    public SurveyEntity(String serverId, String surveyId, String name, String description, int companyId, String languages, int packageVersion, boolean deleted) {
        super();
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(languages, "languages");
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.languages = languages;
        this.packageVersion = packageVersion;
        this.deleted = deleted;
    }
}
