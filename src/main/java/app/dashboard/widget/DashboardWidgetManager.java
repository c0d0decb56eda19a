/*
 * Holds one loaded dashboard's data: copies of the saved filter and widget runtimes, static filter
 * choices, and one state per widget, listed per page. loadDashboard resets the runtime maps and
 * states, builds the formatter registry that WidgetFactory then receives, and fills pageWidgets
 * for visible pages. updateWidgets then routes fetched data, or a suppressed placeholder, to the
 * stored states by widget id.
 */
package app.dashboard.widget;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.filters.FilterCdl;
import com.brabelia.horizonapp.generated.filters.FilterOptionCdl;
import com.brabelia.horizonapp.generated.filters.FilterStaticOptionCdl;
import com.brabelia.horizonapp.generated.filters.OptionCdl;
import com.brabelia.horizonapp.generated.filters.PageFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;

import app.status.Status2;
import app.ui.widgets.ChoiceItem;
import app.widget.WidgetFactory;

import formatter.FormatterRegistry;

import util.ChartUtilsKt;
import util.ViewListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the runtime set and the widget states of a dashboard, grouped by page.
 */
public final class DashboardWidgetManager {
    public DashboardWidgetManager() {
    }

    // Runtime filters and widgets of the loaded dashboard, keyed by entity id.
    public final RuntimeSetCdl runtimeSet = new RuntimeSetCdl();

    // Widget states by widget id.
    public final Map<String, BaseWidgetState> widgetStates = new LinkedHashMap<>();

    // Page filter runtimes by id.
    public final Map<String, PageFilterRuntimeCdl> runtimeFilters = new LinkedHashMap<>();

    // Formatters of the loaded dashboard, passed to the widget states.
    public FormatterRegistry formatters = new FormatterRegistry(Collections.emptyMap());

    // Static filter options by filter id.
    public final Map<String, List<ChoiceItem>> filterOptions = new LinkedHashMap<>();

    // Widget states of every page by page id.
    public final Map<String, List<BaseWidgetState>> pageWidgets = new LinkedHashMap<>();

    /**
     * Builds one page's states, skipping ids with no model or a null factory result. A state with
     * the same widget id is replaced in widgetStates, and the page's list is replaced rather than
     * appended to. It uses the current formatters, so it depends on loadDashboard having set them.
     */
    public final void loadPageWidgets(PageCdl pageCdl, Map<String, ? extends WidgetCdl> widgetCdls) {
        List<BaseWidgetState> newWidgets = new ArrayList<>();

        for (String widgetId : pageCdl.getWidgetIndex()) {
            WidgetCdl widgetCdl = widgetCdls.get(widgetId);
            if (widgetCdl == null) continue;

            BaseWidgetState state = WidgetFactory.create(widgetCdl, formatters);
            if (state == null) continue;

            widgetStates.put(widgetId, state);
            newWidgets.add(state);
        }

        pageWidgets.put(pageCdl.getEntityId(), newWidgets);
    }

