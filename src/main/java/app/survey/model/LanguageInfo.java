/*
 * Gson-mapped survey language entry. `SurveyDefinition.getSurveyLanguages` turns each one into a
 * SurveyLanguage and flags it as default when its `id` equals the definition's default language
 * id.
 */
package app.survey.model;

import com.google.gson.annotations.SerializedName;

public final class LanguageInfo {
    @SerializedName("id")
    private int id;

    @SerializedName("code")
    private String code;

    @SerializedName("label")
    private String label;

    @SerializedName("nativeLabel")
    private String nativeLabel;

    public final String getCode() {
        return this.code;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getNativeLabel() {
        return this.nativeLabel;
    }
}
