/*
 * Represents one labelled list of response items tied to an entity id and converts it to and from
 * JSON. toJson goes through ViewUtilsKt.wrapObject, while the nested Companion's fromJson goes
 * through LookupInvoker.resolveValue. All three fields are final and non-null whichever
 * constructor builds the object.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class RalvoRiaTileListData {
    /**
     * Defaults to an empty id, an empty label and an empty mutable item list, so every getter
     * returns a non-null value.
     */
    public RalvoRiaTileListData() {
        entityId = "";
        label = "";
        items = new ArrayList<>();
    }

    /**
     * Accepts a list of any RalvoRiaResponseItemData subtype so callers can pass lists of narrower
     * item classes.
     */
    public RalvoRiaTileListData(String entityId, String label, List<? extends RalvoRiaResponseItemData> items) {
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(items, "items");
        this.entityId = entityId;
        this.label = label;
        // The unchecked cast keeps the same list object rather than copying it, so the caller's
        // list and getItems share one instance.
        this.items = (List<RalvoRiaResponseItemData>) items;
    }

    @SerializedName("entityId")
    private final String entityId;

    @SerializedName("label")
    private final String label;

    @SerializedName("items")
    private final List<RalvoRiaResponseItemData> items;

    public final String getEntityId() {
        return this.entityId;
    }
    /**
     * Returns the shared list itself; no copy is made on the way out.
     */
    public final List<RalvoRiaResponseItemData> getItems() {
        return this.items;
    }
    public final String getLabel() {
        return this.label;
    }

    /**
     * Serialises this object by wrapping it with ViewUtilsKt.wrapObject and asking the wrapper for
     * its JSON text.
     */
    public final String toJson(){
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RalvoRiaTileListData fromJson(String jsonString) {
            // Parses through LookupInvoker.resolveValue with this class as the target; the cast
            // fails with ClassCastException if another type is returned.
            return (RalvoRiaTileListData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, RalvoRiaTileListData.class);
        }
    }
}
