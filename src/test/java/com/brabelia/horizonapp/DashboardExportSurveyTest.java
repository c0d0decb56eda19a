/*
 * Runs the whole app under Robolectric, from MainActivity through the home screen and dashboard
 * host down to single widget view holders, and checks what widget actions produce: started
 * intents, files in the preview folder, clipboard text, a banner and web view loads. Each test
 * selects a dashboard id and builds the activity through openWidget, then polls with waitFor,
 * which advances the main looper and sleeps so background work can finish. hostOf and first walk
 * the fragment and view trees to reach the views under test. Setup empties the WorkManager queue
 * and signs in. Teardown destroys the activity, puts back the server URL, network state and
 * onboarding flag, clears the opened dashboard's cache, logs out and empties FileProvider's cached
 * roots.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.dashboard.widget.WidgetViewHolder2;
import app.dashboard2.DashboardManager;
import app.event.EventInfoSheet;
import app.model.EventLogEntry;
import app.persistence.DashboardRepository;
import app.reporting.comments.CommentShareDialog;
import app.reporting.sheet2.SheetDefaultRow;
import app.event.WebHostFragment;
import app.sheets.cells.LinkCellView;
import app.platform.AppFolders;
import app.platform.ConnectionChangeInfo;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.util.AndroidHelpers;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;
import com.fenlanor.platform.generated.core.HorizonsServers;
import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;
import net.brimeza.ServiceRegistry;
import storage.preferences.EventLogStore;
import storage.preferences.IdentityQuery;
import ui.banner.BannerView;
import util.ViewListUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;
import java.util.zip.ZipFile;

/**
 * What the started app's dashboard, opened from the backend's stand-in, hands outwards: a widget's
 * Excel export goes to a viewer app, a widget's snapshot and a comment to the share sheet, an export
 * that fails shows a banner whose details give its event id, a web survey that the dashboard's SDK
 * program starts loads with the app's own token, and a table's link cell opens the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardExportSurveyTest {
    /**
     * Used both for the viewer's intent filter and for the VIEW intent's expected type, so
     * resolveActivity only finds the viewer while the two are equal.
     */
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /**
     * Null until openWidget builds the activity, so logout only tears down a screen that a test
     * actually started.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Set by openWidget to the id it opens (7 or 8), so logout clears the cache of whichever
     * dashboard the test used; it stays 0 when no dashboard was opened.
     */
    private long dashboard;
    /**
     * Read when the instance is built, before the test changes anything, and written back in
     * logout; JUnit builds a new instance for each test, so each test puts back the value it
     * found.
     */
    private final String serverUrl = DevicePrefs.serverUrl.get();
    /**
     * Boolean.TRUE.equals reads a null stored value as false, so logout always has a plain boolean
     * to write back.
     */
    private final boolean onboarded = Boolean.TRUE.equals(AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue());

    @BeforeClass
    public static void deviceKeyStore() {
        // Runs once for the class, before processStart, so the key store is in place before any
        // sign-in.
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() throws Exception {
        // The androidx startup provider initializes WorkManager; isInitialized keeps a later test
        // in the same process from setting it up a second time.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Work that earlier tests left is gone first: home's own clearing of the queue, which runs beside
        // the dashboard's first request, then ends before that request is queued.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // Sign-in follows the emptied queue, so every test builds the activity with a session
        // already stored.
        TestSession.signIn();
    }

    @After
    public void logout() throws Exception {
        // Pause, stop and destroy in lifecycle order, so the screen's fragments are gone before
        // the stores below are reset.
        if (controller != null) controller.pause().stop().destroy();
        DevicePrefs.serverUrl.set(serverUrl);
        // The failed-export test cuts the network; this puts the storage service's connection
        // state back to connected for the next test.
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        // The drawer onboarding that the dashboard opened the first time stays to come for later tests.
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        // Cancelled again once the activity is gone, so work that this test queued cannot run into
        // the next one.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // The dashboard, its widgets' data and the selection go, as when the server drops it.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), dashboard);
        ServiceRegistry.INSTANCE.authService().logout();
        // The file provider keeps the roots that it read, this test's data folder, for the process's
        // life; a device keeps one data folder, while each test here has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible first, and get takes
        // null because no instance is needed.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void aWidgetsExcelExportIsHandedToAViewerOfItsType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A spreadsheet viewer is installed.
        ComponentName viewer = new ComponentName("com.example.sheets", "com.example.sheets.ViewerActivity");
        installApp(viewer, Intent.ACTION_VIEW, XLSX);

        // Position 6 is the adapter position that openWidget scrolls to, so the quotas holder is
        // laid out and can be found.
        WidgetViewHolder2 quotas = openWidget(7L, "w-quotas", 6);
        // The header's download action (issue 22 mends the header menu that shows it).
        quotas.onAction(headerAction(quotas, R.drawable.ic_get_app_24));
        // The export runs in the background, and getNextStartedActivity returns null until
        // something is started, so waitFor polls for it.
        Intent opened = waitFor(() -> shadowOf(app).getNextStartedActivity());

        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(XLSX, opened.getType());
        // The content URI must come from the app's own FileProvider, and the read grant flag
        // checked next is what lets the viewer open it.
        assertEquals("com.brabelia.horizonapp.provider", opened.getData().getAuthority());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Resolves against the filter that installApp added: ACTION_VIEW, the default category and
        // the XLSX type.
        assertEquals(viewer, opened.resolveActivity(app.getPackageManager()));
        // The viewer reads the workbook that the stand-in made of the widget's data, saved under the
        // name it gave (the dashboard's and the widget's), under the provider's preview path.
        assertEquals("/preview/Sales - Quotas.xlsx", opened.getData().getPath());
        File saved = new File(ServiceRegistry.INSTANCE.resolve(AppFolders.class).getPreviewPath(), "Sales - Quotas.xlsx");
        // An xlsx workbook is a zip file, and its text cells are kept in the shared strings part;
        // try-with-resources closes both the entry stream and the zip.
        try (ZipFile book = new ZipFile(saved); InputStream strings = book.getInputStream(book.getEntry("xl/sharedStrings.xml"))) {
            assertTrue(new String(strings.readAllBytes(), StandardCharsets.UTF_8).contains(">North<"));
        }
    }

    @Test
    public void aWidgetsSnapshotGoesToTheShareSheetAsAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A composer that takes image/jpeg sends, so the share sheet has a target to offer.
        installApp(new ComponentName("com.example.mail", "com.example.mail.ComposeActivity"), Intent.ACTION_SEND, "image/jpeg");

        WidgetViewHolder2 kpi = openWidget(7L, "w-kpi", 0);
        kpi.onAction(headerAction(kpi, R.drawable.ic_share_black_24dp));
        // Sharing goes through a chooser, so the started intent is ACTION_CHOOSER and the send
        // intent rides inside it as EXTRA_INTENT.
        Intent chooser = waitFor(() -> shadowOf(app).getNextStartedActivity());

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brabelia.horizonapp.provider", image.getAuthority());
        // The picture is the widget drawn anew: its header over its content, as wide as the content.
        File saved = new File(ServiceRegistry.INSTANCE.resolve(AppFolders.class).getPreviewPath(), image.getLastPathSegment());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }

    @Test
    public void anExportWithoutAConnectionShowsABannerWhoseDetailsCopyTheLoggedEventsId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetViewHolder2 quotas = openWidget(7L, "w-quotas", 6);
        // The device loses its network.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Only changes what the connectivity manager reports; the next line also tells the app's
        // registered callbacks that the network was lost.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onLost(connectivity.getActiveNetwork()));

        quotas.onAction(headerAction(quotas, R.drawable.ic_get_app_24));
        // The account service holds the banner only while it is shown, so waitFor polls until the
        // failed export has put it there.
        BannerView banner = waitFor(() -> ServiceRegistry.INSTANCE.getAccountService().getBanner());
        tap(banner.binding.details);
        // The details sheet is added to the activity's own fragment manager, not to the dashboard
        // host's.
        EventInfoSheet details = (EventInfoSheet) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EventInfoSheet).findFirst().orElse(null);
        // The sheet's view tagged 0 is the one whose click puts the event id on the clipboard.
        tap(details.requireView().findViewWithTag(0));

        // The copied id is the event that the failed export left in the event log.
        String copied = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is matched against each entry's source, so the id on the clipboard is
        // the logged entry's source field.
        EventLogEntry logged = new EventLogStore().findAll(EventLogEntry.class, IdentityQuery.INSTANCE).stream()
                .filter(e -> e.getSource().equals(copied)).findFirst().orElse(null);
        assertTrue(logged.getMessage().contains("Connection not available"));
        // Once shown, the banner goes by itself after four and a half seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ServiceRegistry.INSTANCE.getAccountService().getBanner());
    }

    @Test
    public void aCommentIsCopiedAndSharedAsAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installApp(new ComponentName("com.example.mail", "com.example.mail.ComposeActivity"), Intent.ACTION_SEND, "image/jpeg");
        WidgetViewHolder2 comments = openWidget(7L, "w-comments", 2);
        // The first comment of the stand-in's table is tapped: its dialog opens over the dashboard.
        SheetDefaultRow row = waitFor(() -> first(comments.baseBinding.layWidgetContentContainer, SheetDefaultRow.class));
        tap(row);
        // Unlike the event sheet, this dialog is a child of the dashboard host, so it is looked up
        // in the host's child fragment manager.
        CommentShareDialog dialog = (CommentShareDialog) hostOf(controller.get()).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentShareDialog).findFirst().orElse(null);
        assertEquals("Oslo City", dialog.getHeaderText());

        // Copy puts the comment on the clipboard and leaves a label in the button's place.
        tap(dialog.footer.buttonRow.findViewWithTag(1));
        assertEquals("Friendly staff and short queues.", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // After the copy, no view tagged 1 is left in the row, so a second copy cannot be tapped.
        assertNull(dialog.footer.buttonRow.findViewWithTag(1));
        // Share hands the comment's picture to the share sheet.
        tap(dialog.footer.buttonRow.findViewWithTag(0));
        Intent chooser = waitFor(() -> shadowOf(app).getNextStartedActivity());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap picture = BitmapFactory.decodeFile(new File(ServiceRegistry.INSTANCE.resolve(AppFolders.class).getPreviewPath(), image.getLastPathSegment()).getPath());
        // The whole comment: its header, comment and footer lines, one under the other, over a 16dp margin.
        assertTrue(picture.getHeight() >= ViewListUtils.toIntDp(16) + 3 * dialog.getBinding().txtCommentOuter.getLineHeight());
    }

    @Test
    public void aWebSurveyThatTheDashboardsProgramStartsLoadsWithTheAppsToken() throws Exception {
        // Dashboard 8 links the stand-in's program PW, which starts the web survey W1 as it starts.
        openWidget(8L, "w-kpi", 0);
        DashboardMainFragment dashboard = hostOf(controller.get());
        // The survey fragment is found by its tag in the dashboard host's child fragment manager;
        // the cast sits inside the lambda, so a null lookup keeps the polling going.
        SurveyWebViewFragment survey = waitFor(() -> (SurveyWebViewFragment) dashboard.getChildFragmentManager().findFragmentByTag("SDKWebSurvey"));
        // The web view is found inside the survey fragment's view by the dashboard's program
        // callback.
        WebView web = dashboard.getSdkProgramCallback().findWebView((ViewGroup) survey.requireView());
        // getLastLoadedUrl stays null until the web view is told to load, which happens after the
        // fragment is shown.
        String loaded = waitFor(() -> shadowOf(web).getLastLoadedUrl());

        // The expected address is the server constant with https, the survey path for W1 and a
        // from=dashboard query.
        assertEquals("https://" + HorizonsServers.EURO + "/mobilesurveysdk/api/surveys/W1?from=dashboard", loaded);
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The header must carry the access token of the session that TestSession.signIn created,
        // read here at the time of the check.
        assertEquals("Bearer " + ServiceRegistry.INSTANCE.authService().getAuthInfo().getAccessToken(), headers.get("Authorization"));
        // The stand-in gives the survey's page for that token, as the web view asks for it.
        HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
        // The test makes the request itself with the same headers that the web view got, so the
        // server sees the same Authorization value.
        headers.forEach(page::setRequestProperty);
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>Dashboard feedback</title>"));
    }

    @Test
    public void aTablesLinkCellOpensItsPageInTheInAppBrowser() throws Exception {
        // Dashboard 8's table of store pages: each row's link cell is a button labelled Open.
        WidgetViewHolder2 table = openWidget(8L, "w-links", 2);
        // The link cell only exists once the table widget has loaded its rows, so waitFor polls
        // for it.
        LinkCellView link = waitFor(() -> first(table.baseBinding.layWidgetContentContainer, LinkCellView.class));
        assertEquals("Open", ((Button) link.getChildAt(0)).getText().toString());
        // The button, child 0 of the cell, is tapped rather than the cell itself, as a user would
        // tap it.
        tap(link.getChildAt(0));

        // The in-app browser opens over the app and loads the cell's link.
        WebHostFragment browser = (WebHostFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebHostFragment).findFirst().orElse(null);
        // getView may still be null while the fragment is being created; first returns null for a
        // null view, so the wait just goes on.
        WebView page = waitFor(() -> first(browser.getView(), WebView.class));
        assertEquals("https://stores.example.com/101", waitFor(() -> shadowOf(page).getLastLoadedUrl()));
    }

    /** An app that takes the action for the content type is installed. */
    private static void installApp(ComponentName activity, String action, String type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents resolve only to filters that list CATEGORY_DEFAULT, so without this
        // line resolveActivity would find no app.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(type);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    private static View headerAction(WidgetViewHolder2 widget, int icon) {
        // Header actions are tagged with their icon's drawable id; the result is null when the
        // header doesn't show that action.
        return widget.baseBinding.widgetHeader.getBinding().layActionItemContainer.findViewWithTag(icon);
    }

    /** Selects the stand-in's dashboard, starts the app and waits until its widget at the position shows its content. */
    private WidgetViewHolder2 openWidget(long id, String widgetId, int position) throws Exception {
        // Recorded before anything can fail, so logout clears this dashboard even when the wait
        // below times out.
        dashboard = id;
        // The selection is stored before the activity is built, because home reads it while the
        // activity starts up.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(id);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The lambda runs again on every poll; any link of host, page or list can still be null
        // while fragments are being added.
        return waitFor(() -> {
            DashboardMainFragment host = hostOf(controller.get());
            Fragment page = host == null ? null : host.getChildFragmentManager().findFragmentById(R.id.layDashboardContent);
            RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            // RecyclerView only has holders for children it has laid out, so scrolling to the
            // position is what makes the wanted holder exist.
            if (list != null) list.scrollToPosition(position);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                WidgetViewHolder2 holder = (WidgetViewHolder2) list.getChildViewHolder(list.getChildAt(i));
                // A holder with the right id whose content is still hidden behind the skeleton or
                // placeholder is skipped, so the wait goes on until it shows data.
                if (holder.widgetState.entityId.equals(widgetId) && holder.baseBinding.layWidgetContentContainer.getVisibility() == View.VISIBLE) {
                    return holder;
                }
            }
            return null;
        });
    }

    /** The first view of the type in the group, depth first; null when there is none. */
    private static <T extends View> T first(View view, Class<T> type) {
        // The view itself is checked first, so the root can be the match; a null view is no
        // ViewGroup and gives null.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static DashboardMainFragment hostOf(MainActivity activity) {
        // Each step of activity content, then HomeFragment, then its layContent child gives null
        // when missing, for instance before home commits or while the placeholder is shown.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        if (!(home instanceof HomeFragment)) return null;
        Fragment host = home.getChildFragmentManager().findFragmentById(R.id.layContent);
        return host instanceof DashboardMainFragment ? (DashboardMainFragment) host : null;
    }

    private static void tap(View view) {
        // performClick returns true only when a click listener ran; idling afterwards runs the
        // posted work, such as fragment transactions, before the caller looks.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread, its delays included, while the workers run, until there is a value. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // The value is checked once before any idling, so a value that is already there comes back
        // at once.
        T found = value.get();
        // At most 200 rounds of 250ms looper time and 50ms real sleep: 50 seconds of looper time
        // and about 10 seconds of waiting before assertNotNull fails the test.
        for (int i = 0; i < 200 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
            found = value.get();
        }
        assertNotNull(found);
        return found;
    }
}
