/*
 * Presents a date filter as a dialog with one tab per date group, restores the dashboard's current
 * date selection into a shared option store, and turns the user's choice back into a single
 * runtime item when Apply is pressed. The header is built first and creates the tab bar; the
 * content step then fills the option store from the runtime filter and adds the tabs, remembering
 * which one matches the restored selection. Selecting a tab swaps in a panel bound to the same
 * store and filter state, so edits made in any panel land in one place. Apply reads every selected
 * option from the store, builds and validates the runtime item, and then either writes it, redraws
 * the panel, or clears the selection; Clear writes an empty selection.
 */
package app.datefilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dashboards.CalendarOptionsCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterGroupType;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeItemCdl;
import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.brabelia.horizonapp.generated.filters.DateOptionOperator;
import com.brabelia.horizonapp.generated.filters.FilterDateOptionCdl;
import com.google.android.material.tabs.TabLayout;

import app.calendar.CalendarDialog;
import app.calendar.CalendarPeriod;
import app.calendar.DateFormats;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import dashboard.DeferredAction;
import dashboard.ViewRunnable;
import databinding.TabBarBinding;
import ui.header.DatePickerView;
import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.PhoneActionSheet;
import ui.dialog.SizedDialogContainer;
import datefilter.panels.BaseFilterPanel;
import datefilter.panels.CustomDateFilterPanel;
import datefilter.panels.DateOptionListView;
import datefilter.panels.MonthFilterView;
import datefilter.panels.NoneDateFilterPanel;
import datefilter.panels.PresetDateFilterPanel;
import datefilter.panels.QuarterFilterView;
import datefilter.panels.WeekFilterView;
import datefilter.panels.YearFilterView;
import app.filter.FilterFragmentBase;
import filters.FilterState;
import app.ui.dialog.ActionDialogFooter;
import app.util.AndroidHelpers;
import labels.LabelBuilder;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import kotlin.text.StringsKt;
import app.platform.DeviceType;
import net.brimeza.ServiceRegistry;
import util.SdkUtils;
import util.ChartUtilsKt;
import util.ViewListUtils;
import app.dashboard.widget.DashboardWidgetManager;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Dialog fragment for one date filter; it is its own footer, header, tab and panel listener, so
 * every user event routes back to the methods here.
 */
public final class DateFilterFragment extends FilterFragmentBase<DateFilterItem> implements ActionDialogFooter.ActionListener, DatePickerView.Listener, TabLayout.OnTabSelectedListener, BaseFilterPanel.FilterPanelListener {
    /**
     * Fixed display order for group tabs; createContentView walks this list and adds only the
     * groups the filter's configuration lists, so the configuration decides which tabs appear but
     * not their order.
     */
    public static final List<DateFilterGroupType> filterGroupOrder = ViewListUtils.listOf(DateFilterGroupType.QUICK, DateFilterGroupType.DAYS, DateFilterGroupType.WEEKS, DateFilterGroupType.MONTHS, DateFilterGroupType.QUARTERS, DateFilterGroupType.YEARS, DateFilterGroupType.CUSTOM);
    /**
     * Panel currently attached to the content area; replaced on every tab selection. Apply calls
     * refreshViews on it to redraw after validation fails.
     */
    public BaseFilterPanel activeFilterPanel;
    /**
     * Single store of option states keyed by option id, shared with each panel through
     * setViewModel; selections survive tab switches because panels write here rather than keeping
     * their own state.
     */
    public final DateOptionStore optionResolver = new DateOptionStore();
    /**
     * Assigned only in createHeaderView, so it is null until the header has been built.
     */
    public TabLayout tabLayout;
    /**
     * Position of the tab whose group matches the restored selection; overwritten on every tab
     * selection.
     */
    public int selectedTabIndex;

    public DateFilterFragment(DashboardCdl dashboard, DateFilterItem filter) {
        super(dashboard, filter);
    }