    /**
     * Stores every dashboard widget as their type implementation.
     */
    public final void loadDashboard(DashboardCdl cdl, RuntimeSetCdl savedRuntimeSet) {
        // filterOptions is not reset here; an entry changes only when the new dashboard has a
        // static filter with the same id.
        runtimeSet.setFilters(new LinkedHashMap<>());
        runtimeSet.setWidgets(new LinkedHashMap<>());
        runtimeSet.setPageFilters(new LinkedHashMap<>());
        widgetStates.clear();
        pageWidgets.clear();

        // Must come before the WidgetFactory.create calls below, since each state keeps the
        // registry it was built with.
        formatters = new FormatterRegistry(cdl.getFormatters());

        // copy the saved widget runtimes
        Map<String, RuntimeCdl> runtimeWidgetsMap = savedRuntimeSet.getWidgets();
        // Keyed by each runtime's own entity id rather than the saved map's key, with values
        // parsed back from their JSON; if two runtimes share an entity id, the later one wins.
        Map<String, RuntimeCdl> newMap = new LinkedHashMap<>();
        for (RuntimeCdl r : runtimeWidgetsMap.values()) {
            newMap.put(r.getEntityId(), RuntimeCdl.Companion.fromJson(r.toJson()));
        }
        runtimeSet.setWidgets(newMap);

        loadRuntimeFilters(savedRuntimeSet.getFilters());

        // Only filters with a FilterStaticOptionCdl option get a choice list, one ChoiceItem per
        // OptionCdl.
        for (FilterCdl filterCdl : cdl.getFilters().values()) {
            FilterOptionCdl value = filterCdl.getOption();
            if (value instanceof FilterStaticOptionCdl) {
                String id = filterCdl.getEntityId();
                List<ChoiceItem> items = new ArrayList<>();
                for (OptionCdl i : ((FilterStaticOptionCdl) value).getItems()) {
                    items.add(new ChoiceItem(i.getEntityId(), i.getCode(), i.getSelector(), i.getLabel(), 0, false, false, null));
                }

                filterOptions.put(id, items);
            }
        }

        // collect the widget states of every visible page
        for (Map.Entry<String, PageCdl> p : cdl.getPages().entrySet()) {
            PageCdl page = p.getValue();
            // Modal and hidden pages get no pageWidgets entry, so getPageWidgets returns an empty
            // list for them and showItemOnPage throws.
            if (page.getModal() || page.getHide()) continue;
            Map<String, WidgetCdl> widgetCdls = cdl.getWidgets();
            // pageWidgets was cleared above, so a list is found only when two entries share a page
            // entity id; widgets of both then go into one list.
            List<BaseWidgetState> thisPageWidgets = pageWidgets.get(page.getEntityId());
            if (thisPageWidgets == null) {
                thisPageWidgets = new ArrayList<>();
                pageWidgets.put(page.getEntityId(), thisPageWidgets);
            }

            for (String id : page.getWidgetIndex()) {
                WidgetCdl obj = widgetCdls.get(id);
                if (obj != null) {
                    // widgetStates was cleared too, so a state is found only when an earlier
                    // visible page listed the same widget id; both pages then share one state
                    // object.
                    BaseWidgetState widget = widgetStates.get(id);
                    if (widget == null) {
                        widget = WidgetFactory.create(obj, formatters);
                        if (widget != null) {
                            widgetStates.put(id, widget);
                        }
                    }

                    if (widget != null) {
                        thisPageWidgets.add(widget);
                    }
                }
            }
        }
    }

    /**
     * Replaces the runtime filters with copies of the given ones.
     */
    public final void loadRuntimeFilters(Map<String, ? extends RuntimeCdl> runtimeFilterMap) {
        Map<String, RuntimeCdl> newMap = new LinkedHashMap<>();
        for (RuntimeCdl r : runtimeFilterMap.values()) {
            newMap.put(r.getEntityId(), RuntimeCdl.Companion.fromJson(r.toJson()));
        }
        runtimeSet.setFilters(newMap);
    }

    public final void updateWidgets(Map<String, ? extends WidgetData> widgets) {
        for (Map.Entry<String, ? extends WidgetData> entry : widgets.entrySet()) {
            String key = entry.getKey();
            WidgetData widgetData = entry.getValue();
            BaseWidgetState widgetState = widgetStates.get(key);
            // Data for a widget id with no state throws NullPointerException, and later entries in
            // the map are not processed.
            Objects.requireNonNull(widgetState);
            if (widgetData.getSuppressed()) {
                // Registered in Status2.factory only on first use, then reused for every later
                // suppressed widget.
                Status2 status = Status2.factory.get("WIDGET_SUPPRESSED");
                if (status == null) {
                    status = Status2.factory.register(new Status2("WIDGET_SUPPRESSED", "", R.drawable.ic_assignment_ind_black_48dp, ViewListUtils.toIntDp(48), Integer.valueOf(ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor()), null, 32));
                }

                widgetState.showPlaceholder(status);
            } else {
                widgetState.updateData(widgetData);
            }
        }
    }

    public final RuntimeCdl getRuntimeFilter(String filterId) {
        return (RuntimeCdl) runtimeSet.getFilters().get(filterId);
    }

    public final List<BaseWidgetState> getPageWidgets(String pageId) {
        List<BaseWidgetState> widgets = pageWidgets.get(pageId);
        if (widgets == null) {
            // Unloaded, modal or hidden pages yield an empty immutable list rather than null.
            widgets = Collections.emptyList();
        }
        return widgets;
    }

    public final void showItemOnPage(String pageId, Status2 item) {
        List<BaseWidgetState> pages = pageWidgets.get(pageId);
        // Unlike getPageWidgets, an unloaded page id throws here.
        Objects.requireNonNull(pages);
        for (BaseWidgetState b : pages) {
            b.showPlaceholder(item);
        }
    }
}
