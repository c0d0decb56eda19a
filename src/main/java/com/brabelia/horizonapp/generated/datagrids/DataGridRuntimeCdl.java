package com.brabelia.horizonapp.generated.datagrids;

import app.collections.SentinelKey;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.brabelia.horizonapp.generated.sheets.DataGridRuntimeFetchType;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Unlike the final-field classes beside it, every own field here has a setter, so an instance can
 * be changed after construction.
 */
public class DataGridRuntimeCdl
        extends RuntimeCdl
{
    /**
     * Built once with a null marker; the marker constructor ignores its argument and delegates to
     * the private one.
     */
    public static final DataGridRuntimeCdl.Companion Companion = new DataGridRuntimeCdl.Companion(null);

    @b_2("fetchType")
    private DataGridRuntimeFetchType fetchType;

    @b_2("drillDownKey")
    private String drillDownKey;

    @b_2("expandCollapseId")
    private String expandCollapseId;

    @b_2("headerId")
    private String headerId;

    @b_2("parentDrillDownKey")
    private String parentDrillDownKey;

    /**
     * Inherited fields come from the implicit RuntimeCdl() call; own fields default to FULL_FETCH
     * and empty strings.
     */
    public DataGridRuntimeCdl()
    {
        this.fetchType = DataGridRuntimeFetchType.FULL_FETCH;
        this.drillDownKey = "";
        this.expandCollapseId = "";
        this.headerId = "";
        this.parentDrillDownKey = "";
    }

    public DataGridRuntimeCdl(String entityId, String selector, RuntimeType type, DataGridRuntimeFetchType fetchType, String drillDownKey, String expandCollapseId, String headerId, String parentDrillDownKey)
    {
        // Java requires the super call first, so RuntimeCdl receives entityId, selector and type
        // before they reach q8.b_2.e below.
        super(entityId, selector, type);
        q8.b_2.e(entityId, "entityId");
        q8.b_2.e(selector, "selector");
        q8.b_2.e(type, "type");
        q8.b_2.e(fetchType, "fetchType");
        q8.b_2.e(drillDownKey, "drillDownKey");
        q8.b_2.e(expandCollapseId, "expandCollapseId");
        q8.b_2.e(headerId, "headerId");
        q8.b_2.e(parentDrillDownKey, "parentDrillDownKey");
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
     * Each setter passes the label "<set-?>" to q8.b_2.e, not the property name.
     */
    public final void setDrillDownKey(String drillDownKey)
    {
        q8.b_2.e(drillDownKey, "<set-?>");
        this.drillDownKey = drillDownKey;
    }

    public final void setExpandCollapseId(String expandCollapseId)
    {
        q8.b_2.e(expandCollapseId, "<set-?>");
        this.expandCollapseId = expandCollapseId;
    }

    public final void setFetchType(DataGridRuntimeFetchType fetchType)
    {
        q8.b_2.e(fetchType, "<set-?>");
        this.fetchType = fetchType;
    }

    public final void setHeaderId(String headerId)
    {
        q8.b_2.e(headerId, "<set-?>");
        this.headerId = headerId;
    }

    public final void setParentDrillDownKey(String parentDrillDownKey)
    {
        q8.b_2.e(parentDrillDownKey, "<set-?>");
        this.parentDrillDownKey = parentDrillDownKey;
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(SentinelKey marker)
        {
            this();
        }

        /**
         * The result is cast to DataGridRuntimeCdl; any other type fails with ClassCastException.
         */
        public final DataGridRuntimeCdl fromJson(String jsonString)
        {
            return (DataGridRuntimeCdl)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, DataGridRuntimeCdl.class);
        }
    }

}
