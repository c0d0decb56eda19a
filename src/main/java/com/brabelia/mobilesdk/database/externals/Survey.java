/*
 * Immutable survey record with its server and survey ids, name, description, company id, package
 * version, languages and a deleted flag. Most getters return fields as given; getDefaultLanguage
 * searches the language list and turns every failure into a CompositeException.
 */
package com.brabelia.mobilesdk.database.externals;

import java.util.List;
import java.util.NoSuchElementException;

import errors.CompositeException;

public final class Survey {
    private final String serverId;
    private final String surveyId;
    private final String name;
    private final String description;
    private final int companyId;
    private final int packageVersion;
    private final List<SurveyLanguage> languages;
    private final boolean deleted;

    public Survey(String serverId, String surveyId, String name, String description, int companyId, int packageVersion, List<SurveyLanguage> languages, boolean deleted) {
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.packageVersion = packageVersion;
        this.languages = languages;
        this.deleted = deleted;
    }

    public final String getServerId() {
        return serverId;
    }

    public final String getSurveyId() {
        return surveyId;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final int getCompanyId() {
        return companyId;
    }

    public final int getPackageVersion() {
        return packageVersion;
    }

    public final List<SurveyLanguage> getLanguages() {
        return languages;
    }

    /**
     * Returns the first language whose isDefault is true, so with several defaults list order
     * decides. An empty list, a list with no default, or a null list (the for-each throws
     * NullPointerException) all land in the catch and come out as CompositeException with the same
     * message, so callers can't tell them apart.
     */
    public final SurveyLanguage getDefaultLanguage() throws CompositeException {
        try {

            for (SurveyLanguage language : languages) {
                if (language.isDefault())
                    return language;
            }

            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } catch (Exception e) {
            throw new CompositeException("Can't find default language");
        }
    }

    /**
     * The deleted flag is fixed at construction, like every field here.
     */
    public final boolean getDeleted$mobilesdk_release() {
        return deleted;
    }
}
