/*
 * Extends RuntimeCdl with five data-grid fields: a DataGridRuntimeFetchType and four string keys,
 * each mapped to the JSON key of its own name. Unlike the widget classes beside it, these fields
 * are not final. Each has a setter that rejects null, so an instance can be adjusted after
 * construction or parsing. The entityId, selector and type values are handed to RuntimeCdl through
 * the super call. Companion.fromJson turns a JSON string into an instance through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.datagrids;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.brabelia.horizonapp.generated.sheets.DataGridRuntimeFetchType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class DataGridRuntimeCdl
        extends RuntimeCdl
{
    public static final DataGridRuntimeCdl.Companion Companion = new DataGridRuntimeCdl.Companion(null);

    @SerializedName("fetchType")
    private DataGridRuntimeFetchType fetchType;

    @SerializedName("drillDownKey")
    private String drillDownKey;

    @SerializedName("expandCollapseId")
    private String expandCollapseId;

    @SerializedName("headerId")
    private String headerId;

    @SerializedName("parentDrillDownKey")
    private String parentDrillDownKey;

    /**
     * Starts with fetchType FULL_FETCH and empty strings for the four keys, so no field of this
     * class is null after construction; RuntimeCdl's no-argument constructor runs first
     * implicitly.
     */
    public DataGridRuntimeCdl()
    {
        this.fetchType = DataGridRuntimeFetchType.FULL_FETCH;
        this.drillDownKey = "";
        this.expandCollapseId = "";
        this.headerId = "";
        this.parentDrillDownKey = "";
    }

    /**
     * If any reference argument is null, a NullPointerException is thrown after RuntimeCdl's
     * constructor has already run with the first three values; it names the first null parameter
     * in check order.
     */
    public DataGridRuntimeCdl(String entityId, String selector, RuntimeType type, DataGridRuntimeFetchType fetchType, String drillDownKey, String expandCollapseId, String headerId, String parentDrillDownKey)
    {
        // Java requires the super call first, so RuntimeCdl receives entityId, selector and type
        // before they reach kotlin.jvm.internal.Intrinsics.checkNotNullParameter below.
        super(entityId, selector, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fetchType, "fetchType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drillDownKey, "drillDownKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expandCollapseId, "expandCollapseId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerId, "headerId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentDrillDownKey, "parentDrillDownKey");
        this.fetchType = fetchType;
        this.drillDownKey = drillDownKey;
        this.expandCollapseId = expandCollapseId;
        this.headerId = headerId;
        this.parentDrillDownKey = parentDrillDownKey;
    }

    public final String getDrillDownKey()
    {
        return drillDownKey;
    }

    public final String getExpandCollapseId()
    {
        return expandCollapseId;
    }

    public final DataGridRuntimeFetchType getFetchType()
    {
        return fetchType;
    }

    public final String getHeaderId()
    {
        return headerId;
    }

    public final String getParentDrillDownKey()
    {
        return parentDrillDownKey;
    }

    /**
     * Each setter passes the label "<set-?>" to kotlin.jvm.internal.Intrinsics.checkNotNullParameter, not the property name.
     */
    public final void setDrillDownKey(String drillDownKey)
    {
        // A null argument throws NullPointerException before the field changes, which keeps the
        // non-null rule that the constructors set up.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drillDownKey, "<set-?>");
        this.drillDownKey = drillDownKey;
    }

    public final void setExpandCollapseId(String expandCollapseId)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expandCollapseId, "<set-?>");
        this.expandCollapseId = expandCollapseId;
    }

    /**
     * fetchType starts as FULL_FETCH, and this setter is the way to switch it to another
     * DataGridRuntimeFetchType value on an existing instance.
     */
    public final void setFetchType(DataGridRuntimeFetchType fetchType)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fetchType, "<set-?>");
        this.fetchType = fetchType;
    }

    public final void setHeaderId(String headerId)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerId, "<set-?>");
        this.headerId = headerId;
    }

    public final void setParentDrillDownKey(String parentDrillDownKey)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentDrillDownKey, "<set-?>");
        this.parentDrillDownKey = parentDrillDownKey;
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final DataGridRuntimeCdl fromJson(String jsonString)
        {
            // Returns whatever LookupInvoker.resolveValue yields for the string, cast to
            // DataGridRuntimeCdl; a result of another type fails with ClassCastException.
            return (DataGridRuntimeCdl)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, DataGridRuntimeCdl.class);
        }
    }

}
