package com.brabelia.mobilesdk.database.externals;

import mf.b_2;

/**
 * This is an immutable language entry of a survey, and each field's b_2 value repeats the field
 * name. Survey.getDefaultLanguage returns the first entry whose isDefault is true.
 */
public final class SurveyLanguage {
    @b_2("id") private final int id;
    @b_2("code") private final String code;
    @b_2("name") private final String name;
    @b_2("nativeName") private final String nativeName;
    @b_2("isDefault") private final boolean isDefault;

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
