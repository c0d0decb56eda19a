/*
 * Shows survey response data in a dashboard card as a summary block and a set of tabs, each tab
 * holding tiles of bar or text items. populateContent inflates the layout and stores the view
 * binding in binding9. It then either fills the summary and tabs from the widget state's data or
 * switches to the no-data view, and onBound later rewrites the already built views in place with
 * new data. Both paths read labels and formats from the cdl config and call hasContent and
 * updateTitle first. getBinding2 throws until populateContent has run, so populateContent has to
 * come before onBound and showNoData. Clicks on text rows open an email or browser intent, long
 * clicks open an infobox, and tab changes request a new layout of the card.
 */
package app.ralvoria;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.dashboard.widget.BaseWidgetComponent;

import app.error.AppError;

import app.bar.SurveyResponseBarRow;

import app.velmerio.CallbackRunnable;

import app.ui.fragments.MultiStateHolder;

import app.ui.views.CalendarHeaderBinding;
import app.ui.views.WidgetHost;

import kotlin.jvm.internal.Ref;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemType;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseSummaryConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTabConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTabData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTileListConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetCdl;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaTileListData;
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts.RalvoRiaResponseSummaryLayout;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts.RalvoRiaResponseTabsLayout;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.views.RalvoRiaResponseTextRow;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import util.DpUtils;
import androidx.viewbinding.ViewBindings;

import formatter.FormatterRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * The cdl supplies configuration and widget size, and widgetState.data holds the
 * RalvoRiaResponseWidgetData that is shown. The widget registers itself as listener on its summary
 * and tabs layouts and receives onValueClick, onValueLongClick and onTabChanged through the two
 * interfaces it implements.
 */
public final class RalvoRiaResponseWidget extends BaseWidgetComponent<RalvoRiaResponseWidgetCdl, RalvoRiaResponseWidget2> implements RalvoRiaResponseTextRow.ClickListener, RalvoRiaResponseTabsLayout.TabChanged {
    /**
     * Holds the inflated views: root, no-data holder, summary, tabs and separator. It is assigned
     * in populateContent and read through getBinding2, which throws while it is still null.
     */
    public CalendarHeaderBinding binding9;

