/*
 * Immutable description of one survey language: numeric id, code, name, native name and a default
 * flag, which Survey.getDefaultLanguage reads.
 */
package com.brabelia.mobilesdk.database.externals;

import com.google.gson.annotations.SerializedName;

public final class SurveyLanguage {
    /**
     * Each SerializedName pins the JSON key Gson uses, so renaming a Java field leaves the
     * serialized form unchanged.
     */
    @SerializedName("id") private final int id;
    @SerializedName("code") private final String code;
    @SerializedName("name") private final String name;
    @SerializedName("nativeName") private final String nativeName;
    @SerializedName("isDefault") private final boolean isDefault;

    public SurveyLanguage(int id, String code, String name, String nativeName, boolean isDefault) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.nativeName = nativeName;
        this.isDefault = isDefault;
    }

    public final int getId() {
        return id;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getNativeName() {
        return nativeName;
    }

    public final boolean isDefault() {
        return isDefault;
    }
}
