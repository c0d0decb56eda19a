/*
 * Runs the dashboard filter bar end to end. Setup clears dashboard 7's cached copy, selects it,
 * starts MainActivity signed in and waits for the KPI widget's default text. Each test uses picker
 * to tap a chip by its position in the bar (0 region, 1 channel, 2 period, 3 area, 4 undo), works
 * the dialog that opens and applies the choice. It then waits for the KPI text, the chart's values
 * or the chip's label to change. The helpers walk view trees depth first to find texts, clickable
 * views and views of a given type.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.calendar.CalendarDialog;
import app.calendar.DateFormats;
import app.daltenia.DalteNiaDialog;
import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetViewHolder2;
import app.dashboard2.DashboardManager;
import app.datefilter.DateFilterFragment;
import app.filter.options.FilterOptionsFragment;
import app.persistence.DashboardRepository;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.ui.dialog.ActionDialogFooter;
import app.ui.widgets.ChipView;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView;
import com.brabelia.horizonapp.generated.charts.ChartWidgetData;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarRenderModel;
import com.fenlanor.platform.ui.inputs.SearchFieldView;
import com.kizitonwose.calendarview.CalendarView;

import dashboard.DashboardMainFragment;
import datefilter.panels.CustomDateFilterPanel;
import datefilter.panels.MonthFilterView;
import datefilter.panels.WeekFilterView;
import datefilter.panels.YearFilterView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.brimeza.ServiceRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The filter bar (jobs 45 to 48) from the app's start against the backend's stand-in: its dashboard
 * 7 "Sales" with a chip for each filter (region, channel, period, area) and the undo button; the
 * widgets show the data that the stand-in gives for the selection applied.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterChipTest {
    private ActivityController<MainActivity> controller;
    /**
     * The dashboard fragment found in setup; pickers open as its child fragments, and chart data
     * is read from its view model.
     */
    private DashboardMainFragment host;
    /**
     * Taken from the host's binding; its recyclerView children are the chips, and its chips list
     * holds each chip's checked and index state.
     */
    private DashboardFilterBarView bar;
    /**
     * The onboarding value read in setup and written back in teardown.
     */
    private boolean onboarded;

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void startOnTheDashboard() throws Exception {
        // WorkManager is set up through the startup provider only once per process, since a second
        // initialization throws.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Cancels work left queued by earlier tests before signing in.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        TestBackend.signIn();
        onboarded = AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue();
        // No copy from before: home opens the selected dashboard, which the host downloads with its page's data.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        // Home opens the selected dashboard at start, so this must be written before the activity
        // is built.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment home = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        // If several DashboardMainFragment children exist, the last one is kept as host.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof DashboardMainFragment) host = (DashboardMainFragment) f;
        }
        bar = host.binding.pagesToolbar;
        // The default selection's KPI text. Every test starts only after it shows, and both undo
        // and the current year lead back to it.
        waitFor(() -> kpi().contains("NPS 38 Responses 888"));
    }

    @After
    public void close() throws Exception {
        // The screen closes with its message handlers and workers; the dashboard, its selection and the onboarding's record go back.
        controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // The cache is cleared again so the next test also downloads a fresh copy.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void optionsAppliedChangeTheWidgetsAndUndoBringsTheDefaultsBack() throws Exception {
        // The region (single choice, its options in the dashboard): South.
        View region = picker(0, FilterOptionsFragment.class).requireView();
        // The chips show their names: the filter bar's and the picker's options'.
        assertEquals(List.of("Region"), texts(bar.recyclerView.getChildAt(0)));
        // The three options must be among the picker's texts; other texts may appear as well.
        assertTrue(texts(region).containsAll(List.of("North", "South", "West")));
        // tap clicks the chip titled South; in this picker, the view tagged 0 then applies the
        // choice.
        tap(region, "South");
        region.findViewWithTag(0).performClick();
        // Once applied, the KPI shows South's figures and the region chip is no longer checked.
        waitFor(() -> kpi().contains("NPS 29 Responses 185") && !bar.chips.get(0).checked);
        // The channel (multiple choice, its options the hub variable's): Web; the chart counts the web's responses alone.
        View channel = picker(1, FilterOptionsFragment.class).requireView();
        // The channel options arrive asynchronously, so the exact list and order are waited for
        // before tapping.
        waitFor(() -> options(channel).equals(List.of("Web", "App", "Email", "Phone")));
        tap(channel, "Web");
        channel.findViewWithTag(0).performClick();
        // Only the first bar keeps its value; the other three drop to 0.
        waitFor(() -> chart().equals(List.of(420f, 0f, 0f, 0f)) && !bar.chips.get(1).checked);
        // With one option chosen, the channel chip's index is 1.
        assertEquals(1, bar.chips.get(1).index);

        // The undo button is the first child of the bar's fifth row, and the click goes to that
        // child's btnImg_btnAction view.
        View undo = ((ViewGroup) bar.recyclerView.getChildAt(4)).getChildAt(0);
        undo.findViewById(R.id.btnImg_btnAction).performClick();
        // The KPI and the chart both return to their defaults: 420, 260, 140 and 68 for the four
        // bars.
        waitFor(() -> kpi().contains("NPS 38 Responses 888") && chart().equals(List.of(420f, 260f, 140f, 68f)) && !bar.chips.get(4).checked);
        // Undo resets both chips' index to 0, so the sum is 0.
        assertEquals(0, bar.chips.get(0).index + bar.chips.get(1).index);
        // A pick after the undo applies.
        View again = picker(0, FilterOptionsFragment.class).requireView();
        tap(again, "West");
        again.findViewWithTag(0).performClick();
        // West applies after undo: new KPI figures appear and the region chip's index becomes 1.
        waitFor(() -> kpi().contains("NPS 34 Responses 331") && bar.chips.get(0).index == 1);
    }

    @Test
    public void aDateOptionAppliedChangesTheWidgetsAndAStoredOneReopensOnItsTab() throws Exception {
        // Chip 2 opens the period picker, whose active panel holds the date options.
        DateFilterFragment period = picker(2, DateFilterFragment.class);
        // Waits until the quick options panel has built its lastyear option.
        waitFor(() -> period.activeFilterPanel != null && period.activeFilterPanel.findOptionView("lastyear") != null);
        period.activeFilterPanel.findOptionView("lastyear").findViewById(R.id.btnRadio_btnAction).performClick();
        // In the period picker, the view tagged 1 applies the choice; tag 0 clears it, as the week
        // test shows.
        period.requireView().findViewWithTag(1).performClick();
        // Last year's figures, with the count shown with a thousands separator.
        waitFor(() -> kpi().contains("NPS 31 Responses 1,040"));

        // This year on the years tab (after the quick, weeks and months tabs).
        DateFilterFragment years = picker(2, DateFilterFragment.class);
        waitFor(() -> years.activeFilterPanel != null);
        // Tab 3 is Years; from index 0 the tabs run quick, weeks, months, years, custom.
        years.tabLayout.getTabAt(3).select();
        ((YearFilterView) years.activeFilterPanel).currentYearButton.findViewById(R.id.btnRadio_btnAction).performClick();
        years.requireView().findViewWithTag(1).performClick();
        // This year's figures are the defaults.
        waitFor(() -> kpi().contains("NPS 38 Responses 888"));

        DateFilterFragment stored = picker(2, DateFilterFragment.class);
        // The picker reopens on the tab of the stored option.
        waitFor(() -> stored.tabLayout.getSelectedTabPosition() == 3);
        assertEquals("Years", stored.tabLayout.getTabAt(3).getText().toString());
        assertTrue(((YearFilterView) stored.activeFilterPanel).currentYearButton.isSelected());

        // A custom range, its days picked from the calendar, is named by its last day.
        stored.tabLayout.getTabAt(4).select();
        // Day 10 of the current month starts the range and day 20 ends it.
        pickDay(stored, ((CustomDateFilterPanel) stored.activeFilterPanel).startField, 10);
        pickDay(stored, ((CustomDateFilterPanel) stored.activeFilterPanel).endField, 20);
        stored.requireView().findViewWithTag(1).performClick();
        LocalDate today = LocalDate.now();
        // The expected label takes today's month with days 10 and 20, formats each with
        // DateFormats.dateFormatter and joins them with a dash.
        waitFor(() -> texts(bar.recyclerView.getChildAt(2)).equals(List.of("Period: " + today.withDayOfMonth(10).format(DateFormats.dateFormatter)
                + " - " + today.withDayOfMonth(20).format(DateFormats.dateFormatter))));

        // A year picked from the years tab's calendar is named by its year.
        DateFilterFragment year = picker(2, DateFilterFragment.class);
        year.tabLayout.getTabAt(3).select();
        // The year calendar button is a select field; firstClickable finds the row inside it that
        // takes the tap.
        firstClickable(((YearFilterView) year.activeFilterPanel).calendarYearButton).performClick();
        // The previous year's number, as the year grid's cell shows it.
        String last = String.valueOf(today.getYear() - 1);
        // tapCell returns false until a clickable cell showing exactly that text exists, so the
        // wait also covers the grid loading.
        waitFor(() -> calendar(year) != null && tapCell(calendar(year), last));
        // Lets the cell's selection settle before the footer action is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The footer's action: the year cells carry their positions as tags too.
        find(calendar(year), ActionDialogFooter.class).findViewWithTag(0).performClick();
        waitFor(() -> calendar(year) == null);
        year.requireView().findViewWithTag(1).performClick();
        // A year picked from the calendar labels the chip with that year alone.
        waitFor(() -> texts(bar.recyclerView.getChildAt(2)).equals(List.of("Period: " + last)));
    }

    @Test
    public void aWeekIsPickedAgainAndTheYearsLastWeekIsNamedByItsWeekBasedYear() throws Exception {
        // The week of 31 December, in the calendar's weeks (the dashboard's: Monday, 4 days).
        LocalDate last = LocalDate.now().withMonth(12).withDayOfMonth(31);
        // The week row's tag is the ISO week number, a dash, then the week-based year. When the
        // 31st falls on a Monday, Tuesday or Wednesday, ISO puts it in week 1 of the next year, so
        // the tag reads 1, a dash, and the next year's number.
        String row = last.get(WeekFields.ISO.weekOfWeekBasedYear()) + "-" + last.get(WeekFields.ISO.weekBasedYear());
        DateFilterFragment week = picker(2, DateFilterFragment.class);
        // Tab 1 is Weeks.
        week.tabLayout.getTabAt(1).select();
        // pickWeek returns the label the panel shows after the pick.
        String label = pickWeek(week, row);
        week.requireView().findViewWithTag(1).performClick();
        // The picker's view going away together with the chip showing the same label confirms the
        // apply.
        waitFor(() -> week.getView() == null && texts(bar.recyclerView.getChildAt(2)).equals(List.of("Period: " + label)));

        // Reopened on the week, which opens the calendar on it; the last row of that month is picked.
        DateFilterFragment again = picker(2, DateFilterFragment.class);
        waitFor(() -> again.tabLayout.getSelectedTabPosition() == 1);
        // The reopened panel still shows the week picked before.
        assertTrue(texts(again.activeFilterPanel).contains(label));
        // A null tag takes the last row of the month the calendar opened on.
        String other = pickWeek(again, null);
        again.requireView().findViewWithTag(1).performClick();
        waitFor(() -> again.getView() == null && texts(bar.recyclerView.getChildAt(2)).equals(List.of("Period: " + other)));

        DateFilterFragment clear = picker(2, DateFilterFragment.class);
        // Tag 0 clears the period, leaving the chip with its bare name.
        clear.requireView().findViewWithTag(0).performClick();
        waitFor(() -> clear.getView() == null && texts(bar.recyclerView.getChildAt(2)).equals(List.of("Period")));
    }

    @Test
    public void theMonthCalendarOffersTwelveMonthsAndTheLastIsDecember() throws Exception {
        // The month field of the months tab's calendar option opens the month grid.
        DateFilterFragment period = picker(2, DateFilterFragment.class);
        // Tab 2 is Months.
        period.tabLayout.getTabAt(2).select();
        // primaryInput is the month field; its first clickable descendant opens the month grid.
        firstClickable(((MonthFilterView) period.activeFilterPanel).calendarMonthButton.primaryInput).performClick();
        waitFor(() -> calendar(period) != null);
        // The grid is the first RecyclerView found in the dialog's view.
        RecyclerView months = find(calendar(period), RecyclerView.class);
        assertEquals(12, months.getAdapter().getItemCount());
        // Month cells are tagged by their zero-based position, so tag 11 is the twelfth month.
        View december = months.findViewWithTag(11);
        assertEquals(List.of("Dec"), texts(december));
        december.performClick();
        // Idles so the work the click posted runs before teardown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAreaChosenInTheHierarchyChangesTheWidgets() throws Exception {
        // Chip 3 opens the area hierarchy dialog.
        DalteNiaDialog area = picker(3, DalteNiaDialog.class);
        RecyclerView levels = area.requireView().findViewById(R.id.recyclerView);
        // The top level, and a search: both asked for by the filter's selector.
        waitFor(() -> labels(levels).equals(List.of("North", "South", "West")));
        SearchFieldView search = area.requireView().findViewById(R.id.viewSearchField);
        // Searching for these letters narrows the list to a single match labelled with its path.
        search.setText("os");
        waitFor(() -> labels(levels).equals(List.of("North / Oslo")));
        // Clearing the search returns the list to the top level.
        search.setText("");
        waitFor(() -> labels(levels).equals(List.of("North", "South", "West")));

        // The radio of the first row, North, selects it; tag 1 then applies the choice.
        levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRadio_btnAction).performClick();
        area.requireView().findViewWithTag(1).performClick();
        // North's figures appear, and the area chip is unchecked with index 1.
        waitFor(() -> kpi().contains("NPS 45 Responses 372") && !bar.chips.get(3).checked);
        assertEquals(1, bar.chips.get(3).index);
    }

    /** Taps the chip of the filter at the position and returns the picker it opens on the host. */
    private <T extends Fragment> T picker(int position, Class<T> type) throws InterruptedException {
        // Idles first so that work posted by earlier clicks, such as a closing picker, has run
        // before the chip is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        bar.recyclerView.getChildAt(position).performClick();
        // Waits for a fragment of the type with its view created, since the dialog opens
        // asynchronously.
        waitFor(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // The newest: a picker closed before may not be gone yet.
        return type.cast(host.getChildFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null).reduce((a, b) -> b).get());
    }

    /** Taps the field of a custom range, then the day of this month in the calendar it opens, then apply. */
    private static void pickDay(DateFilterFragment period, View field, int day) throws InterruptedException {
        // The field's first clickable descendant opens the calendar dialog.
        firstClickable(field).performClick();
        String number = String.valueOf(day);
        // Waits for the calendar dialog and for the day's number among its texts.
        waitFor(() -> calendar(period) != null && texts(calendar(period)).contains(number));
        CalendarView days = calendar(period).findViewById(R.id.calendar);
        // Only direct children of the CalendarView are checked, and the first whose lblDay text
        // equals the number is clicked.
        for (int i = 0; i < days.getChildCount(); i++) {
            if (((TextView) days.getChildAt(i).findViewById(R.id.lblDay)).getText().toString().equals(number)) {
                days.getChildAt(i).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Tag 0 in the calendar dialog is its action, which closes the dialog.
        calendar(period).findViewWithTag(0).performClick();
        waitFor(() -> calendar(period) == null);
    }

    /** Opens the week calendar, pages on to the row tagged (else takes the month's last row), taps it and the calendar's action; the panel's label. */
    private static String pickWeek(DateFilterFragment period, String tag) throws InterruptedException {
        WeekFilterView panel = (WeekFilterView) period.activeFilterPanel;
        firstClickable(panel.calendarWeekButton).performClick();
        waitFor(() -> calendar(period) != null);
        // With a tag, pages forward up to 12 times until that row exists; with null, stays on the
        // month shown first.
        for (int i = 0; tag != null && i < 12 && calendar(period).findViewWithTag(tag) == null; i++) {
            calendar(period).findViewById(R.id.btnIncrement).findViewById(R.id.btnImg_btnAction).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewGroup weeks = calendar(period).findViewById(R.id.llWeeks);
        (tag == null ? weeks.getChildAt(weeks.getChildCount() - 1) : calendar(period).findViewWithTag(tag)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tag 0 is looked up only inside the ActionDialogFooter, the same way as at the year pick.
        find(calendar(period), ActionDialogFooter.class).findViewWithTag(0).performClick();
        waitFor(() -> calendar(period) == null);
        // The first text of the panel's week button is the label it now shows.
        return texts(panel.calendarWeekButton).get(0);
    }

    /** The view of the calendar dialog open on the picker, or null. */
    private static View calendar(DateFilterFragment period) {
        // The first CalendarDialog child that has a view; null once it is dismissed, which the
        // waits use to detect it closing.
        return period.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof CalendarDialog && f.getView() != null)
                .map(Fragment::getView).findFirst().orElse(null);
    }

    /** The first view, depth first, that takes taps (a select field's row). */
    private static View firstClickable(View view) {
        // Descends only while the current view has no click listener. Returns the view itself when
        // it has one, or null for a subtree without any.
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** The first view of the type, depth first, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Stops at the first match, testing the outer view before its children.
        for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }

    /** Taps the first view that takes taps and shows the text alone (a picker's cell); false when there is none. */
    private static boolean tapCell(View view, String text) {
        // A cell must be clickable and show exactly that one text; its performClick result is
        // returned.
        if (view.hasOnClickListeners() && texts(view).equals(List.of(text))) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapCell(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The option chips' titles. */
    private static List<String> options(View view) {
        List<String> titles = new ArrayList<>();
        if (view instanceof ChipView) titles.add(((ChipView) view).getItem().title);
        // Titles come in depth-first order, nested chips included.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) titles.addAll(options(((ViewGroup) view).getChildAt(i)));
        return titles;
    }

    /** Taps the option chip whose title is the text. */
    private static void tap(View view, String text) {
        // Every matching chip in the tree is clicked, because the walk continues after a match.
        if (view instanceof ChipView && ((ChipView) view).getItem().title.equals(text)) view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) tap(((ViewGroup) view).getChildAt(i), text);
    }

    /** What the KPI widget, the page's first, shows under its title. */
    private String kpi() {
        // The page fragment sits inside the host's layDashboardContent container.
        Fragment page = host.getChildFragmentManager().findFragmentById(R.id.layDashboardContent);
        RecyclerView widgets = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = widgets == null ? null : widgets.findViewHolderForAdapterPosition(0);
        // Empty whenever the page, its view or the first holder is missing, so contains checks
        // fail until the widget binds. Otherwise it is the shown texts joined by spaces, for
        // example containing NPS 38 Responses 888.
        return holder == null ? "" : String.join(" ", texts(((WidgetViewHolder2<?, ?>) holder).baseBinding.layWidgetContentContainer));
    }

    /** The responses by channel that the chart widget holds. */
    private List<Float> chart() {
        // The chart's state is looked up under w-chart in the host's widget state manager.
        ChartWidgetData data = (ChartWidgetData) ((DataWidgetState<?, ?>) host.getViewModel().widgetStateManager.widgetStates.get("w-chart")).data;
        List<Float> values = new ArrayList<>();
        // Values of the first series of the first render model; an empty list while the data is
        // null.
        if (data != null) ((GraphVerticalBarRenderModel) data.getDataSet().getRenderModels().get(0)).getData().getDataList().get(0).getValues().forEach(values::add);
        return values;
    }

    /** The hierarchy list's labels, laid out as the dialog shows it. */
    private static List<String> labels(RecyclerView list) {
        // Forces measure and layout at 800 by 800 pixels, so the list's children match the
        // adapter's current items before being read.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        List<String> labels = new ArrayList<>();
        // A list that is not visible yields no labels.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.txtFilterLabel);
            if (label != null) labels.add(label.getText().toString());
        }
        return labels;
    }

    /** The texts shown: of the visible views, those not empty. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible and gone views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Depth first: a view's own text comes before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Runs the main thread, its delays included, while the workers run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 250 ms looper time and 50 ms sleep, about 25 s of looper time and
        // 5 s of real time, before the final assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