    public RalvoRiaResponseWidget(WidgetHost host) {
        super(host);
        // Only a non-empty configured label replaces the header title here; with an empty label
        // the header keeps what it had, and updateTitle may set a title later from the data.
        if (((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getSurveyResponseTitle().getLabel().length() > 0) {
            getHeader().setTitle(((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getSurveyResponseTitle().getLabel());
        }
    }

    @Override
    public void onBound() {
        // Refreshes views built by populateContent rather than rebuilding them. With no data
        // nothing changes, and without content it switches to the no-data view.
        RalvoRiaResponseWidgetData ralvoRiaResponseWidgetData = (RalvoRiaResponseWidgetData) ((RalvoRiaResponseWidget2) this.widgetState).data;
        if (ralvoRiaResponseWidgetData == null) {
            return;
        }
        RalvoRiaResponseData data = ralvoRiaResponseWidgetData.getDataSet();
        if (hasContent(ralvoRiaResponseWidgetData)) {
            updateTitle(ralvoRiaResponseWidgetData.getDataSet());
            // The tab row is not recreated here. Existing tabs are relabelled, and only the views
            // of the currently selected tab are rewritten, located through the layout's view map
            // by tab, tile and item index.
            if (!data.getTabs().isEmpty()) {
                RalvoRiaResponseTabsLayout ralvoRiaResponseTabsLayout = (RalvoRiaResponseTabsLayout) getBinding2().tabsLayout;
                List<RalvoRiaResponseTabData> tabs = data.getTabs();
                List<RalvoRiaResponseTabConfig> tabs2 = ((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getTabs();
                // These checks throw a NullPointerException on a null layout or list before the
                // layout's fields are replaced.
                Objects.requireNonNull(ralvoRiaResponseTabsLayout);
                Intrinsics.checkNotNullParameter(tabs, "dataSet");
                Intrinsics.checkNotNullParameter(tabs2, "tabConfigs");
                ralvoRiaResponseTabsLayout.dataSet = tabs;
                ralvoRiaResponseTabsLayout.tabConfigs = tabs2;
                // Relabels each existing tab by position, and a tab with no matching data entry
                // gets an empty label. For example, with 3 tabs and 2 data entries the third tab
                // is blanked.
                int tabCount = ralvoRiaResponseTabsLayout.binding.tabs.getTabCount();
                if (tabCount > 0) {
                    int i2 = 0;
                    while (true) {
                        int i3 = i2 + 1;
                        TabLayout.Tab tab = ralvoRiaResponseTabsLayout.binding.tabs.getTabAt(i2);
                        RalvoRiaResponseTabData ralvoRiaResponseTabData = CollectionsKt.getOrNull(tabs, i2);
                        if (tab != null) {
                            String label;
                            if (ralvoRiaResponseTabData == null || (label = ralvoRiaResponseTabData.getLabel()) == null) {
                                label = "";
                            }
                            tab.setText(label);
                        }
                        if (i3 >= tabCount) {
                            break;
                        }
                        i2 = i3;
                    }
                }
                // getTabAt yields null when no tab is selected, which skips the whole tile update
                // below.
                TabLayout.Tab selectedTab = ralvoRiaResponseTabsLayout.binding.tabs.getTabAt(ralvoRiaResponseTabsLayout.binding.tabs.getSelectedTabPosition());
                // the tab's tag holds the index of its tab data
                Object obj = selectedTab == null ? null : selectedTab.getTag();
                Integer num = obj instanceof Integer ? (Integer) obj : null;
                if (num != null) {
                    int intValue = num.intValue();
                    RalvoRiaResponseTabData ralvoRiaResponseTabData2 = CollectionsKt.getOrNull(tabs, intValue);
                    if (ralvoRiaResponseTabData2 != null) {
                        Iterator<RalvoRiaTileListData> it = ralvoRiaResponseTabData2.getTile().iterator();
                        // i4 counts the tiles of the selected tab and i6 counts the items within a
                        // tile. Together with the tab index intValue they address both the view
                        // map and the matching config.
                        int i4 = 0;
                        while (it.hasNext()) {
                            int i5 = i4 + 1;
                            RalvoRiaTileListData next = it.next();
                            TextView labelView = ralvoRiaResponseTabsLayout.getViewMap().findTextView(intValue, i4);
                            // Tiles without a label view in the map are skipped, so extra data
                            // entries add no views.
                            if (labelView != null) {
                                labelView.setText(next.getLabel());
                            }
                            Iterator<RalvoRiaResponseItemData> it2 = next.getItems().iterator();
                            int i6 = 0;
                            while (it2.hasNext()) {
                                int i7 = i6 + 1;
                                RalvoRiaResponseItemData next2 = it2.next();
                                // Config is looked up per item with getOrNull at each level, so a
                                // missing tab, tile or item config yields null instead of an index
                                // error.
                                RalvoRiaResponseTabConfig ralvoRiaResponseTabConfig = CollectionsKt.getOrNull(tabs2, intValue);
                                List<RalvoRiaResponseTileListConfig> tileList;
                                RalvoRiaResponseTileListConfig ralvoRiaResponseTileListConfig = ralvoRiaResponseTabConfig != null && (tileList = ralvoRiaResponseTabConfig.getTileList()) != null ? CollectionsKt.getOrNull(tileList, i4) : null;
                                List<RalvoRiaResponseItemConfig> items;
                                RalvoRiaResponseItemConfig ralvoRiaResponseItemConfig = ralvoRiaResponseTileListConfig != null && (items = ralvoRiaResponseTileListConfig.getItems()) != null ? CollectionsKt.getOrNull(items, i6) : null;
                                RalvoRiaResponseItemType type = next2.getType();
                                switch (type) {
                                    case BAR: {
                                        View itemView = ralvoRiaResponseTabsLayout.getViewMap().findView(intValue, i4, i6);
                                        if (itemView != null) {
                                            // A value that is not a whole number becomes 0. For
                                            // example, "42" gives 42, while "4.5" or "n/a" gives
                                            // 0. The bar value is then computed from that number
                                            // by computeBarValue.
                                            Integer parsed = StringsKt.toIntOrNull(next2.getValue());
                                            int intValue2 = parsed == null ? 0 : parsed.intValue();
                                            // A view of another type at this position is left
                                            // untouched.
                                            SurveyResponseBarRow surveyResponseBarRow = itemView instanceof SurveyResponseBarRow ? (SurveyResponseBarRow) itemView : null;
                                            if (surveyResponseBarRow != null) {
                                                surveyResponseBarRow.updateRow(next2.getLabel(), intValue2, ralvoRiaResponseTabsLayout.computeBarValue(ralvoRiaResponseTabData2, next, next2, intValue2));
                                            }
                                        }
                                        break;
                                    }
                                    // Every item type other than BAR is written as a text row with
                                    // a label and a formatted value.
                                    default: {
                                        View itemView2 = ralvoRiaResponseTabsLayout.getViewMap().findView(intValue, i4, i6);
                                        if (itemView2 != null) {
                                            RalvoRiaResponseTextRow ralvoRiaResponseTextRow = itemView2 instanceof RalvoRiaResponseTextRow ? (RalvoRiaResponseTextRow) itemView2 : null;
                                            if (ralvoRiaResponseTextRow != null) {
                                                String label = next2.getLabel();
                                                FormatterRegistry formatterRegistry = ralvoRiaResponseTabsLayout.formatterStore;
                                                // formatterStore is set during populateContent's tab
                                                // setup; reaching this point without it throws
                                                // UninitializedPropertyAccessException.
                                                if (formatterRegistry == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("formatterStore");
                                                    throw null;
                                                }
                                                String str;
                                                // Without an item config, the format name falls back
                                                // to an empty string before being handed to the
                                                // registry with the raw value.
                                                if (ralvoRiaResponseItemConfig == null || (str = ralvoRiaResponseItemConfig.getFormat()) == null) {
                                                    str = "";
                                                }
                                                ralvoRiaResponseTextRow.setTexts(label, formatterRegistry.format(str, next2.getValue()));
                                            }
                                        }
                                        break;
                                    }
                                }
                                i6 = i7;
                            }
                            i4 = i5;
                        }
                    }
                }
            }
            if (!data.getSummary().isEmpty()) {
                RalvoRiaResponseSummaryLayout ralvoRiaResponseSummaryLayout = (RalvoRiaResponseSummaryLayout) getBinding2().summaryLayout;
                List<RalvoRiaResponseItemData> summary = data.getSummary();
                RalvoRiaResponseSummaryConfig summary2 = ((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getSummary();
                Objects.requireNonNull(ralvoRiaResponseSummaryLayout);
                Intrinsics.checkNotNullParameter(summary, "dataSet");
                Intrinsics.checkNotNullParameter(summary2, "summaryConfig");
                if (!summary.isEmpty()) {
                    // Summary items are grouped in pairs for the adapter, so 5 items become chunks
                    // of 2, 2 and 1. The new config is set before the adapter is refreshed.
                    ralvoRiaResponseSummaryLayout.setChunkedDataSet(CollectionsKt.chunked(summary, 2));
                    ralvoRiaResponseSummaryLayout.setSummaryConfig(summary2);
                    ralvoRiaResponseSummaryLayout.updateAdapter();
                }
            }
        } else {
            // Reached both when summary and tabs are empty and when the widget error is
            // registered.
            showNoData();
        }
    }

    /**
     * Views are looked up by ID in a fixed order, and i tracks the ID being looked up, so the
     * exception at the end names the resource of the first missing view.
     */
    @Override
    public void populateContent(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "container");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.model_contact_survey_response, frameLayout, false);
        frameLayout.addView(inflate);
        int i = R.id.layNoData;
        View findChildView = ViewBindings.findChildViewById(inflate, R.id.layNoData);
        if (findChildView != null) {
            MultiStateHolder bindNoDataView = MultiStateHolder.bindNoDataView(findChildView);
            i = R.id.laySummary;
            RalvoRiaResponseSummaryLayout ralvoRiaResponseSummaryLayout = (RalvoRiaResponseSummaryLayout) ViewBindings.findChildViewById(inflate, R.id.laySummary);
            if (ralvoRiaResponseSummaryLayout != null) {
                i = R.id.layTabLayout;
                RalvoRiaResponseTabsLayout ralvoRiaResponseTabsLayout = (RalvoRiaResponseTabsLayout) ViewBindings.findChildViewById(inflate, R.id.layTabLayout);
                if (ralvoRiaResponseTabsLayout != null) {
                    i = R.id.separator;
                    View findChildView2 = ViewBindings.findChildViewById(inflate, R.id.separator);
                    if (findChildView2 != null) {
                        CalendarHeaderBinding calendarHeaderBinding = new CalendarHeaderBinding((ConstraintLayout) inflate, bindNoDataView, ralvoRiaResponseSummaryLayout, ralvoRiaResponseTabsLayout, findChildView2);
                        Intrinsics.checkNotNullParameter(calendarHeaderBinding, "<set-?>");
                        // The binding has to be stored before any getBinding2 call below,
                        // including the one inside showNoData.
                        this.binding9 = calendarHeaderBinding;
                        RalvoRiaResponseWidgetData ralvoRiaResponseWidgetData = (RalvoRiaResponseWidgetData) ((RalvoRiaResponseWidget2) this.widgetState).data;
                        // Without data, the views stay as inflated and binding9 is already set, so
                        // a later onBound can fill them.
                        if (ralvoRiaResponseWidgetData == null) {
                            return;
                        }
                        if (hasContent(ralvoRiaResponseWidgetData)) {
                            updateTitle(ralvoRiaResponseWidgetData.getDataSet());
                            // The summary layout gets the host fragment, formatters, widget state
                            // and size. With no summary items, the summary and the separator are
                            // removed with visibility 8 (GONE).
                            if (!ralvoRiaResponseWidgetData.getDataSet().getSummary().isEmpty()) {
                                ((RalvoRiaResponseSummaryLayout) getBinding2().summaryLayout).setListener(this);
                                ((RalvoRiaResponseSummaryLayout) getBinding2().summaryLayout).bind(getHostFragment(), ralvoRiaResponseWidgetData.getDataSet().getSummary(), ((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getSummary(), dashboardState.formatters, (RalvoRiaResponseWidget2) this.widgetState, ((RalvoRiaResponseWidgetCdl) this.cdl).getSize());
                            }
                            else {
                                ((RalvoRiaResponseSummaryLayout) getBinding2().summaryLayout).setVisibility(8);
                                ((View) getBinding2().separator).setVisibility(8);
                            }
                            if (!ralvoRiaResponseWidgetData.getDataSet().getTabs().isEmpty()) {
                                // The text-row listener is set before the layout is configured, so
                                // rows built during tab setup can report clicks to this widget.
                                CalendarHeaderBinding binding2 = getBinding2();
                                ((RalvoRiaResponseTabsLayout) binding2.tabsLayout).setTextRowListener(this);
                                RalvoRiaResponseTabsLayout ralvoRiaResponseTabsLayout2 = (RalvoRiaResponseTabsLayout) binding2.tabsLayout;
                                
                                WidgetSize widgetSize = ((RalvoRiaResponseWidgetCdl) this.cdl).getSize();
                                List<RalvoRiaResponseTabData> tabs = ralvoRiaResponseWidgetData.getDataSet().getTabs();
                                List<RalvoRiaResponseTabConfig> tabs2 = ((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getTabs();
                                FormatterRegistry formatterRegistry = dashboardState.formatters;
                                RalvoRiaResponseWidget2 ralvoRiaResponseWidget2 = (RalvoRiaResponseWidget2) this.widgetState;
                                Objects.requireNonNull(ralvoRiaResponseTabsLayout2);
                                Intrinsics.checkNotNullParameter(tabs, "dataSet");
                                Intrinsics.checkNotNullParameter(tabs2, "tabConfigs");
                                Intrinsics.checkNotNullParameter(formatterRegistry, "formatterStore");
                                Intrinsics.checkNotNullParameter(ralvoRiaResponseWidget2, "widgetState");
                                Intrinsics.checkNotNullParameter(widgetSize, "widgetSize");
                                // defaultBarFormatter and the other inputs are stored on the tabs
                                // layout before any tab is built, so the selection handling below
                                // can read them.
                                String defaultBarFormatter = ((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getDefaultBarFormatter();
                                Intrinsics.checkNotNullParameter(defaultBarFormatter, "defaultBarFormatter");
                                ralvoRiaResponseTabsLayout2.widgetSize = widgetSize;
                                ralvoRiaResponseTabsLayout2.dataSet = tabs;
                                ralvoRiaResponseTabsLayout2.tabConfigs = tabs2;
                                ralvoRiaResponseTabsLayout2.formatterStore = formatterRegistry;
                                ralvoRiaResponseTabsLayout2.widgetState = ralvoRiaResponseWidget2;
                                ralvoRiaResponseTabsLayout2.defaultBarFormatter = defaultBarFormatter;
                                ralvoRiaResponseTabsLayout2.binding.tabs.setHorizontalFadingEdgeEnabled(true);
                                TabLayout tabLayout = ralvoRiaResponseTabsLayout2.binding.tabs;
                                // Tabs are rebuilt from scratch on each call, so repeated calls do
                                // not pile up tabs.
                                tabLayout.removeAllTabs();
                                // indexHolder carries the index of the tab to show first; it stays
                                // 0 unless there are several tabs.
                                Ref.IntRef indexHolder = new Ref.IntRef();
                                int size = tabs.size();
                                TabLayout tabLayout2 = ralvoRiaResponseTabsLayout2.binding.tabs;
                                Intrinsics.checkNotNullExpressionValue(tabLayout2, "binding.layPageTab");
                                // With several tabs the row is visible (0 is VISIBLE), and each
                                // tab is tagged with its index and added without being selected.
                                // The start index comes from widgetState.tileCount, so 3 tabs with
                                // tileCount 2 start on the third tab.
                                if (size > 1) {
                                    tabLayout2.setVisibility(0);
                                    int i2 = 0;
                                    for (RalvoRiaResponseTabData next : tabs) {
                                        TabLayout.Tab tab = tabLayout2.newTab();
                                        tab.setText(next.getLabel());
                                        tab.setTag(Integer.valueOf(i2));
                                        tabLayout2.addTab(tab, false);
                                        i2++;
                                    }
                                    indexHolder.element = ralvoRiaResponseWidget2.tileCount;
                                }
                                else {
                                    // A single tab is still created and tagged 0 so that tag-based
                                    // lookups find it, but the tab row itself is hidden.
                                    if (size == 1) {
                                        RalvoRiaResponseTabData next2 = CollectionsKt.first(tabs);
                                        TabLayout.Tab tab = tabLayout2.newTab();
                                        tab.setText(next2.getLabel());
                                        tab.setTag(0);
                                        tabLayout2.addTab(tab, false);
                                    }
                                    ralvoRiaResponseTabsLayout2.binding.tabs.setVisibility(8);
                                }
                                // The runnable is queued on the layout's handler with the tab row
                                // and the start index holder, so it runs after this method
                                // returns.
                                ralvoRiaResponseTabsLayout2.handler.post(new CallbackRunnable(ralvoRiaResponseTabsLayout2, tabLayout2, indexHolder));
                                // The starting tab's content is shown directly. The selection
                                // listener is added only afterwards, so this call renders the
                                // initial tab, and later selection events go through the listener.
                                ralvoRiaResponseTabsLayout2.onTabSelected(tabLayout2.getTabAt(indexHolder.element));
                                TabLayout tabLayout3 = ralvoRiaResponseTabsLayout2.binding.tabs;
                                tabLayout3.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) ralvoRiaResponseTabsLayout2);
                                ((RalvoRiaResponseTabsLayout) getBinding2().tabsLayout).setListener(this);
                            }
                            else {
                                ((RalvoRiaResponseTabsLayout) getBinding2().tabsLayout).setVisibility(8);
                                ((View) getBinding2().separator).setVisibility(8);
                            }
                            return;
                        }
                        showNoData();
                        return;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout shimmerFrameLayout) {
        // Inflates the skeleton placeholder into the shimmer container and checks that each
        // expected placeholder view exists. It throws with the resource name of the first missing
        // ID; the found views are not kept.
        Intrinsics.checkNotNullParameter(shimmerFrameLayout, "container");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.skeleton_contact_survey_response, shimmerFrameLayout, false);
        shimmerFrameLayout.addView(inflate);
        int i = R.id.laySummary;
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.laySummary)) != null) {
            i = R.id.laySummaryValue;
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.laySummaryValue)) != null) {
                i = R.id.layTabOne;
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layTabOne)) != null) {
                    i = R.id.layTitle;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layTitle)) != null) {
                        i = R.id.layValueOne;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layValueOne)) != null) {
                            i = R.id.layValueTwo;
                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layValueTwo)) != null) {
                                i = R.id.summaryTitle;
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.summaryTitle)) != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onValueLongClick(String title, String value) {
        // trimIndent strips the shared indentation and the blank first and last lines, leaving a
        // level-four heading line with the title, an empty line, and then the value.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        // shows the title and value as markdown in an infobox
        showInfobox(new InfoboxCdl("", StringsKt.trimIndent("\n            #### " + title + "\n            \n            " + value + "\n        ")), false);
    }

