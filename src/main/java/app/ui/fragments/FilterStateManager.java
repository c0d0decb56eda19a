/*
 * Builds and caches per-filter state objects for a dashboard's pages. getFiltersForPage walks a
 * page's filter ids and looks each one up in the dashboard's filter definitions. It then asks
 * getOrCreateFilter for that id's state, which is built once and afterwards reused from the map in
 * first. Both the dashboard in second and the widget manager in third must be set before any state
 * appears. Without the dashboard a page yields nothing, and without the manager every lookup
 * yields null. The fields are untyped Objects, so each read casts, and a value of the wrong type
 * fails at the cast.
 */
package app.ui.fragments;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.brabelia.horizonapp.generated.filters.FilterCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaCdl;

import filters.FilterState;
import app.filter.options.FilterItemRow;
import app.datefilter.DateFilterItem;
import app.daltenia.DalteNiaCdlState;
import app.dashboard.widget.DashboardWidgetManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dashboard's page filter states (R8 had merged it into MultiStateHolder as kind 19): first
 * caches the states by filter id, second holds the DashboardCdl and third the widget manager, both
 * set when a dashboard is loaded.
 */
public class FilterStateManager {
    /**
     * Insertion-ordered map from filter id to its FilterState; entries are added here but never
     * removed.
     */
    public Object first = new LinkedHashMap<>();
    public Object second;
    public Object third;

    public FilterState getOrCreateFilter(String filterId, FilterCdl filterCdl) {
        FilterState filterState;
        // With no manager held, this returns null even for filters that are already cached.
        if (this.third == null) {
            return null;
        }
        // A cached state is returned as is; filterCdl is ignored for an id already present.
        FilterState existing = (FilterState) ((Map) this.first).get(filterId);
        if (existing == null) {
            DashboardWidgetManager dashboardWidgetManager = (DashboardWidgetManager) this.third;
            Intrinsics.checkNotNull(dashboardWidgetManager);
            // SINGLESELECT and MULTISELECT share one state class. DATE and HIERARCHY cast
            // filterCdl to their subtype, which throws if the definition object is of another
            // class.
            switch (filterCdl.getType()) {
                case SINGLESELECT:
                case MULTISELECT:
                    filterState = new FilterItemRow(filterCdl, dashboardWidgetManager);
                    break;
                case DATE:
                    filterState = new DateFilterItem((DateFilterCdl) filterCdl, dashboardWidgetManager);
                    break;
                case HIERARCHY:
                    filterState = new DalteNiaCdlState((DalteNiaCdl) filterCdl, dashboardWidgetManager);
                    break;
                // Unsupported types are not cached, so every call retries them and gets null.
                default:
                    filterState = null;
                    break;
            }
            if (filterState == null) {
                return null;
            }
            existing = filterState;
            ((Map) this.first).put(filterId, existing);
        }
        return existing;
    }

    /**
     * Each call returns a fresh list, but the FilterState objects in it come from the cache, so
     * the same id yields the same object across calls and pages.
     */
    public List<FilterState> getFiltersForPage(String pageId) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        DashboardCdl dashboardCdl = (DashboardCdl) this.second;
        // A missing dashboard gives the shared empty list. A missing page gives a new empty list.
        if (dashboardCdl == null) {
            return EmptyList.INSTANCE;
        }
        List<FilterState> filterStates = new ArrayList<>();
        PageCdl pageCdl = (PageCdl) dashboardCdl.getPages().get(pageId);
        if (pageCdl != null) {
            // States come back in the page's filter index order. Unknown ids and unsupported types
            // are skipped.
            for (String filterId : pageCdl.getFilterIndex()) {
                FilterCdl filterCdl = (FilterCdl) dashboardCdl.getFilters().get(filterId);
                if (filterCdl != null) {
                    FilterState filter = getOrCreateFilter(filterId, filterCdl);
                    if (filter != null) {
                        filterStates.add(filter);
                    }
                }
            }
        }
        return filterStates;
    }
}
