/*
 * Groups the summary block's item configs under a summaryId. RalvoRiaResponseConfig holds one of
 * these, and each list entry is a RalvoRiaResponseItemConfig. JSON conversion goes through
 * ViewUtilsKt and LookupInvoker.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseSummaryConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("summaryId")
    private final String summaryId;

    @SerializedName("list")
    private final List<RalvoRiaResponseItemConfig> list;

    @SuppressWarnings("unchecked")
    public RalvoRiaResponseSummaryConfig(
        String summaryId,
        List<? extends RalvoRiaResponseItemConfig> list
    ) {
        this.summaryId = summaryId;
        // The unchecked cast keeps the caller's list, so entries added to it later also appear in
        // getList.
        this.list = (List<RalvoRiaResponseItemConfig>) list;
    }

    /**
     * The empty id and empty list mean a default summary has no items rather than a null list.
     */
    public RalvoRiaResponseSummaryConfig() {

        this.summaryId = "";

        this.list = new ArrayList<>();
    }

    public final List<RalvoRiaResponseItemConfig> getList() {
        return list;
    }

    public final String getSummaryId() {
        return summaryId;
    }

    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseSummaryConfig fromJson(String jsonString) {
                return (RalvoRiaResponseSummaryConfig) LookupInvoker.resolveValue(jsonString, "jsonString",
                        jsonString, RalvoRiaResponseSummaryConfig.class);
        }
    }
}
