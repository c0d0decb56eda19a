/*
 * Carries one data-grid row's runtime values on top of SheetRowData. These are a drill-down key
 * for the row and for its parent, an expand/collapse id, a level index and a drill-down flag. The
 * row's children are handed to the superclass as a list of SheetRowData. Instances come from the
 * checked constructor, the default constructor or Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DataGridRowData extends SheetRowData {
    public static final Companion Companion = new Companion(null);

    @SerializedName(value = "drillDownKey")
    private final String drillDownKey;

    @SerializedName(value = "expandCollapseId")
    private final String expandCollapseId;

    @SerializedName(value = "hasDrillDown")
    private final boolean hasDrillDown;

    @SerializedName(value = "levelIndex")
    private final int levelIndex;

    @SerializedName(value = "parentDrillDownKey")
    private final String parentDrillDownKey;

    /**
     * children must be non-null but may be empty. headerData and rowContentData go unchecked and
     * may be null. levelIndex is stored with no range check, so a negative value is kept as given.
     */
    public DataGridRowData(String configId, SheetType type, List<? extends SheetRowData> children, SheetRowHeaderData headerData, SheetRowContentData rowContentData, String parentDrillDownKey, String drillDownKey, String expandCollapseId, int levelIndex, boolean hasDrillDown) {
        super(configId, type, children, headerData, rowContentData);
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(children, "children");
        Intrinsics.checkNotNullParameter(parentDrillDownKey, "parentDrillDownKey");
        Intrinsics.checkNotNullParameter(drillDownKey, "drillDownKey");
        Intrinsics.checkNotNullParameter(expandCollapseId, "expandCollapseId");
        this.parentDrillDownKey = parentDrillDownKey;
        this.drillDownKey = drillDownKey;
        this.expandCollapseId = expandCollapseId;
        this.levelIndex = levelIndex;
        this.hasDrillDown = hasDrillDown;
    }

    public final String getDrillDownKey() {
        return this.drillDownKey;
    }

    public final String getExpandCollapseId() {
        return this.expandCollapseId;
    }

    public final boolean getHasDrillDown() {
        return this.hasDrillDown;
    }

    public final int getLevelIndex() {
        return this.levelIndex;
    }

    public final String getParentDrillDownKey() {
        return this.parentDrillDownKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Casts whatever LookupInvoker.resolveValue returns for the string and the DataGridRowData
         * class token.
         */
        public final DataGridRowData fromJson(String jsonString) {
            return (DataGridRowData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridRowData.class);
        }
    }

    /**
     * SheetRowData's no-argument constructor runs implicitly first. When Gson builds a row through
     * this constructor, absent keys leave empty strings, level 0 and hasDrillDown false rather
     * than nulls.
     */
    public DataGridRowData() {
        this.parentDrillDownKey = "";
        this.drillDownKey = "";
        this.expandCollapseId = "";
        this.levelIndex = 0;
        this.hasDrillDown = false;
    }
}
