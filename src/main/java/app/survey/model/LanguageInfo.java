package app.survey.model;

import annotations.Code;

/**
 * No constructor or setters: id stays 0 and the strings null until populated.
 */
public final class LanguageInfo {
    @Code("id")
    private int id;

    @Code("code")
    private String code;

    @Code("label")
    private String label;

    @Code("nativeLabel")
    private String nativeLabel;

    public final String getCode() {
        return this.code;
    }

    /**
     * Matched against defaultLangId to flag the default language.
     */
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
