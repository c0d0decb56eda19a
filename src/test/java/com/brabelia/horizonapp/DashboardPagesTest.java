/*
 * Robolectric tests of dashboard 7's pages and dashboard 10's web page, driven through the started
 * MainActivity signed in to the test backend. processStart empties the WorkManager queue and
 * forces the drawer onboarding off, and close tears the activity down, drops both dashboards'
 * caches, resets the selection and restores the onboarding flag. openDashboard signs in, selects
 * dashboard 7 and waits for the Overview page's KPI before a test acts. Results are awaited
 * through waitFor, which pumps the main looper in bounded batches and sleeps so the workers can
 * run. The pull test also reads the backend's request log to see the refresh request, and the web
 * test replays the web view's request by HTTP.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkManager;

import app.auth2.TokenService;
import app.dashboard.widget.WidgetViewHolder2;
import app.dashboard2.DashboardManager;
import app.persistence.DashboardRepository;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.sdk.content.SdkContext;
import app.util.AndroidHelpers;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import com.fenlanor.platform.generated.core.HorizonsServers;

import dashboard.DashboardMainFragment;
import dashboard.DashboardWebViewFragment;
import dashboard.HomeFragment;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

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

import ui.header.DatePickerView;

/**
 * The pages of the stand-in's dashboard 7 (stubs/backend) as the started app shows them online: the
 * page bar's tabs and inbox badge, a pull on the page, a headline button's and a table row's link to
 * another page, and the modal page; and dashboard 10's action-management web page.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardPagesTest {
    /**
     * Set by each test when it builds the activity; close checks it for null in case a test failed
     * before that.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The flag as it stood before the test, restored in close.
     */
    private boolean onboarded;

    @BeforeClass
    public static void deviceKeyStore() {
        // Runs once for the class, before any test builds the activity.
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() throws Exception {
        // The androidx startup provider is set up only while WorkManager isn't initialized yet in
        // this process.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // As SdkSurveyTest: home's own clearing of an empty queue ends before the dashboard's first request.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // The drawer onboarding, which a first dashboard shows, stays away from these pages.
        onboarded = AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue();
        // Set to true for every test here and put back to the saved value in close.
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(true);
    }

    @After
    public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // Both dashboards that these tests open are dropped from the cache, so each test loads its
        // dashboard from the server.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 10L);
        // The stored selection is reset so that a later test does not start on one of these
        // dashboards.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void thePageBarShowsTheTabsAndTheInboxBadgeAndATabShowsItsPage() throws Exception {
        DashboardMainFragment host = openDashboard();
        TabLayout tabs = host.binding.pageBar.getBinding().tabLayout;
        // The active pages have tabs; the modal one has none.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
        assertEquals("Trends", tabs.getTabAt(1).getText().toString());
        // The badge shows the stand-in's unread count, at most 15.
        int unread = Math.min(15, unreadOnServer());
        // The badge fills in asynchronously, so it is polled until it matches the server's count
        // clamped to 15; 20 unread would show 15.
        waitFor(() -> host.binding.pageBar.getBinding().badgeButton.getBadge().getValue() == unread);

        tabs.getTabAt(1).view.performClick();
        // widgetsOf returns null until the selected page name is Trends, so the wait also covers
        // the page switch.
        RecyclerView trends = waitFor(() -> widgetsOf(host, "Trends"));
        // The page switch also records the page's name in the SDK context parameters.
        assertEquals("Trends", SdkContext.INSTANCE.getSdkParams().get("pageName"));
        // Its chart trades the skeleton for the stand-in's data.
        WidgetViewHolder2 chart = (WidgetViewHolder2) waitFor(() -> trends.findViewHolderForAdapterPosition(0));
        assertEquals("NPS by month", texts(chart.itemView).get(0));
        waitFor(() -> chart.baseBinding.layWidgetContentContainer.isShown());
        // The placeholder must be gone, not merely hidden behind the content.
        assertEquals(View.GONE, chart.baseBinding.layPlaceholder.getVisibility());
    }

    @Test
    public void aPullOnThePageAsksTheServerAgainAndTheSpinnerStops() throws Exception {
        DashboardMainFragment host = openDashboard();
        SwipeRefreshLayout swipe = page(host).requireView().findViewById(R.id.laySwipeRefresh);
        // Log lines before the pull, so only the requests that follow are searched.
        int requests = log().size();

        // The user's pull: down from the top of the list for a while (the list lets the pull
        // through once it has been held at its top for 70 ms), far past the refresh distance, and let go.
        long down = SystemClock.uptimeMillis();
        // Each event is dispatched to the SwipeRefreshLayout and then the main thread idles.
        touch(swipe, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 40; i++) {
            Thread.sleep(10);
            touch(swipe, MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, 100, 50 + 20 * i, 0));
        }
        touch(swipe, MotionEvent.obtain(down, down + 410, MotionEvent.ACTION_UP, 100, 850, 0));
        // Letting go past the distance sets the refreshing state at once.
        assertTrue(swipe.isRefreshing());
        // The spinner's move into place has run; Robolectric's animation runner, unlike Android's
        // drawing, doesn't tell the spinner view it ended, which is when the refresh starts.
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        ended.invoke(swipe.getChildAt(1));

        // The page's data comes again from the stand-in, and the spinner stops.
        waitFor(() -> !swipe.isRefreshing());
        List<String> logged = log();
        // (A restarted stand-in begins a new log.)
        List<String> asked = logged.subList(logged.size() < requests ? 0 : requests, logged.size());
        // The failure message lists the requests searched.
        assertTrue(asked.toString(), asked.stream().anyMatch(line -> line.contains("POST /mobilestudio/api/dashboards/7/datatables/batch 200")));
    }

    @Test
    public void theHeadlinesButtonOpensTheTrendsTab() throws Exception {
        // Position 7 of Overview holds the headline widget with the button to the Trends page.
        DashboardMainFragment host = openDashboard();
        RecyclerView widgets = widgetsOf(host, "Overview");
        View headline = scrollTo(widgets, 7);

        // tap returns false until the text is shown, so waitFor retries it until the button is
        // bound.
        waitFor(() -> tap(headline, "See the trends"));
        assertNotNull(waitFor(() -> widgetsOf(host, "Trends")));
        // Opening the linked page also moves the page bar's selection to the second tab.
        assertEquals(1, host.binding.pageBar.getBinding().tabLayout.getSelectedTabPosition());
    }

    @Test
    public void aTableRowOpensTheModalPageWithTheRowsStore() throws Exception {
        DashboardMainFragment host = openDashboard();
        // Position 13 of Overview holds the table whose rows link to the modal page.
        View table = scrollTo(widgetsOf(host, "Overview"), 13);

        waitFor(() -> tap(table, "Trondheim Torg"));
        // The modal page opens over the dashboard, its KPI showing the store's score and count from the stand-in.
        app.dashboard.DashboardPageFragment modal = waitFor(() -> host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.dashboard.DashboardPageFragment).map(f -> (app.dashboard.DashboardPageFragment) f).findFirst().orElse(null));
        // The modal page's entity id is p3.
        assertEquals("p3", modal.page.getEntityId());
        // The modal page's KPI loads after the fragment exists, so its view and value are polled
        // for.
        waitFor(() -> modal.getView() != null && texts(modal.requireView()).contains("160"));
        assertTrue(texts(modal.requireView()).contains("41"));
        // The page bar stays on the page it was on; the header's close button takes the modal page away.
        assertEquals(0, host.binding.pageBar.getBinding().tabLayout.getSelectedTabPosition());
        ((ViewGroup) header(modal.requireView()).closeButton).getChildAt(0).performClick();
        // Closing removes the fragment, so isAdded turns false.
        waitFor(() -> !modal.isAdded());
    }

    @Test
    public void anActionManagementDashboardOpensItsWebPageSignedInWithTheUsersToken() throws Exception {
        // The stand-in's dashboard 10 has action management on: home shows its web page in place of the pages.
        TestBackend.signIn();
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(10L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        // layContent holds the web fragment in place of the dashboard host; until then the
        // supplier returns null.
        DashboardWebViewFragment web = waitFor(() -> home.getChildFragmentManager().findFragmentById(R.id.layContent) instanceof DashboardWebViewFragment
                ? (DashboardWebViewFragment) home.getChildFragmentManager().findFragmentById(R.id.layContent) : null);
        // Waits for the fragment's binding and then for the first URL its web view was given.
        String url = waitFor(() -> web.binding == null ? null : shadowOf(web.binding.webView).getLastLoadedUrl());

        // The URL must point to the backend's loginweb path for dashboard 10.
        assertTrue(url, url.startsWith("https://" + HorizonsServers.EURO + "/mobilestudio/api/auth/loginweb?dashboardPath=10"));
        // The page that the stand-in gives for the headers the web view sent is the dashboard's, signed in as the user.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // With redirects off, the 200 has to come from this URL itself, not from a page it
        // redirects to.
        page.setInstanceFollowRedirects(false);
        shadowOf(web.binding.webView).getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The failure message is the returned HTML.
        assertTrue(html, html.contains("<h1>Case actions</h1>") && html.contains("Signed in as ana"));
    }

    /** Signs in online, selects dashboard 7 and starts the app; returns its host once the first page's data is shown. */
    private DashboardMainFragment openDashboard() throws Exception {
        TestBackend.signIn();
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        DashboardMainFragment host = waitFor(() -> home.getChildFragmentManager().findFragmentById(R.id.layContent) instanceof DashboardMainFragment
                ? (DashboardMainFragment) home.getChildFragmentManager().findFragmentById(R.id.layContent) : null);
        waitFor(() -> widgetsOf(host, "Overview") != null && texts(page(host).requireView()).contains("888"));
        return host;
    }

    /**
     * Null until the host has added a page fragment.
     */
    private static Fragment page(DashboardMainFragment host) {
        return host.getChildFragmentManager().findFragmentById(R.id.layDashboardContent);
    }

    /** The shown page's widget list, once the page of that name is shown. */
    private static RecyclerView widgetsOf(DashboardMainFragment host, String name) {
        Fragment page = page(host);
        boolean shown = page != null && page.getView() != null && name.equals(AndroidHelpers.getSelectedPageName(PlatformStores.instance).getValue());
        RecyclerView list = shown ? page.requireView().findViewById(R.id.recyclerView) : null;
        return list == null || list.getAdapter() == null ? null : list;
    }

    /** Scrolls the list until the widget at the position is in view; returns its view. */
    private static View scrollTo(RecyclerView widgets, int position) throws InterruptedException {
        // The jump is laid out only when main-thread tasks run, so the holder is polled for after
        // it.
        widgets.scrollToPosition(position);
        return waitFor(() -> {
            RecyclerView.ViewHolder holder = widgets.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** Taps the first shown view with the text (or the clickable view that holds it); false while there is none. */
    private static boolean tap(View root, String text) {
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners()) found = found.getParent() instanceof View ? (View) found.getParent() : null;
        if (found == null) return false;
        found.performClick();
        return true;
    }

    /**
     * Depth first, each view before its children; only shown TextViews with exactly this text
     * match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the first DatePickerView found depth first, the modal page header whose close button
     * is tapped.
     */
    private static DatePickerView header(View view) {
        if (view instanceof DatePickerView) return (DatePickerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePickerView found = header(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Only shown TextViews count, each view's text before its children's.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The requests the stand-in has logged. */
    private static List<String> log() throws Exception {
        // The backend writes one line per request to this state file; the pull test compares its
        // length before and after.
        return Files.readAllLines(TestBackend.state("backend.log").toPath());
    }

    /** The user's unread count as the stand-in's inbox answers it, asked with the app's token. */
    private static int unreadOnServer() throws Exception {
        // getActiveAuth is a suspend function, so it is run blocking on the test thread; its
        // result goes unchanged into the Authorization header.
        String token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ServiceRegistry.INSTANCE.resolve(TokenService.class).getActiveAuth("test", c));
        // take=1 keeps the answer small; only the info.unread field is read.
        HttpURLConnection inbox = (HttpURLConnection) new URL(DevicePrefs.serverUrl.getValue() + "/mobilestudio/api/inbox?skip=0&take=1").openConnection();
        inbox.setRequestProperty("Authorization", token);
        return JsonParser.parseString(new String(inbox.getInputStream().readAllBytes())).getAsJsonObject()
                .getAsJsonObject("info").get("unread").getAsInt();
    }

    /** A touch event as the screen delivers it, the main thread running between events. */
    private static void touch(View view, MotionEvent event) {
        // Idling after each event lets the main thread handle the move before the next one, as
        // with a real finger.
        view.dispatchTouchEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread's next tasks, a few frames' worth at a time (a shown sheet widget keeps
     * it from ever going idle), while the workers run, until the value is there.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Up to 400 rounds of 60 main-thread tasks and a 20 ms sleep, about 8 seconds of sleep at
        // most.
        for (int i = 0; i < 400; i++) {
            for (int j = 0; j < 60; j++) shadowOf(Looper.getMainLooper()).runOneTask();
            T found = value.get();
            // A Boolean.FALSE counts as not there yet, so the supplier can be a condition or give
            // the value it waits for.
            if (found != null && !Boolean.FALSE.equals(found)) return found;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
