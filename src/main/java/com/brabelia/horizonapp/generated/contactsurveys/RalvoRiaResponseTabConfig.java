/*
 * Describes one tab by a tabId and a list of tile-list configs, each of which holds item configs
 * in turn. RalvoRiaResponseConfig keeps a list of these tabs. JSON conversion follows the
 * ViewUtilsKt and LookupInvoker pattern shared by the package.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseTabConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("tabId")
    private final String tabId;

    @SerializedName("tileList")
    private final List<RalvoRiaResponseTileListConfig> tileList;

    @SuppressWarnings("unchecked")
    public RalvoRiaResponseTabConfig(
        String tabId,
        List<? extends RalvoRiaResponseTileListConfig> tileList
    ) {
        this.tabId = tabId;
        // This is the same list object the caller passed, not a copy, because the cast only
        // changes the static type.
        this.tileList = (List<RalvoRiaResponseTileListConfig>) tileList;
    }

    /**
     * The tile list starts empty, so a default tab has no tiles, and iterating getTileList needs
     * no null check.
     */
    public RalvoRiaResponseTabConfig() {

        this.tabId = "";

        this.tileList = new ArrayList<>();
    }

    public final String getTabId() {
        return tabId;
    }

    public final List<RalvoRiaResponseTileListConfig> getTileList() {
        return tileList;
    }

    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseTabConfig fromJson(String jsonString) {
                return (RalvoRiaResponseTabConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                        RalvoRiaResponseTabConfig.class);
        }
    }
}
