/*
 * Robolectric tests that start MainActivity signed in to the test backend and drive the real home,
 * drawer, dashboard host and page fragments as a user would. processStart makes sure WorkManager
 * exists, empties its queue and records the server URL and the onboarding flag, which close later
 * puts back after it tears the activity down and drops dashboard 7's cache. Each test builds the
 * activity into controller and finds the page's widget list through home, host and page fragments.
 * shown scrolls a widget into view, and waitFor and run pump the main looper in bounded batches
 * while sleeps let the background workers progress. Bounded batches are used because a shown data
 * grid never lets the looper go idle.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.background.DashboardSearchDrawerPage;
import app.chips.QuotasTableRowView;
import app.chips.QuotasTableView;
import app.dashboard.widget.WidgetViewHolder2;
import app.datagrid.DataGridDialog;
import app.export.dialog.InfoboxDialog;
import app.graphs.DataGridRowHeaderDrillDownCellView;
import app.reporting.comments.CommentsDialog;
import app.sheet2.SheetLayout;
import app.ui.dropdown.DropdownDialog;
import app.ui.keydrivers.KeyDriverView;
import app.ui.response.ResponseRateBarRow;
import app.ui.views.BarMetricBinding;
import app.views.ViewHolder;
import app.widget.chart.ChartWidgetController;
import app.widgets.tabledialog.TableWidgetView;
import app.dashboard2.DashboardManager;
import app.persistence.DashboardRepository;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.sheet.SheetRow;
import app.util.AndroidHelpers;
import app.widgets.tabledialog.TableWidgetDataHandler;

import com.brabelia.horizonapp.generated.charts.ChartWidgetData;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarRenderModel;
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.views.RalvoRiaResponseTextRow;
import com.fenlanor.platform.ui.button.ImageBadgeButton;
import com.fenlanor.platform.ui.dropdown.LoadingDropdownView;

import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.brimeza.ServiceRegistry;

import ui.belsavo.BelsaVoRatesView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;


/**
 * The dashboards against the backend's stand-in (stubs/backend, started as the README says), through
 * the app's own providers: the drawer's search lists the server's dashboards, and the one tapped
 * opens with its widgets showing the server's data. Started on the stand-in's dashboard 7, each
 * widget type shows its data, and the user's taps reach a header menu's info, the View all of the
 * comments, table and data grid, a data grid row's drill-down and a chart's selector.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardOnlineTest {
    /**
     * Set by each test when it builds the activity; it stays null if a test fails before that,
     * which is why close checks it.
     */
    ActivityController<MainActivity> controller;
    /**
     * Read in processStart and written back in close, so that a test that changes the server
     * leaves later tests of the process on the same one.
     */
    String serverUrl;
    boolean onboarded;

    /**
     * Runs once for the class, before any test builds the activity.
     */
    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() throws Exception {
        // The androidx startup provider is set up only while WorkManager isn't initialized, so a
        // later test in the same process reuses the instance already there.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Work that an earlier test of this process left queued would hold up the DASHBOARD chain.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // Saved before the test can change them; close restores both values.
        serverUrl = DevicePrefs.serverUrl.getValue();
        onboarded = AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue();
    }

    @After
    public void close() throws Exception {
        // A data grid shown is scrolled away first, so that the main thread can go idle.
        RecyclerView widgets = controller == null ? null : pageWidgets(controller.get());
        if (widgets != null) {
            // Scrolling to the top takes the data grid off screen; run then pumps the main thread
            // so the scroll takes effect before the lifecycle calls below.
            widgets.scrollToPosition(0);
            run();
        }
        // The lifecycle is run backwards from resumed to destroyed, so the fragments release their
        // views before the next test builds a new activity.
        if (controller != null) controller.pause().stop().destroy();
        // Work that this test queued would otherwise still be waiting when the next test starts.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // The dashboard downloaded here goes, and with it the selection.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        // The server, the drawer onboarding's record and no tokens, as they were for the tests after this one.
        DevicePrefs.serverUrl.setValue(serverUrl);
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        ServiceRegistry.INSTANCE.authService().saveAuthToken(new AuthTokenResBody());
        ServiceRegistry.INSTANCE.authService().logout();
    }

    /**
     * Signs in, opens home with nothing selected, opens the drawer's search page, waits for the
     * four listed dashboards, notes the inbox badge, taps the first dashboard and checks its KPI,
     * its page bar badge and its table's rows.
     */
    @Test
    public void theDrawerListsTheServersDashboardsAndTheTappedOneShowsItsWidgetsData() throws Exception {
        TestBackend.signIn();
        // No dashboard stored or selected from before: home starts on its placeholder.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);

        // The drawer's search page: its first search lists every dashboard of the server.
        ((DrawerLayout) home.requireView().findViewById(R.id.layDrawer)).openDrawer(GravityCompat.START, false);
        // The ribbon's children carry Integer tags; the one tagged 2 is the search entry, and its
        // first child is the view that takes the click.
        ViewGroup ribbon = home.homeDrawer.getNavRibbon().topContainer;
        for (int i = 0; i < ribbon.getChildCount(); i++) {
            if (Integer.valueOf(2).equals(ribbon.getChildAt(i).getTag())) ((ViewGroup) ribbon.getChildAt(i)).getChildAt(0).performClick();
        }
        // searchList stays null until the search page fragment has a view, so the count is checked
        // only once the list exists.
        waitFor(() -> searchList(home) != null && searchList(home).getChildCount() == 4);
        RecyclerView list = searchList(home);
        // The row at index 1 is Sales EMEA; the row at index 0 is the one tapped below.
        assertEquals("Sales EMEA", ((TextView) list.getChildAt(1).findViewById(R.id.lblDashboardName)).getText().toString());

        // The inbox count is in: the ribbon's inbox button shows it.
        TestBackend.awaitWork();
        // findViewWithTag compares with equals, so the boxed 1 finds the button tagged 1; it is
        // read only after the queued work has finished, so the count is the loaded one.
        int unread = ((ImageBadgeButton) ribbon.findViewWithTag(1)).getBadge().getValue();

        // Sales: its first page's KPI shows the server's value and count, and its table's sheet the server's rows.
        list.getChildAt(0).performClick();
        // The KPI value appearing is the sign that the page has bound the server's data; 38 is the
        // count shown beside it.
        waitFor(() -> texts(home.requireView()).contains("888"));
        assertTrue(texts(home.requireView()).contains("38"));
        DashboardMainFragment host = (DashboardMainFragment) home.getChildFragmentManager().findFragmentById(R.id.layContent);
        // Its page bar shows the count from its opening, at most 15.
        assertEquals(Math.min(15, unread), host.binding.pageBar.getBinding().badgeButton.getBadge().getValue());
        // Casting through Object makes the compiler accept the cast whatever the map's declared
        // value type is; the key is the table widget's id.
        TableWidgetDataHandler table = (TableWidgetDataHandler) (Object) host.getViewModel().widgetStateManager.widgetStates.get("w-table");
        // The sheet's layout engine holds one SheetRow per table row; the test expects five.
        List<SheetRow> rows = table.tableWidget.layoutEngine.rowContents;
        assertEquals(5, rows.size());
        // The first row's first cell keeps its text under the key "value" of its value map.
        assertEquals("Oslo City", rows.get(0).rowData.getContent().getCells().get(0).getValueMap().get("value").getValue());
    }

    /**
     * Each widget of the first page is scrolled into view and checked for its server text and for
     * no "No data found". Its bars are checked for size, and rows of several widget types for the
     * order of their parts. The chart's values and series, and the Channel quota table's bars,
     * expansion and folding, are checked as well.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Text is measured as drawn.
    public void eachWidgetOfTheFirstPageShowsTheServersData() throws Exception {
        // The array index is the widget's adapter position; position 1 is the chart, which has no
        // text to check here and is checked through bars below.
        RecyclerView widgets = openSales();
        // A text of each widget's data from the stand-in, in the page's order, and no "No data found" beside it; the chart draws its bars.
        String[] data = {"888", null, "Fast checkout with the app.", "Sales survey", "3,200", "q4: Anything else?", "Achieved: 888/900",
                "See the trends", "Screened out", "Recommend", "Grow", "Store layout", "West", "Kristiansand Sentrum"};
        for (int i = 0; i < data.length; i++) {
            // shown scrolls the widget into the upper half and waits for its content container, so
            // the texts read below are bound ones.
            WidgetViewHolder2 widget = shown(widgets, i);
            List<String> texts = texts(widget.baseBinding.layWidgetContentContainer);
            if (data[i] != null) assertTrue(data[i], texts.contains(data[i]));
            assertFalse(texts.contains(controller.get().getString(R.string.widget_nodata_found)));
            // Its metric bars, each that the widget set, take their rows' width and the height that the widget gives them.
            for (View bar : views(widget.itemView)) {
                // Bars that are hidden or are not BarMetricView count as height 0 and are skipped.
                float height = bar instanceof BarMetricView && bar.isShown() ? ((BarMetricView) bar).barHeight : 0;
                // The view height is in whole pixels, so it is compared with the rounded bar
                // height; a barHeight of 7.6 needs at least 8 pixels. The failure message is the
                // widget's position.
                if (height > 0) assertTrue(i + "", bar.getWidth() > 0 && bar.getHeight() >= Math.round(height));
            }
        }
        // A response-rate row shows its label, value and bar apart.
        BarMetricBinding rate = first(shown(widgets, 8).itemView, ResponseRateBarRow.class).binding;
        // Each part must end at or before the next one starts, left to right: title, value, bar.
        assertTrue(rate.titleLabel.getRight() <= rate.valueLabel.getLeft() && rate.valueLabel.getRight() <= rate.barMetric.getLeft());
        // Its bars fill to the server's fractions of the answers.
        assertEquals(List.of(0.831f, 0.116f, 0.053f), views(shown(widgets, 8).itemView).stream().filter(ResponseRateBarRow.class::isInstance).map(v -> ((ResponseRateBarRow) v).binding.barMetric.fillRatio).toList());
        // A contact-response row's title stands before its value, a key driver's name above its figures, and the survey-metrics rate tiles apart across the row.
        for (View v : views(shown(widgets, 9).itemView)) if (v instanceof RalvoRiaResponseTextRow) assertTrue(((RalvoRiaResponseTextRow) v).binding.titleLabel.getRight() < ((RalvoRiaResponseTextRow) v).binding.valueLabel.getLeft());
        for (View v : views(shown(widgets, 11).itemView)) if (v instanceof KeyDriverView) assertTrue(((KeyDriverView) v).binding.titleView.getBottom() <= ((KeyDriverView) v).binding.valueView.getTop());
        // The binding is a generic ViewHolder; its four fields are cast to View to read their
        // edges.
        ViewHolder tiles = first(shown(widgets, 4).itemView, BelsaVoRatesView.class).binding;
        // The second, third and fourth tiles must follow one another with gaps between them, and
        // the fourth must end exactly at the first's width.
        assertTrue(((View) tiles.second).getRight() < ((View) tiles.third).getLeft() && ((View) tiles.third).getRight() < ((View) tiles.fourth).getLeft()
                && ((View) tiles.fourth).getRight() == ((View) tiles.first).getWidth());
        // The chart widget's state is its ChartWidgetController; bars reads the values of its
        // first render model.
        ChartWidgetController chart = (ChartWidgetController) shown(widgets, 1).widgetState;
        assertEquals(List.of(420f, 260f, 140f, 68f), bars(chart));
        assertEquals(1, chart.chartRenderer.series.size());
        // The main canvas draws the series' bars.
        waitFor(() -> chart.chartRenderer.getGraphLayout().mainContentView.graphGroups.stream().anyMatch(g -> g.elements.contains(chart.chartRenderer.series.get(0).currentElement)));

        // A tapped quota row of the Channel table shows its answers one under the other; a tap on the table's title folds the table.
        QuotasTableView table = (QuotasTableView) ((ViewGroup) first(shown(widgets, 6).itemView, QuotasTableView.class).getParent()).getChildAt(1);
        QuotasTableRowView row = first(table, QuotasTableRowView.class);
        // Its rows' bars name their percents and are filled to their shares.
        List<BarMetricView> quotas = views(table).stream().filter(QuotasTableRowView.class::isInstance).map(r -> ((QuotasTableRowView) r).binding.barStats).toList();
        // The second row's text shows 65 percent, and its fill ratio is the same share, 0.65; the
        // first row's 105 shows that a share can pass the whole.
        assertEquals(List.of("420 (105)", "260 (65)", 0.65f), List.of(quotas.get(0).value, quotas.get(1).value, quotas.get(1).fillRatio));
        // Its limit and remaining show on one line each.
        assertEquals(List.of(1, 1), List.of(row.binding.lblLimit.getLineCount(), row.binding.lblRemaining.getLineCount()));
        row.performClick();
        // The click's expansion is laid out only after the main thread runs.
        run();
        ViewGroup answers = row.binding.answersView;
        assertEquals(2, answers.getChildCount());
        // The second answer's top lies below the first's, so the answers are stacked rather than
        // side by side.
        assertTrue(answers.getChildAt(1).getTop() > answers.getChildAt(0).getTop());
        ((View) table.binding.lblTitle.getParent()).performClick();
        // isShown is false once any ancestor is hidden, so the row counts as gone when the table
        // folds.
        assertFalse(row.isShown());
    }

    /**
     * Opens the KPI header's menu, taps its info action and waits for the InfoboxDialog with the
     * widget's title and text.
     */
    @Test
    public void theHeaderMenusInfoOpensTheWidgetsInfobox() throws Exception {
        WidgetHeaderLayout kpi = shown(openSales(), 0).getHeader();
        kpi.getBinding().btnMenu.performClick();
        run();
        ((ViewGroup) kpi.getBinding().layActionItemContainer.findViewWithTag(R.drawable.ic_info_outline_black_24dp)).getChildAt(0).performClick();
        InfoboxDialog info = fragment(InfoboxDialog.class);
        assertTrue(texts(info.requireView()).containsAll(List.of("About NPS", "Promoters minus detractors, in percent of all answers.")));
    }

    @Test
    public void theCommentsViewAllShowsTheComments() throws Exception {
        // Position 2 is the comments widget; viewAll taps its sheet's show-all button.
        viewAll(shown(openSales(), 2));
        CommentsDialog dialog = fragment(CommentsDialog.class);
        // The comments load after the dialog opens, so their texts are polled for.
        waitFor(() -> texts(dialog.requireView()).containsAll(List.of("Friendly staff and short queues.", "Great offers this week!")));
    }

    @Test
    public void theTablesViewAllShowsEveryRow() throws Exception {
        // Position 13 is the table widget; a row outside the widget's own rows shows that the
        // dialog lists them all.
        viewAll(shown(openSales(), 13));
        TableWidgetView dialog = fragment(TableWidgetView.class);
        waitFor(() -> texts(dialog.requireView()).contains("Arendal Amfi"));
    }

    @Test
    public void theDataGridsViewAllShowsItsRows() throws Exception {
        // Position 12 is the data grid widget.
        viewAll(shown(openSales(), 12));
        DataGridDialog dialog = fragment(DataGridDialog.class);
        waitFor(() -> texts(dialog.requireView()).containsAll(List.of("North", "West", "331")));
    }

    @Test
    public void aDataGridRowsTapShowsTheLevelUnderIt() throws Exception {
        // The drill-down happens inside the widget itself, without a dialog.
        WidgetViewHolder2 grid = shown(openSales(), 12);
        // North, the first row: its stores come in under it.
        first(grid.itemView, DataGridRowHeaderDrillDownCellView.class).performClick();
        waitFor(() -> texts(grid.itemView).containsAll(List.of("Oslo City", "Trondheim Torg")));
        // This store must stay hidden, so the check fails if the tap had brought in stores beyond
        // those of the tapped row.
        assertFalse(texts(grid.itemView).contains("Bergen Storsenter"));
    }

    @Test
    public void aChartSelectorsOptionShowsItsData() throws Exception {
        // The chart's values must change once another option of its selector is picked.
        WidgetViewHolder2 chart = shown(openSales(), 1);
        // The selector's field opens its options; Completes is picked.
        LoadingDropdownView selector = first(chart.itemView, LoadingDropdownView.class);
        // The dropdown's field is the first view inside it with a click listener.
        views(selector).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        // The option rows live in the DropdownDialog's view; the TextView whose text is Completes
        // is tapped.
        views(fragment(DropdownDialog.class).requireView()).stream()
                .filter(row -> row instanceof TextView && ((TextView) row).getText().toString().equals("Completes")).findFirst().get().performClick();
        // bars returns an empty list until new data arrives, so the wait ends only when the new
        // values are in.
        waitFor(() -> bars((ChartWidgetController) chart.widgetState).equals(List.of(371f, 240f, 121f, 52f)));
        assertTrue(texts(selector).contains("Completes"));
    }

    /**
     * The widget's SheetLayout owns the show-all button; run lets the dialog's transaction start,
     * and the callers then wait for the fragment.
     */
    private static void viewAll(WidgetViewHolder2 widget) {
        first(widget.itemView, SheetLayout.class).showAllButton.performClick();
        run();
    }

    /** The responses by channel that the chart widget holds. */
    private static List<Float> bars(ChartWidgetController chart) {
        // A controller without data yields an empty list, so comparisons keep failing until the
        // data arrives.
        List<Float> values = new ArrayList<>();
        ChartWidgetData data = (ChartWidgetData) chart.data;
        // The first render model is cast to GraphVerticalBarRenderModel, and the values come from
        // the first entry of its data list.
        if (data != null) ((GraphVerticalBarRenderModel) data.getDataSet().getRenderModels().get(0)).getData().getDataList().get(0).getValues().forEach(values::add);
        return values;
    }

    /** The fragment of the type, anywhere on the screen, once its view is there. */
    private <T extends Fragment> T fragment(Class<T> type) throws InterruptedException {
        // A dialog is reported only once its view exists, so its texts can be read at once.
        waitFor(() -> find(controller.get().getSupportFragmentManager(), type) != null);
        return find(controller.get().getSupportFragmentManager(), type);
    }

    /**
     * Walks the manager's fragments in order, going into each one's child manager before moving to
     * the next sibling; the first of the type that has a view wins, and null means none.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first view of the type in the group, depth first. */
    private static <T extends View> T first(View view, Class<T> type) {
        for (View v : views(view)) {
            if (type.isInstance(v)) return type.cast(v);
        }
        // A missing view fails the test with its type's name instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view and its descendants, depth first. */
    private static List<View> views(View view) {
        // The list starts with the view itself, so a plain View yields a one-element list;
        // children follow depth first, each before its own descendants.
        List<View> views = new ArrayList<>(List.of(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /** Signs in to the stand-in and starts the app on dashboard 7, the selected one; returns its first page's widget list once shown. */
    private RecyclerView openSales() throws Exception {
        // The sign-in and the stored selection of dashboard 7 come before the activity is built,
        // so home opens that dashboard at once.
        TestBackend.signIn();
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // pageWidgets returns null until the list has at least one item.
        waitFor(() -> pageWidgets(controller.get()) != null);
        return pageWidgets(controller.get());
    }

    /** The widget at the position as the list shows it once the user has scrolled its top into the upper half of the screen, its content in. */
    private static WidgetViewHolder2 shown(RecyclerView widgets, int position) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            RecyclerView.ViewHolder holder = widgets.findViewHolderForAdapterPosition(position);
            int top = holder == null ? 0 : holder.itemView.getTop() - widgets.getPaddingTop();
            // A holder whose top lies in the upper half is kept; until its content container
            // shows, the loop only waits.
            if (holder != null && top >= 0 && top < widgets.getHeight() / 2) {
                if (((WidgetViewHolder2) holder).baseBinding.layWidgetContentContainer.isShown()) return (WidgetViewHolder2) holder;
                Thread.sleep(20);
            } else {
                // Without a holder, the direction comes from the first visible child's position:
                // if child 3 shows and 8 is wanted, the list scrolls down. With a holder, a top
                // below the upper half scrolls down, and a negative top scrolls up.
                boolean below = holder == null ? widgets.getChildAdapterPosition(widgets.getChildAt(0)) < position : top > 0;
                widgets.scrollBy(0, below ? 40 : -40);
            }
            run();
        }
        // The widget never reached the upper half with its content within the rounds.
        throw new AssertionError(position + " not shown");
    }

    /** Runs the main thread's next tasks, a few frames' worth: while a data grid shows, its sheet's mover keeps the main thread from going idle. */
    private static void run() {
        // A fixed 60 single tasks is used instead of idle, which would never return while the
        // mover keeps posting work.
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** The page's widget list: home -> dashboard host -> page fragment, once each is there. */
    private static RecyclerView pageWidgets(MainActivity activity) {
        DashboardMainFragment host = hostOf(activity);
        Fragment page = host == null ? null : host.getChildFragmentManager().findFragmentById(R.id.layDashboardContent);
        RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
        // A list with no adapter or no items counts as absent, so waits last until the widgets are
        // bound.
        return list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0 ? null : list;
    }

    private static DashboardMainFragment hostOf(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        Fragment host = home == null ? null : home.getChildFragmentManager().findFragmentById(R.id.layContent);
        // The instanceof check also turns a null or a different fragment in layContent into null.
        return host instanceof DashboardMainFragment ? (DashboardMainFragment) host : null;
    }

    private static RecyclerView searchList(HomeFragment home) {
        // The drawer's content layout holds the page that is open; only the search page, once it
        // has a view, gives its list.
        Fragment page = home.getChildFragmentManager().findFragmentById(home.homeDrawer.getContentLayout().getId());
        return page instanceof DashboardSearchDrawerPage && page.getView() != null ? page.requireView().findViewById(R.id.recyclerView) : null;
    }

    /** The texts the user sees in the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View v : views(view)) {
            // Only TextViews whose whole ancestor chain is visible count, in depth-first order.
            if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** Runs the main thread, its delays included, a few frames at a time while the workers run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 60 main-thread tasks and a 50 ms sleep; the sleep gives the worker
        // threads time to run.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run();
            Thread.sleep(50);
        }
        // Checks again after the loop, so a condition still false after the last round fails the
        // test.
        assertTrue(condition.getAsBoolean());
    }
}