    @Override
    public ViewGroup createContentView() {
        // Restores the dashboard's current selection into the option store before any tab exists,
        // so the first panel shown already reflects it. Only the first selected runtime item is
        // read; later items are not restored.
        DateOptionStore dateOptionStore = optionResolver;
        String filterId2 = filterId;
        DashboardWidgetManager dashboardWidgetManager = widgetStateManager;
        RuntimeCdl runtimeFilter = dashboardWidgetManager.getRuntimeFilter(filterId2);
        DateFilterRuntimeCdl dateRuntime;
        // A runtime filter of another type leaves the store untouched, so no option starts
        // selected.
        if (runtimeFilter instanceof DateFilterRuntimeCdl) {
            dateRuntime = (DateFilterRuntimeCdl) runtimeFilter;
        } else {
            dateRuntime = null;
        }
        if (dateRuntime != null) {
            DateFilterRuntimeItemCdl it = (DateFilterRuntimeItemCdl) CollectionsKt.firstOrNull(dateRuntime.getSelected());
            if (it != null) {
                String optionId = it.getOptionId();
                DateOptionId dateOptionId = DateOptionId.Companion.fromRaw(optionId);
                // Ids outside DateOptionId are options defined in the filter's configuration; they
                // carry no arguments, so marking them selected is enough.
                if (dateOptionId == null) {
                    OptionState orCreateOption = dateOptionStore.getOrCreateOption(optionId);
                    orCreateOption.selected = true;
                } else {
                    switch (dateOptionId) {
                        case PREVIOUS_DAYS:
                        case PREVIOUS_WEEKS:
                        case PREVIOUS_MONTHS:
                        case PREVIOUS_QUARTERS:
                        case PREVIOUS_YEARS: {
                            // The stored args are negative offsets written by onActionSelected,
                            // for example [-7, -1] for seven previous days; the absolute value of
                            // the first, 7, becomes the label the panel shows and Apply later
                            // parses back. Without args nothing is restored for this option.
                            Integer it2 = (Integer) CollectionsKt.firstOrNull(it.getArgs());
                            if (it2 == null) {
                                break;
                            }
                            int value = it2.intValue();
                            OptionState orCreateOption = dateOptionStore.getOrCreateOption(optionId);
                            orCreateOption.setLabel(String.valueOf(Math.abs(value)));
                            orCreateOption.selected = true;
                            break;
                        }
                        case CALENDAR_WEEK: {
                            // The week is kept in the first string argument rather than the start
                            // date; CollectionsKt.first throws if the string args are empty. The
                            // label pairs week number and week-based year, so week 12 reads '12 -
                            // ' followed by the year.
                            LocalDateTime time = dateOptionStore.parseLocalDateTime(CollectionsKt.first(it.getStrArgs()));
                            if (time == null) {
                                break;
                            }
                            OptionState orCreateOption = dateOptionStore.getOrCreateOption(optionId);
                            orCreateOption.setLabel(SdkUtils.getWeekOfYear(time) + " - " + SdkUtils.getWeekBasedYear(time));
                            orCreateOption.dateTime = time;
                            orCreateOption.selected = true;
                            break;
                        }
                        case CALENDAR_MONTH: {
                            LocalDateTime time = dateOptionStore.parseLocalDateTime(it.getStartDate());
                            if (time == null) {
                                break;
                            }
                            OptionState orCreateOption = dateOptionStore.getOrCreateOption(optionId);
                            // Month values run 1 to 12 while the symbols array is zero-based, so
                            // month 3 picks index 2; the names follow the default locale.
                            String monthName = new DateFormatSymbols().getMonths()[time.getMonthValue() - 1];
                            orCreateOption.setLabel(monthName);
                            orCreateOption.setText(SdkUtils.getYearString(time));
                            orCreateOption.dateTime = time;
                            orCreateOption.selected = true;
                            break;
                        }
                        case CALENDAR_QUARTER: {
                            // Quarter and year restore from the start date the same way as months,
                            // with labels and year text taken from the SdkUtils helpers.
                            LocalDateTime time = dateOptionStore.parseLocalDateTime(it.getStartDate());
                            if (time == null) {
                                break;
                            }
                            OptionState orCreateOption = dateOptionStore.getOrCreateOption(optionId);
                            orCreateOption.setLabel(SdkUtils.getQuarterName(time));
                            orCreateOption.setText(SdkUtils.getYearString(time));
                            orCreateOption.dateTime = time;
                            orCreateOption.selected = true;
                            break;
                        }
                        case CALENDAR_YEAR: {
                            LocalDateTime time = dateOptionStore.parseLocalDateTime(it.getStartDate());
                            if (time == null) {
                                break;
                            }
                            OptionState orCreateOption = dateOptionStore.getOrCreateOption(optionId);
                            orCreateOption.setLabel(SdkUtils.getYearString(time));
                            orCreateOption.dateTime = time;
                            orCreateOption.selected = true;
                            break;
                        }
                        case BETWEEN: {
                            // A stored range may be open on either side. Whenever the start or the
                            // end parses, both custom options are marked selected, so a one-sided
                            // range still selects both pickers; only the side that parsed gets a
                            // date.
                            ZonedDateTime startDate = dateOptionStore.parseZonedDateTime(it.getStartDate());
                            if (startDate != null) {
                                OptionState startOption = dateOptionStore.getOrCreateOption("START_DATE_CUSTOM_ID");
                                startOption.dateTime = startDate.toLocalDateTime();
                                startOption.selected = true;
                                dateOptionStore.getOrCreateOption("END_DATE_CUSTOM_ID").selected = true;
                            }
                            ZonedDateTime endDate = dateOptionStore.parseZonedDateTime(it.getEndDate());
                            if (endDate == null) {
                                break;
                            }
                            dateOptionStore.getOrCreateOption("START_DATE_CUSTOM_ID").selected = true;
                            // The stored end date is exclusive, the picker shows the last included day
                            ZonedDateTime lastDay = endDate.plusDays(-1L);
                            OptionState endOption = dateOptionStore.getOrCreateOption("END_DATE_CUSTOM_ID");
                            endOption.dateTime = lastDay.toLocalDateTime();
                            endOption.selected = true;
                            break;
                        }
                        // Fixed relative options such as today or the current month need nothing
                        // beyond being selected.
                        default: {
                            OptionState orCreateOption = dateOptionStore.getOrCreateOption(optionId);
                            orCreateOption.selected = true;
                            break;
                        }
                    }
                }
            }
        }
        // getSelectedId reports the store's selection after the restore above; an id from the
        // filter's configuration maps to no group, leaving selectedTabIndex at its previous value.
        DateFilterGroupType selectedGroup = groupForOptionId(optionResolver.getSelectedId());
        // Relies on createHeaderView having already set tabLayout. The quick tab lists the
        // configured date options, so it is added first and only when there are any; it sits
        // outside the group index counted below.
        if (!((DateFilterCdl) filter.filterCdl).getDateOptions().isEmpty()) {
            addGroupTab(DateFilterGroupType.QUICK);
        }
        // Counting starts after any quick tab so the index matches the tab's real position.
        // Example: configured options present, groups DAYS and MONTHS, and a restored calendar
        // month give tabs quick 0, days 1, months 2, so selectedTabIndex becomes 2.
        int index = tabLayout.getTabCount();
        for (DateFilterGroupType group : filterGroupOrder) {
            if (((DateFilterCdl) filter.filterCdl).getFilterGroups().contains(group)) {
                addGroupTab(group);
                if (selectedGroup == group) {
                    selectedTabIndex = index;
                }
                index++;
            }
        }
        // The content is an empty frame; panels are attached later by onTabSelected through the
        // dialog container's content view.
        return new FrameLayout(requireContext());
    }

