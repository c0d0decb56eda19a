/*
 * Gson-mapped survey definition holding the schema version, name, description, company and default
 * language ids, the language list, and three data-handling policies. The no-arg constructor passes
 * mask 511, which sets every default. Those defaults are -1 for the three ints, empty strings, an
 * empty list, and ABORT for each policy. When Gson builds the object through that constructor,
 * keys missing from the JSON keep these values. `getSurveyLanguages` converts the language list
 * into SurveyLanguage objects, flagging the default one.
 */
package app.survey.model;

import com.brabelia.mobilesdk.database.externals.SurveyLanguage;
import com.brabelia.mobilesdk.surveyengine.ErrorAction;
import com.brabelia.mobilesdk.surveyengine.StoreAction;
import com.brabelia.mobilesdk.surveyengine.TruncateAction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class SurveyDefinition {
    @SerializedName("v")
    private final int schemaVersion;

    @SerializedName("name")
    private final String name;

    @SerializedName("desc")
    private final String description;

    @SerializedName("companyId")
    private final int companyId;

    @SerializedName("defaultLangId")
    private final int defaultLangId;

    @SerializedName("langs")
    private final List<LanguageInfo> languages;

    @SerializedName("handleUndefinedPrecodes")
    private final StoreAction handlingUndefinedPrecodes;

    @SerializedName("handleInvalidNumericData")
    private final ErrorAction handlingInvalidNumericData;

    @SerializedName("handleOversizedTexts")
    private final TruncateAction handlingOversizedTexts;

    public final List<SurveyLanguage> getSurveyLanguages() {
        Iterable<LanguageInfo> languages = this.languages;
        // The initial capacity is the language list's size, or 10 if the iterable is not a
        // Collection.
        ArrayList<SurveyLanguage> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(languages, 10));

        for (LanguageInfo it : languages) {
            // The last argument is true only for languages whose id equals `defaultLangId`. With
            // the default of -1 and no matching id, no language is flagged; if several share that
            // id, all are flagged.
            list.add((new SurveyLanguage( it.getId(), it.getCode(), it.getLabel(), it.getNativeLabel(), it.getId() == this.defaultLangId)));
        }

        // The returned list keeps the order of `languages`.
        return CollectionsKt.toList(list);
    }

    /**
     * Unlike the object fields, an int whose bit is clear keeps the passed argument. Mask 503,
     * which is 511 without 8, keeps `companyId` as given while the other two ints become -1.
     */
    public SurveyDefinition(int schemaVersion, String name, String description, int companyId, int defaultLangId, List languages, StoreAction handlingUndefinedPrecodes, ErrorAction handlingInvalidNumericData, TruncateAction handlingOversizedTexts, int mask) {
        // object values are taken only from the defaults; an unset bit leaves them null
        if ((mask & 1) != 0) schemaVersion = -1;
        if ((mask & 2) != 0) name = ""; else name = null;
        if ((mask & 4) != 0) description = ""; else description = null;
        if ((mask & 8) != 0) companyId = -1;
        if ((mask & 16) != 0) defaultLangId = -1;
        if ((mask & 32) != 0) languages = new ArrayList(); else languages = null;
        if ((mask & 64) != 0) handlingUndefinedPrecodes = StoreAction.ABORT; else handlingUndefinedPrecodes = null;
        if ((mask & 128) != 0) handlingInvalidNumericData = ErrorAction.ABORT; else handlingInvalidNumericData = null;
        if ((mask & 256) != 0) handlingOversizedTexts = TruncateAction.ABORT; else handlingOversizedTexts = null;

        // The checks run in this order before any field is assigned and throw on the first null. A
        // mask missing any object bit, such as 2 for `name`, therefore never yields an instance.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(languages, "languages");
        Intrinsics.checkNotNullParameter(handlingUndefinedPrecodes, "handlingUndefinedPrecodes");
        Intrinsics.checkNotNullParameter(handlingInvalidNumericData, "handlingInvalidNumericData");
        Intrinsics.checkNotNullParameter(handlingOversizedTexts, "handlingOversizedTexts");

        this.schemaVersion = schemaVersion;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.defaultLangId = defaultLangId;
        this.languages = languages;
        this.handlingUndefinedPrecodes = handlingUndefinedPrecodes;
        this.handlingInvalidNumericData = handlingInvalidNumericData;
        this.handlingOversizedTexts = handlingOversizedTexts;
    }

    public SurveyDefinition() {
        // The zeros passed here are replaced by -1, because bits 1, 8 and 16 are all set in 511.
        this(0, null, null, 0, 0, null, null, null, null, 511);
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final int getDefaultLangId() {
        return this.defaultLangId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ErrorAction getHandlingInvalidNumericData() {
        return this.handlingInvalidNumericData;
    }

    public final TruncateAction getHandlingOversizedTexts() {
        return this.handlingOversizedTexts;
    }

    public final StoreAction getHandlingUndefinedPrecodes() {
        return this.handlingUndefinedPrecodes;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSchemaVersion() {
        return this.schemaVersion;
    }
}