    public final void updateTitle(RalvoRiaResponseData ralvoRiaResponseData) {
        // A configured label wins only when getNewModel is true and the label is non-empty.
        // Otherwise a non-empty entity id selects the title sent with the data, and a null data
        // title leaves the header as it is. With getNewModel false, the label is skipped here,
        // though the constructor may already have shown it.
        if (((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getNewModel() && ((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getSurveyResponseTitle().getLabel().length() > 0) {
            getHeader().setTitle(((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getSurveyResponseTitle().getLabel());
        }
        else if (((RalvoRiaResponseWidgetCdl) this.cdl).getConfig().getSurveyResponseTitle().getEntityId().length() > 0) {
            String surveyResponseTitle = ralvoRiaResponseData.getSurveyResponseTitle();
            if (surveyResponseTitle != null) {
                getHeader().setTitle(surveyResponseTitle);
            }
        }
    }

    @Override
    public void onValueClick(String link, boolean isEmail) {
        // For an email, link is the address itself; otherwise it is opened as a web URL.
        Intrinsics.checkNotNullParameter(link, "link");
        try {
            Intent intent;
            if (isEmail) {
                // The SENDTO intent uses the mailto: scheme and carries the address as the single
                // entry of EXTRA_EMAIL.
                intent = new Intent("android.intent.action.SENDTO");
                intent.setType("text/plain");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{link});
            }
            else {
                String url = (StringsKt.startsWith(link, "http://", false) || StringsKt.startsWith(link, "https://", false)) ? link : Intrinsics.stringPlus("https://", link);
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
            }
            // With no host fragment the intent is dropped. Any exception from building or starting
            // it, such as no app being able to handle it, is caught and ignored.
            Fragment fragment = getHostFragment();
            if (fragment == null) {
                return;
            }
            fragment.startActivity(intent);
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Needs binding9 to be set. Shows the no-data holder's layout (0 is VISIBLE) and removes the
     * summary, tabs and separator with visibility 8 (GONE).
     */
    public final void showNoData() {
        ((MultiStateHolder) getBinding2().noDataLayout).getLinearLayout().setVisibility(0);
        ((RalvoRiaResponseSummaryLayout) getBinding2().summaryLayout).setVisibility(8);
        ((RalvoRiaResponseTabsLayout) getBinding2().tabsLayout).setVisibility(8);
        ((View) getBinding2().separator).setVisibility(8);
    }

    /**
     * Returns binding9, or throws UninitializedPropertyAccessException naming binding when
     * populateContent has not stored it yet.
     */
    public final CalendarHeaderBinding getBinding2() {
        CalendarHeaderBinding calendarHeaderBinding = this.binding9;
        if (calendarHeaderBinding != null) {
            return calendarHeaderBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final boolean hasContent(RalvoRiaResponseWidgetData ralvoRiaResponseWidgetData) {
        // Content requires that the widget error from DpUtils is not registered and that the
        // summary or the tabs are non-empty. For example, an empty summary with one tab still
        // counts as content.
        return !DpUtils.getWidgetError(AppError.Companion).isRegistered() && (!ralvoRiaResponseWidgetData.getDataSet().getSummary().isEmpty() || !ralvoRiaResponseWidgetData.getDataSet().getTabs().isEmpty());
    }

    @Override
    public void onTabChanged() {
        // Forwards the tabs layout's tab-change callback to onContentChanged.
        onContentChanged();
    }

    /**
     * A newly shown tab changes the card's height, so the card is laid out again.
     */
    public final void onContentChanged() {
        this.itemView.requestLayout();
    }
}
