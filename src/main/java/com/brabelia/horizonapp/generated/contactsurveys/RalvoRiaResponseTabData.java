/*
 * Holds one tab's data: an entityId, a label and a list of tile data under the JSON key "tile".
 * RalvoRiaResponseData keeps a list of these, the data counterpart of the tab configs. JSON
 * conversion goes through ViewUtilsKt and LookupInvoker.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseTabData {

    public static final Companion Companion = new Companion();

    @SerializedName("entityId")
    private final String entityId;

    @SerializedName("label")
    private final String label;

    /**
     * The field name is singular, but it holds a list, and the JSON key is "tile", not "tileList"
     * as in the config.
     */
    @SerializedName("tile")
    private final List<RalvoRiaTileListData> tile;

    @SuppressWarnings("unchecked")
    public RalvoRiaResponseTabData(
        String entityId,
        String label,
        List<? extends RalvoRiaTileListData> tile
    ) {
        this.entityId = entityId;
        this.label = label;
        // The cast leaves the caller's list in place and makes no copy.
        this.tile = (List<RalvoRiaTileListData>) tile;
    }

    public RalvoRiaResponseTabData() {

        this.entityId = "";

        this.label = "";

        this.tile = new ArrayList<>();
    }

    public final String getEntityId() {
        return entityId;
    }

    public final String getLabel() {
        return label;
    }

    public final List<RalvoRiaTileListData> getTile() {
        return tile;
    }

    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseTabData fromJson(String jsonString) {
                return (RalvoRiaResponseTabData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                        RalvoRiaResponseTabData.class);
        }
    }
}
