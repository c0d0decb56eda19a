/*
 * Groups item configs under a tileId. Tab configs hold lists of these, giving a chain from tab to
 * tile list to item. JSON conversion uses ViewUtilsKt and LookupInvoker like the sibling types.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseTileListConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("tileId")
    private final String tileId;

    @SerializedName("items")
    private final List<RalvoRiaResponseItemConfig> items;

    @SuppressWarnings("unchecked")
    public RalvoRiaResponseTileListConfig(
        String tileId,
        List<? extends RalvoRiaResponseItemConfig> items
    ) {
        this.tileId = tileId;
        // The cast copies nothing. getItems returns the same list the caller supplied.
        this.items = (List<RalvoRiaResponseItemConfig>) items;
    }

    /**
     * The empty tileId and empty item list give a tile with nothing to show rather than null
     * fields.
     */
    public RalvoRiaResponseTileListConfig() {

        this.tileId = "";

        this.items = new ArrayList<>();
    }

    public final List<RalvoRiaResponseItemConfig> getItems() {
        return items;
    }

    public final String getTileId() {
        return tileId;
    }

    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseTileListConfig fromJson(String jsonString) {
                return (RalvoRiaResponseTileListConfig) LookupInvoker.resolveValue(jsonString, "jsonString",
                        jsonString, RalvoRiaResponseTileListConfig.class);
        }
    }
}