    @Override
    public ViewGroup createFooterView() {
        // Action ids 1 and 0 are the ones onActionSelected treats as Apply and Clear, so the ids
        // here and there must stay in step.
        ActionDialogFooter actionView = new ActionDialogFooter(requireContext());
        ActionDialogFooter.addAction$default(actionView, 1, ChartUtilsKt.wrapIndex(R.string.dialog_apply).getString2(), true, false, 8);
        ActionDialogFooter.addAction$default(actionView, 0, ChartUtilsKt.wrapIndex(R.string.dialog_clear).getString2(), false, false, 8);
        // Buttons are built from the actions added so far, so this has to follow both addAction
        // calls.
        actionView.rebuildButtons();
        actionView.setListener(this);
        return actionView;
    }

    @Override
    public ViewGroup createHeaderView() {
        Context context = requireContext();
        // Stacks the title header, the tab bar and a divider vertically; the tab bar must exist
        // before createContentView adds tabs to it.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePickerView header = new DatePickerView(requireContext());
        header.setListener(this);
        header.setTitle(((DateFilterCdl) filter.filterCdl).getLabel());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layout.addView(header, -1, -2);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.wrapper_tab_bar, null, false);
        // The inflated layout's root must itself be a TabLayout, or the cast below throws
        // ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TabLayout inflatedTabs = (TabLayout) view;
        TabLayout root = (TabLayout) new TabBarBinding(inflatedTabs).root;
        tabLayout = root;
        // Tab selection drives panel switching in onTabSelected.
        root.addOnTabSelectedListener(this);
        layout.addView(tabLayout);
        View divider = new View(requireContext());
        divider.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_divider).getColor());
        // The divider spans the full width and is one density-independent pixel tall; zero margins
        // keep it flush with the tabs and content.
        int height = ViewListUtils.toIntDp(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
        params.topMargin = ViewListUtils.toIntDp(0);
        params.bottomMargin = ViewListUtils.toIntDp(0);
        divider.setLayoutParams(params);
        layout.addView(divider);
        return layout;
    }

    @Override
    public void onActionSelected(int id) {
        // Handles footer buttons: 0 clears the filter, 1 builds and validates one runtime item
        // from the store, and any other id returns without applying anything.
        List newSelection;
        if (id == 0) {
            newSelection = EmptyList.INSTANCE;
        } else if (id == 1) {
            DateOptionStore dateOptionStore = optionResolver;
            FilterState filterState = filter;
            DateFilterRuntimeItemCdl runtimeItemState = new DateFilterRuntimeItemCdl();
            // Every selected option writes into the same runtime item, so a field set by one
            // selected option stays unless a later one overwrites it, and the map's iteration
            // order decides which wins. For a custom range both picker options are selected, and
            // each pass rebuilds the same range from the store.
            for (Map.Entry<String, OptionState> entry : dateOptionStore.options.entrySet()) {
                OptionState v = entry.getValue();
                if (!v.selected) {
                    continue;
                }
                String dateOptionEntityId = v.optionId;
                FilterDateOptionCdl filterDateOption = null;
                // Linear search of the configured options by entity id; a match means the option
                // comes from the configuration rather than the built-in set.
                for (FilterDateOptionCdl candidate : ((DateFilterCdl) filterState.filterCdl).getDateOptions()) {
                    if (Objects.equals(candidate.getEntityId(), dateOptionEntityId)) {
                        filterDateOption = candidate;
                        break;
                    }
                }
                DateOptionId dateOptionId = DateOptionId.Companion.fromRaw(dateOptionEntityId);
                // No configured match: a built-in id is mapped to an operator and arguments, and
                // any other id is treated as one of the two custom range pickers.
                if (filterDateOption == null) {
                    if (dateOptionId != null) {
                        runtimeItemState.setOptionId(dateOptionEntityId);
                        switch (dateOptionId) {
                            case PREVIOUS_DAYS: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_DAY);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                Integer count;
                                if (option == null) {
                                    count = null;
                                } else {
                                    // The panel keeps the count as label text; a label that is not
                                    // an integer leaves args unset, which validation below then
                                    // rejects.
                                    count = StringsKt.toIntOrNull(option.label);
                                }
                                if (count != null) {
                                    // Offsets are negative and end at -1, so a label of 7 yields
                                    // args [-7, -1]; the restore step in createContentView reads
                                    // the 7 back with Math.abs.
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{-count.intValue(), -1}));
                                }
                                break;
                            }
                            case PREVIOUS_WEEKS: {
                                // Weeks, months, quarters and years repeat the day case; only the
                                // operator differs.
                                runtimeItemState.setOperator(DateOptionOperator.IN_FULL_WEEK);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                Integer count;
                                if (option == null) {
                                    count = null;
                                } else {
                                    count = StringsKt.toIntOrNull(option.label);
                                }
                                if (count != null) {
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{-count.intValue(), -1}));
                                }
                                break;
                            }
                            case PREVIOUS_MONTHS: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_MONTH);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                Integer count;
                                if (option == null) {
                                    count = null;
                                } else {
                                    count = StringsKt.toIntOrNull(option.label);
                                }
                                if (count != null) {
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{-count.intValue(), -1}));
                                }
                                break;
                            }
                            case PREVIOUS_QUARTERS: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_QUARTER);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                Integer count;
                                if (option == null) {
                                    count = null;
                                } else {
                                    count = StringsKt.toIntOrNull(option.label);
                                }
                                if (count != null) {
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{-count.intValue(), -1}));
                                }
                                break;
                            }
                            case PREVIOUS_YEARS: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_YEAR);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                Integer count;
                                if (option == null) {
                                    count = null;
                                } else {
                                    count = StringsKt.toIntOrNull(option.label);
                                }
                                if (count != null) {
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{-count.intValue(), -1}));
                                }
                                break;
                            }
                            case CALENDAR_WEEK: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_FULL_WEEK);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                LocalDateTime startDate;
                                if (option == null) {
                                    startDate = null;
                                } else {
                                    startDate = option.dateTime;
                                }
                                if (startDate != null) {
                                    // The week start is kept as an ISO string argument, which the
                                    // restore step reads back, while the start date field is
                                    // written seven days later as a zoned instant; args are the
                                    // fixed pair [0, 0].
                                    LocalDateTime weekLater = startDate.plusDays(7L);
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{0, 0}));
                                    runtimeItemState.setStrArgs(ViewListUtils.mutableListOf(new String[]{startDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}));
                                    ZonedDateTime zoned = weekLater.atZone(ZoneId.systemDefault());
                                    runtimeItemState.setStartDate(dateOptionStore.formatInstant(zoned));
                                }
                                break;
                            }
                            case CALENDAR_MONTH: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_MONTH);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                if (option == null) {
                                    break;
                                }
                                if (option.dateTime != null) {
                                    int year = option.dateTime.getYear();
                                    // Normalizes to midnight on day 1 of the chosen month, so a
                                    // stored day 17 at 14:30 becomes day 1 at 00:00, and writes
                                    // that back into the option so the store matches what is sent.
                                    LocalDateTime monthStart = LocalDateTime.of(year, option.dateTime.getMonth(), 1, 0, 0);
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{0, 0}));
                                    runtimeItemState.setStrArgs(ViewListUtils.mutableListOf(new String[]{monthStart.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}));
                                    runtimeItemState.setStartDate(monthStart.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                                    option.dateTime = monthStart;
                                }
                                break;
                            }
                            case CALENDAR_QUARTER: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_QUARTER);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                if (option == null) {
                                    break;
                                }
                                LocalDateTime date = option.dateTime;
                                if (date != null) {
                                    runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{0, 0}));
                                    runtimeItemState.setStrArgs(ViewListUtils.mutableListOf(new String[]{date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}));
                                    // Quarter and year dates are sent unchanged; the quarter label
                                    // is the quarter name and the year, though the label is
                                    // rebuilt at the end of each pass.
                                    runtimeItemState.setOptionLabel(SdkUtils.getQuarterName(date) + " " + date.getYear());
                                    runtimeItemState.setStartDate(date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                                }
                                break;
                            }
                            case CALENDAR_YEAR: {
                                runtimeItemState.setOperator(DateOptionOperator.IN_YEAR);
                                OptionState option = dateOptionStore.options.get(dateOptionEntityId);
                                if (option == null) {
                                    break;
                                }
                                LocalDateTime date = option.dateTime;
                                if (date == null) {
                                    break;
                                }
                                runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{0, 0}));
                                runtimeItemState.setStrArgs(ViewListUtils.mutableListOf(new String[]{date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}));
                                runtimeItemState.setStartDate(date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                                break;
                            }
                            // Current-period options need only an operator; yesterday uses the day
                            // operator with [-1, -1], the same shape a previous-days count of 1
                            // would give.
                            case TODAY:
                                runtimeItemState.setOperator(DateOptionOperator.DAY_TO_DATE);
                                break;
                            case YESTERDAY:
                                runtimeItemState.setOperator(DateOptionOperator.IN_DAY);
                                runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{-1, -1}));
                                break;
                            case CURRENT_WEEK:
                                runtimeItemState.setOperator(DateOptionOperator.FULL_WEEK_TO_DATE);
                                break;
                            case CURRENT_MONTH:
                                runtimeItemState.setOperator(DateOptionOperator.MONTH_TO_DATE);
                                break;
                            case CURRENT_QUARTER:
                                runtimeItemState.setOperator(DateOptionOperator.QUARTER_TO_DATE);
                                break;
                            case CURRENT_YEAR:
                                runtimeItemState.setOperator(DateOptionOperator.YEAR_TO_DATE);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Custom range built from the start and end date pickers
                        runtimeItemState.setOptionId(DateOptionId.BETWEEN.getRaw());
                        ArrayList<String> strArgs = new ArrayList<>();
                        OptionState startOption = dateOptionStore.options.get("START_DATE_CUSTOM_ID");
                        if (startOption != null) {
                            LocalDateTime date = startOption.dateTime;
                            if (date != null) {
                                // The string argument holds the picked day at midnight, while the
                                // start date field keeps the picked time as a zoned instant.
                                LocalDateTime localDate = LocalDateTime.of(date.toLocalDate(), LocalTime.MIN);
                                // A start alone yields GREATER_EQUAL; if an end is also set, its
                                // operator replaces this one, and two string args then switch it
                                // to BETWEEN.
                                runtimeItemState.setOperator(DateOptionOperator.GREATER_EQUAL);
                                ZonedDateTime zoned = date.atZone(ZoneId.systemDefault());
                                runtimeItemState.setStartDate(dateOptionStore.formatInstant(zoned));
                                strArgs.add(localDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                                String text = date.format(DateFormats.dateFormatter);
                                runtimeItemState.setOptionLabel("> " + text);
                            }
                        }
                        OptionState endOption = dateOptionStore.options.get("END_DATE_CUSTOM_ID");
                        if (endOption != null) {
                            LocalDateTime date = endOption.dateTime;
                            if (date != null) {
                                // The end string argument is the last instant of the picked day,
                                // LocalTime.MAX.
                                LocalDateTime localDate = LocalDateTime.of(date.toLocalDate(), LocalTime.MAX);
                                // The end date field is exclusive, one day after the pick, undoing
                                // the one-day step back applied when restoring; picking day 10
                                // stores day 11.
                                LocalDateTime endDate = date.plusDays(1L);
                                runtimeItemState.setOperator(DateOptionOperator.LESS_EQUAL);
                                ZonedDateTime zoned = endDate.atZone(ZoneId.systemDefault());
                                runtimeItemState.setEndDate(dateOptionStore.formatInstant(zoned));
                                strArgs.add(localDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                                String text = date.format(DateFormats.dateFormatter);
                                // With both sides set this label replaces the start label; either
                                // way the label is rebuilt once the pass ends.
                                runtimeItemState.setOptionLabel("< " + text);
                            }
                        }
                        runtimeItemState.setStrArgs(strArgs);
                        // Two string args exist only when both pickers have dates, which makes the
                        // range a closed BETWEEN.
                        if (runtimeItemState.getStrArgs().size() >= 2) {
                            runtimeItemState.setOperator(DateOptionOperator.BETWEEN);
                        }
                    }
                } else {
                    // Configured options carry their own label and operator type; args are copied
                    // only when both start and end are set, otherwise the item keeps whatever args
                    // it already had.
                    runtimeItemState.setOptionId(dateOptionEntityId);
                    runtimeItemState.setOptionLabel(filterDateOption.getLabel());
                    runtimeItemState.setOperator(filterDateOption.getType());
                    if (filterDateOption.getStart() != null && filterDateOption.getEnd() != null) {
                        runtimeItemState.setArgs(ViewListUtils.mutableListOf(new Integer[]{filterDateOption.getStart(), filterDateOption.getEnd()}));
                    }
                }
                // The final label comes from LabelBuilder for every selected option, replacing any
                // label set above.
                runtimeItemState.setOptionLabel(LabelBuilder.buildLabel(runtimeItemState, (DateFilterCdl) filterState.filterCdl));
            }

            // Validation starts EMPTY and stays so when the id is not built-in and matches no
            // configured option, or when a BETWEEN item has neither date.
            ValidationState validation = ValidationState.EMPTY;
            DateOptionId selectedId = DateOptionId.Companion.fromRaw(runtimeItemState.getOptionId());
            validate:
            {
                // Built-in ids are checked for the values their kind needs; the labelled block
                // lets the empty range leave early, skipping the configured-option match and the
                // touch marking.
                if (selectedId != null) {
                    switch (selectedId) {
                        case PREVIOUS_DAYS:
                        case PREVIOUS_WEEKS:
                        case PREVIOUS_MONTHS:
                        case PREVIOUS_QUARTERS:
                        case PREVIOUS_YEARS:
                            // Relative counts need args, which exist only when the label parsed as
                            // an integer.
                            if (runtimeItemState.getArgs().size() > 0) {
                                validation = ValidationState.VALID;
                                break;
                            }
                            validation = ValidationState.INVALID;
                            break;
                        case CALENDAR_WEEK:
                        case CALENDAR_MONTH:
                        case CALENDAR_QUARTER:
                        case CALENDAR_YEAR:
                            // Calendar periods need both args and string args, which are set only
                            // when the option had a date.
                            if (runtimeItemState.getArgs().size() > 0 && runtimeItemState.getStrArgs().size() > 0) {
                                validation = ValidationState.VALID;
                                break;
                            }
                            validation = ValidationState.INVALID;
                            break;
                        case BETWEEN: {
                            // A range open on one side is always valid
                            if (runtimeItemState.getStartDate().length() == 0 && runtimeItemState.getEndDate().length() > 0
                                    || runtimeItemState.getStartDate().length() > 0 && runtimeItemState.getEndDate().length() == 0) {
                                validation = ValidationState.VALID;
                                break;
                            }
                            // Neither side set means nothing was picked, so the result stays
                            // EMPTY.
                            if (runtimeItemState.getStartDate().length() == 0 && runtimeItemState.getEndDate().length() == 0) {
                                break validate;
                            }
                            // Dates that fail to parse count as valid; only a start that is not
                            // before the end fails. Example: both pickers on the same day at
                            // midnight make the end the next midnight and pass, while an end
                            // picked one day before the start gives equal instants and fails.
                            ZonedDateTime start = dateOptionStore.parseZonedDateTime(runtimeItemState.getStartDate());
                            ZonedDateTime end = dateOptionStore.parseZonedDateTime(runtimeItemState.getEndDate());
                            if (start != null && end != null && !start.isBefore(end)) {
                                validation = ValidationState.INVALID;
                            } else {
                                validation = ValidationState.VALID;
                            }
                            // Both picker options are marked touched before the panel refresh
                            // below.
                            if (validation == ValidationState.INVALID) {
                                OptionState startOption = dateOptionStore.options.get("START_DATE_CUSTOM_ID");
                                if (startOption != null) {
                                    startOption.touched = true;
                                }
                                OptionState endOption = dateOptionStore.options.get("END_DATE_CUSTOM_ID");
                                if (endOption != null) {
                                    endOption.touched = true;
                                }
                            }
                            break;
                        }
                        default:
                            validation = ValidationState.VALID;
                            break;
                    }
                }
                // A match among the configured options sets VALID, replacing any result above.
                FilterDateOptionCdl matchingOption = null;
                for (FilterDateOptionCdl candidate : ((DateFilterCdl) filterState.filterCdl).getDateOptions()) {
                    if (Objects.equals(candidate.getEntityId(), runtimeItemState.getOptionId())) {
                        matchingOption = candidate;
                        break;
                    }
                }
                if (matchingOption != null) {
                    validation = ValidationState.VALID;
                }
                // A failed item marks the option stored under the item's id as touched, when the
                // store has one.
                if (validation == ValidationState.INVALID) {
                    OptionState option = dateOptionStore.options.get(runtimeItemState.getOptionId());
                    if (option != null) {
                        option.touched = true;
                    }
                }
            }
            // Branches on the ordinal: 0 applies the built item, 1 redraws the panel and posts a
            // deferred action without closing, 2 applies an empty selection; any other ordinal
            // returns without applying.
            int ordinal = validation.ordinal();
            if (ordinal == 0) {
                newSelection = ViewListUtils.singletonListOf(runtimeItemState);
            } else {
                if (ordinal == 1) {
                    activeFilterPanel.refreshViews();
                    // The dialog stays open here; the deferred action is posted to the tab bar's
                    // queue so it runs after the current event finishes.
                    tabLayout.post(new DeferredAction(this));
                    return;
                }
                if (ordinal != 2) {
                    return;
                }
                newSelection = EmptyList.INSTANCE;
            }
        } else {
            return;
        }
        // Clear and a validation result of ordinal 2 both reach here with an empty list.
        applySelection(newSelection);
    }

    @Override
    public void onFilterCleared() {
        // Only hides the soft keyboard; the option store is left as it is.
        AndroidHelpers.hideKeyboard(this);
    }

    public void onDataUpdated() {
        // Delegates to the base class refresh; the option store is not rebuilt here.
        refreshFilter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on the tab bar's queue 50 ms after resume instead of running inline.
        tabLayout.postDelayed(new TabSelectTask(this), 50L);
    }

    /**
     * Maps an option id to the tab group whose panel edits it: built-in ids by period, the two
     * custom picker ids to CUSTOM, and anything else, including configured options and null, to
     * null.
     */
    public final DateFilterGroupType groupForOptionId(String optionId) {
        if (optionId == null) {
            return null;
        }
        DateOptionId fromRaw = DateOptionId.Companion.fromRaw(optionId);
        if (fromRaw != null) {
            switch (fromRaw) {
                case TODAY:
                case YESTERDAY:
                case PREVIOUS_DAYS:
                    return DateFilterGroupType.DAYS;
                case CURRENT_WEEK:
                case PREVIOUS_WEEKS:
                case CALENDAR_WEEK:
                    return DateFilterGroupType.WEEKS;
                case CURRENT_MONTH:
                case PREVIOUS_MONTHS:
                case CALENDAR_MONTH:
                    return DateFilterGroupType.MONTHS;
                case CURRENT_QUARTER:
                case PREVIOUS_QUARTERS:
                case CALENDAR_QUARTER:
                    return DateFilterGroupType.QUARTERS;
                case CURRENT_YEAR:
                case PREVIOUS_YEARS:
                case CALENDAR_YEAR:
                    return DateFilterGroupType.YEARS;
                default:
                    break;
            }
        }
        // Checked after the enum lookup because the custom picker ids are plain keys, not
        // DateOptionId values.
        if (optionId.equals("START_DATE_CUSTOM_ID") || optionId.equals("END_DATE_CUSTOM_ID")) {
            return DateFilterGroupType.CUSTOM;
        }
        return null;
    }

    @Override
    public void onDateChosen(CalendarPeriod type, LocalDateTime dateTime, CalendarDialog.CalendarResultListener result) {
        CalendarOptionsCdl calendarOptionsCdl = configHolder.getConfig().getCalendarOptions();
        String weekStart = calendarOptionsCdl.getWeekStart();
        // Unknown or missing week start names fall back to Monday; only exact lowercase names
        // match.
        DayOfWeek firstDay = DayOfWeek.MONDAY;
        if (Objects.equals(weekStart, "monday")) {
            firstDay = DayOfWeek.MONDAY;
        } else if (Objects.equals(weekStart, "tuesday")) {
            firstDay = DayOfWeek.TUESDAY;
        } else if (Objects.equals(weekStart, "wednesday")) {
            firstDay = DayOfWeek.WEDNESDAY;
        } else if (Objects.equals(weekStart, "thursday")) {
            firstDay = DayOfWeek.THURSDAY;
        } else if (Objects.equals(weekStart, "friday")) {
            firstDay = DayOfWeek.FRIDAY;
        } else if (Objects.equals(weekStart, "saturday")) {
            firstDay = DayOfWeek.SATURDAY;
        } else if (Objects.equals(weekStart, "sunday")) {
            firstDay = DayOfWeek.SUNDAY;
        }
        // WeekFields.of throws IllegalArgumentException when the minimum days in the first week is
        // outside 1 to 7.
        WeekFields weekFields = WeekFields.of(firstDay, calendarOptionsCdl.getMinDaysInFirstWeek());
        CalendarDialog dialog = new CalendarDialog(type, dateTime, weekFields);
        // The result listener goes into the dialog's delegated property before the dialog is
        // shown.
        dialog.listenerHolder.setValue(CalendarDialog.listenerProperties[0], result);
        // The child fragment manager ties the calendar dialog to this fragment's lifecycle.
        FragmentManager fm = getChildFragmentManager();
        dialog.showDialog(fm);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        this.selectedTabIndex = tab.getPosition();
        AndroidHelpers.hideKeyboard(this);
        ViewGroup contentView = getBaseDialogContainer().getContentView();
        // Old panel views are removed before the new panel attaches, so the content area holds
        // just the new panel.
        contentView.removeAllViews();
        Context defaultContext = requireContext();
        // Fallback used when the tab carries no group tag; it is not attached in that case.
        this.activeFilterPanel = new NoneDateFilterPanel(defaultContext);
        Object tag = tab.getTag();
        if (tag instanceof DateFilterGroupType) {
            DateFilterGroupType group = (DateFilterGroupType) tag;
            Context context = requireContext();
            BaseFilterPanel baseFilterPanel;
            switch (group) {
                case DAYS:
                    baseFilterPanel = new PresetDateFilterPanel(context);
                    break;
                case WEEKS:
                    baseFilterPanel = new WeekFilterView(context);
                    break;
                case MONTHS:
                    baseFilterPanel = new MonthFilterView(context);
                    break;
                case QUARTERS:
                    baseFilterPanel = new QuarterFilterView(context);
                    break;
                case YEARS:
                    baseFilterPanel = new YearFilterView(context);
                    break;
                case QUICK:
                    baseFilterPanel = new DateOptionListView(context);
                    break;
                case CUSTOM:
                    baseFilterPanel = new CustomDateFilterPanel(context);
                    break;
                default:
                    baseFilterPanel = new NoneDateFilterPanel(context);
                    break;
            }
            this.activeFilterPanel = baseFilterPanel;
            baseFilterPanel.setListener(this);
            // Store and filter state are set before attachTo and refreshViews, so the panel draws
            // from current data on first display.
            this.activeFilterPanel.setViewModel(this.optionResolver);
            this.activeFilterPanel.setFilterState(this.filter);
            this.activeFilterPanel.attachTo(contentView);
            this.activeFilterPanel.refreshViews();
        }
        // Runs whether or not a group tag was found; the runnable is posted to the container so it
        // runs after this selection event.
        getBaseDialogContainer().onDismiss();
        getBaseDialogContainer().post(new ViewRunnable(this));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Writes the selection to the runtime filter only when it is a date runtime and storage flags
     * are enabled. Listeners are notified only after such a write, and the view is refreshed
     * and the picker closed either way.
     */
    public final void applySelection(List<? extends DateFilterRuntimeItemCdl> selection) {
        // The storage service's connection flag is read at apply time, so the same selection may
        // be written on one apply and dropped on another.
        boolean isPreferencesEnabled = ServiceRegistry.INSTANCE.getStorageService().state.isConnected;
        RuntimeCdl runtimeFilter = widgetStateManager.getRuntimeFilter(filterId);
        if (runtimeFilter instanceof DateFilterRuntimeCdl && isPreferencesEnabled) {
            ((DateFilterRuntimeCdl) runtimeFilter).setSelected(CollectionsKt.toMutableList(selection));
            // Listeners hear only about a selection that was written; the notice carries the
            // filter's configuration, not the new items.
            FilterListener listener = getListener();
            if (listener != null) {
                listener.onFilterApplied(this.filter.filterCdl);
            }
        }
        refreshFilter();
        closeDialog();
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer dialog;
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            Context requireContext = requireContext();
            dialog = new PhoneActionSheet(requireContext, true, true);
        } else {
            Context requireContext2 = requireContext();
            dialog = new SizedDialogContainer(requireContext2, true, true, HorizontalAlignment.CENTER, DialogSize.SMALL);
        }
        dialog.setListener(this);
        return dialog;
    }

    public final void addGroupTab(DateFilterGroupType group) {
        tabLayout.addOnTabSelectedListener(this);
        // The group is stored as the tab tag, which onTabSelected reads back to choose the panel.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setTag(group);
        String str;
        switch (group) {
            case QUICK:
                str = ChartUtilsKt.wrapIndex(R.string.date_filter_quick_filters).getString2();
                break;
            case DAYS:
                str = ChartUtilsKt.wrapIndex(R.string.date_filter_days).getString2();
                break;
            case WEEKS:
                str = ChartUtilsKt.wrapIndex(R.string.date_filter_weeks).getString2();
                break;
            case MONTHS:
                str = ChartUtilsKt.wrapIndex(R.string.date_filter_months).getString2();
                break;
            case QUARTERS:
                str = ChartUtilsKt.wrapIndex(R.string.date_filter_quarters).getString2();
                break;
            case YEARS:
                str = ChartUtilsKt.wrapIndex(R.string.date_filter_years).getString2();
                break;
            case CUSTOM:
                str = ChartUtilsKt.wrapIndex(R.string.date_filter_custom).getString2();
                break;
            default:
                // Groups without a label string get an empty tab title.
                str = "";
                break;
        }
        tab.setText(str);
        // Added unselected, so building the tabs does not fire onTabSelected.
        tabLayout.addTab(tab, false);
    }
}
