/*
 * Drives the home screen's drawer end to end in Robolectric. Each test starts MainActivity signed
 * in to the test backend, then reaches a drawer page through a ribbon button, the opened drawer or
 * a push intent. It then polls with waitFor until the views, or the backend's inbox.json state,
 * show the expected result. Message m4 has its read and deleted flags cleared before and after
 * each test, so every test finds it unread. The static helpers that take a HomeFragment are
 * package-visible; the instance helpers read the home field, which start sets.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.background.DashboardSearchDrawerPage;
import app.background.InboxDrawerPage;
import app.background.InboxMessageDrawer;
import app.background.MenuDrawerPage;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.util.AndroidHelpers;

import com.fenlanor.platform.ui.InfiniteRecyclerView;
import com.fenlanor.platform.ui.button.ImageBadgeButton;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import dashboard.HomeFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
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
 * The home drawer's pages as the started app shows them, signed in against the backend's stand-in:
 * the inbox (a message read and deleted, more on scroll, one opened by id), the menu page's rows, the
 * dashboard search.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {
    /** The stand-in's newest message (data/inbox.json), which only this class reads and deletes; and its oldest, past the first page. */
    static final String NEWEST = "Your March report is ready to download.", OLDEST = "Your account was created.";
    /**
     * A message text that the menu page lists among its three newest, and that opens in the
     * message drawer when its row is clicked.
     */
    static final String REGIONS = "The Service dashboard has a new page: Regions.";

    /**
     * Every test calls start, because close pauses and destroys this controller unconditionally.
     */
    ActivityController<MainActivity> controller;
    /**
     * The fragment in the activity's content container after setup; every page lookup goes through
     * its child fragment manager.
     */
    HomeFragment home;
    /** The device's setting that the dashboard's first setup sets, put back for the tests that follow. */
    boolean onboarded;

    /**
     * Installs the test key store provider once for the class, before any activity is built.
     */
    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void startHome() throws Exception {
        // WorkManager is set up through the androidx startup provider only when it is not yet
        // initialized, because initializing it a second time in the same process throws.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Read before this test can change it, so close writes back the value the device had
        // before the test.
        onboarded = AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue();
        // Clears m4's read and deleted flags on the backend, so the first test to run finds it
        // unread.
        restore("m4");
        // Signing in comes before start, so the activity opens directly on the signed-in home
        // screen.
        TestBackend.signIn();
    }

    private void start() {
        // setup runs create, start and resume; idling the main looper afterwards lets posted
        // fragment transactions finish, so the home fragment can be found.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
    }

    @After
    public void close() throws Exception {
        // Teardown order: the activity goes first so it queues no more work; then all WorkManager
        // work is cancelled and waited for; then the stored settings, the session and m4's flags
        // go back.
        controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // Overwrites the selected dashboard that the menu test sets to 8, writing -1.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        ServiceRegistry.INSTANCE.authService().logout();
        restore("m4");
    }

    @Test
    public void aMessageReadAndDeletedInTheInboxIsReadThenDeletedOnTheServer() throws Exception {
        start();
        // The ribbon button tagged 1 opens the inbox; its badge value is read through
        // ImageBadgeButton.
        ImageBadgeButton inboxButton = (ImageBadgeButton) ribbonButton(1);
        // The stand-in's unread count, more than 15, shows as 15.
        waitFor(() -> inboxButton.getBadge().getValue() == 15);
        tap(inboxButton);
        waitFor(() -> row(NEWEST) != null);
        // The dot shows only on an unread row, which is why m4 is restored before each test.
        assertEquals(View.VISIBLE, row(NEWEST).findViewById(R.id.dotView).getVisibility());

        row(NEWEST).performClick();
        // Two things must hold within the same wait: the drawer has switched to the message page,
        // and the backend has recorded m4 as read.
        waitFor(() -> page() instanceof InboxMessageDrawer && flagged("read", "m4"));
        assertEquals(NEWEST, ((TextView) page().requireView().findViewById(R.id.lblContent)).getText().toString());

        // btnDelete sits in the message drawer's view; after the delete the drawer returns to the
        // inbox list.
        tap(page().requireView().findViewById(R.id.btnDelete));
        waitFor(() -> page() instanceof InboxDrawerPage && row(NEWEST) == null && flagged("deleted", "m4"));
    }

    @Test
    public void scrollingToTheInboxsEndShowsTheNextPage() throws Exception {
        start();
        tap(ribbonButton(1));
        waitFor(() -> row(NEWEST) != null);
        RecyclerView list = list();
        // After the first load, the adapter's count less one must be 30; the next wait compares
        // against the same 30 to detect a second page arriving.
        assertEquals(30, list.getAdapter().getItemCount() - 1);

        // Scrolling to the last adapter position makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() - 1 > 30);
        // Scrolls to the item before the last, so the oldest message's row is among the laid-out
        // children that row searches.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        waitFor(() -> row(OLDEST) != null);
    }

    @Test
    public void aPushedMessageNotOnTheDeviceIsFetchedAndAnUnknownOneIsNotAvailable() throws Exception {
        start();
        // m36 is pushed by id; the drawer must load it and show the oldest message's text.
        push("m36");
        waitFor(() -> page() instanceof InboxMessageDrawer && page().getView() != null
                && OLDEST.equals(((TextView) page().requireView().findViewById(R.id.lblContent)).getText().toString()));
        // Taken once it is shown, so a later resume does not open it again.
        assertTrue(ServiceRegistry.INSTANCE.getNotificationService().getEntries("studio.inbox").isEmpty());

        // An id the backend does not have: the message drawer still opens, but shows its
        // placeholder with the not-available string.
        push("m999");
        waitFor(() -> page() instanceof InboxMessageDrawer && page().getView() != null
                && page().requireView().findViewById(R.id.layPlaceholder).getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.inbox_message_not_available),
                ((PlaceholderView) page().requireView().findViewById(R.id.layPlaceholder)).textView.getText().toString());
    }

    @Test
    public void theMenuPageListsTheNewestMessagesAndTheOpenedDashboardAndOpensThem() throws Exception {
        // The user's current dashboard, which home opens at the start: Sales EMEA.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(8L);
        // start comes after the selection is written, because home reads the selection when it
        // first opens.
        start();
        DrawerLayout drawer = home.requireView().findViewById(R.id.layDrawer);
        // Opened without animation, so the menu page attaches without waiting for a slide.
        drawer.openDrawer(GravityCompat.START, false);
        waitFor(() -> page() instanceof MenuDrawerPage && page().getView() != null);
        ViewGroup dashboards = page().requireView().findViewById(R.id.layDashboardsContainer);
        // The newest first: any that the device keeps from before come after it.
        waitFor(() -> dashboards.getChildCount() > 0
                && "Sales EMEA".equals(((TextView) dashboards.getChildAt(0).findViewById(R.id.lblDashboardName)).getText().toString()));
        // The three newest messages (the newest, which the inbox test deletes, may be gone from the device).
        ViewGroup messages = page().requireView().findViewById(R.id.layMessageContainer);
        // Exactly three message rows are required; only REGIONS and the sales message are checked
        // by text.
        assertEquals(3, messages.getChildCount());
        assertTrue(withText(messages, REGIONS) != null && withText(messages, "Sales for February are published.") != null);

        // The dashboard's row opens it anew, in a new dashboard screen, and closes the drawer.
        Fragment shown = home.getChildFragmentManager().findFragmentById(R.id.layContent);
        // shown was taken before the click, so the wait can tell that a new fragment instance has
        // replaced it.
        dashboards.getChildAt(0).performClick();
        waitFor(() -> !drawer.isDrawerOpen(GravityCompat.START) && home.getChildFragmentManager().findFragmentById(R.id.layContent) != shown);

        // The drawer is reopened because the dashboard row's click closed it.
        drawer.openDrawer(GravityCompat.START, false);
        waitFor(() -> page() instanceof MenuDrawerPage && page().getView() != null);
        // Clicking a message row on the menu page opens that message in the message drawer.
        withText(page().requireView().findViewById(R.id.layMessageContainer), REGIONS).performClick();
        waitFor(() -> page() instanceof InboxMessageDrawer && page().getView() != null
                && REGIONS.equals(((TextView) page().requireView().findViewById(R.id.lblContent)).getText().toString()));
    }

    @Test
    public void theSearchFieldListsTheServersDashboardsThatMatchTheTypedText() throws Exception {
        start();
        // The ribbon button tagged 2 opens the dashboard search page.
        tap(ribbonButton(2));
        waitFor(() -> page() instanceof DashboardSearchDrawerPage && page().getView() != null);
        ((EditText) page().requireView().findViewById(R.id.txtSearch_txtSearch)).setText("sales");
        // Exact list equality: the laid-out rows must name Sales and then Sales EMEA, in that
        // order, and nothing else.
        waitFor(() -> List.of("Sales", "Sales EMEA").equals(dashboardNames()));
    }

    /** A push notification for the inbox message, as it reaches the running app. */
    private void push(String id) {
        // The action and the two extras mark an inbox push and carry the message id.
        Intent push = new Intent("com.brabelia.intent.action.PUSH_NOTIFICATION");
        push.putExtra("__messageType", "studio.inbox");
        push.putExtra("inboxMessageId", id);
        // Pausing before newIntent and resuming after delivers the intent to the already running
        // activity, the way a push arrives while the app is open.
        controller.pause().newIntent(push).resume();
    }

    /** Takes the message off the stand-in's kept read and deleted flags, as data/inbox.json has it. */
    private static synchronized void restore(String id) throws Exception {
        // There is nothing to clear when the backend has no state file yet, or no entry for the
        // test user.
        File state = TestBackend.state("inbox.json");
        if (!state.exists()) return;
        JsonObject all = JsonParser.parseString(Files.readString(state.toPath())).getAsJsonObject();
        if (!all.has(TestBackend.USER)) return;
        // Each of the user's read and deleted arrays loses its first element equal to the id; an
        // id that is not there leaves the array unchanged.
        for (String flag : new String[]{"read", "deleted"}) {
            all.getAsJsonObject(TestBackend.USER).getAsJsonArray(flag).remove(new JsonPrimitive(id));
        }
        // The new content goes to a sibling .test file first and is then moved over the state
        // file, rather than being written into the state file directly.
        File fresh = new File(state.getPath() + ".test");
        Files.writeString(fresh.toPath(), all.toString());
        Files.move(fresh.toPath(), state.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Whether the stand-in keeps the flag for the user's message. */
    private static boolean flagged(String flag, String id) {
        try {
            // Reads the backend's file fresh on every call, so wait loops see the server's latest
            // state.
            JsonArray ids = JsonParser.parseString(Files.readString(TestBackend.state("inbox.json").toPath())).getAsJsonObject()
                    .getAsJsonObject(TestBackend.USER).getAsJsonArray(flag);
            return ids.contains(new JsonPrimitive(id));
        } catch (Exception e) {
            // A missing file, a missing user or flag array, or a file that fails to parse all read
            // as not flagged, so waitFor keeps polling instead of failing.
            return false;
        }
    }

    private View ribbonButton(int id) {
        return ribbonButton(home, id);
    }

    /** The drawer ribbon's button with the id (its tag), as the home screen shows it. */
    static View ribbonButton(HomeFragment home, int id) {
        // The nav ribbon's top container holds one child per button.
        ViewGroup buttons = home.homeDrawer.getNavRibbon().topContainer;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // The tag is compared as a boxed Integer, so a button tagged with a value of another
            // type never matches.
            if (Integer.valueOf(id).equals(buttons.getChildAt(i).getTag())) return buttons.getChildAt(i);
        }
        // Fails the test at once rather than returning null to the caller.
        throw new AssertionError("no ribbon button " + id);
    }

    /**
     * A ribbon button is a group whose first child takes the click; the group itself is never
     * clicked, and a view that is not a ViewGroup fails the cast.
     */
    static void tap(View imageButton) {
        ((ViewGroup) imageButton).getChildAt(0).performClick();
    }

    private Fragment page() {
        return page(home);
    }

    /** The drawer page that the home screen shows. */
    static Fragment page(HomeFragment home) {
        // Returns whatever fragment sits in the drawer's content layout, so callers check its type
        // before casting.
        return home.getChildFragmentManager().findFragmentById(home.homeDrawer.getContentLayout().getId());
    }

    private RecyclerView list() {
        // Valid only while the inbox page is shown; on any other page the cast fails.
        return ((InfiniteRecyclerView) ((InboxDrawerPage) page()).getBinding().third).recyclerView;
    }

    /** The dashboard names that the search page lists. */
    private List<String> dashboardNames() {
        List<String> names = new ArrayList<>();
        // Only the rows currently laid out are read, not the adapter's whole data.
        RecyclerView list = page().requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.lblDashboardName)).getText().toString());
        }
        return names;
    }

    /** The inbox page's row that shows the text, among the rows laid out; null for none. */
    private View row(String text) {
        // Also returns null while another page, or an inbox page without a view, is shown, so wait
        // conditions can call it before the inbox appears.
        return page() instanceof InboxDrawerPage && page().getView() != null ? withText(list(), text) : null;
    }

    /** The message row of the list that shows the text; null for none. */
    private static View withText(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without an lblContent view are skipped.
            TextView content = rows.getChildAt(i).findViewById(R.id.lblContent);
            if (content != null && text.equals(content.getText().toString())) return rows.getChildAt(i);
        }
        return null;
    }

    /** Runs the main thread, its delays included, while the workers run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each advancing the main looper's clock by 250 ms and sleeping 50 ms
        // for the background workers. That gives about 50 s of looper time and at least 10 s of
        // real time before the final assert.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a condition met on the last round passes and one
        // never met fails here.
        assertTrue(condition.getAsBoolean());
    }
}
