package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.background.DashboardSearchDrawerPage;
import app.background.DeveloperDrawer;
import app.background.HomeDrawer;
import app.background.InboxDrawerPage;
import app.background.InboxMessageDrawer;
import app.background.MenuDrawerPage;
import app.background.SettingsDrawerPage;
import app.debug.trigger.FailTriggerDialog;
import app.event.AttributionsFragment;
import app.help.HelpDialog;
import app.persistence.InboxRepository;
import app.platform.PlatformStores;
import app.sync.InboxProvider;
import app.sync.model.InboxMessage;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.generated.sync.InboxBatchReqBody;
import com.brabelia.horizonapp.generated.sync.InboxInfoModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import com.fenlanor.platform.ui.InfiniteRecyclerView;
import com.fenlanor.platform.ui.button.ImageBadgeButton;

import dashboard.HomeFragment;
import dashboard.ServerSelectFragment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;

import net.brimeza.AppContextHolder;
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

import retrofit2.Response;
import ui.header.DatePickerView;
import services.NetworkService;

/**
 * The home screen's drawer as the started app shows it: the inbox list and unread badge from the
 * inbox server, the ribbon's pages and the settings entries, and a pushed inbox message.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {
    /** The inbox server: two messages, the first unread until a batch reads it, 20 unread in all, nothing past them. */
    static final class Server implements InboxProvider {
        volatile InboxBatchReqBody batch;

        public Object postInboxBatch(InboxBatchReqBody body, Continuation<? super ApiResponse2> c) {
            batch = body;
            return new app.response.ApiResponse2<>(Response.success(""));
        }

        public Object getInboxMessage(String id, Continuation<? super ApiResponse2> c) {
            throw new UnsupportedOperationException();
        }

        public Object getInboxMessages(int skip, int take, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(Response.success("{\"messages\":[" + (skip > 0 ? "" : ""
                    + "{\"id\":\"a\",\"created\":\"2024-02-01T10:00:00Z\",\"message\":\"Quarterly report\",\"state\":\"" + (batch == null ? 0 : 1) + "\",\"isValid\":true},"
                    + "{\"id\":\"b\",\"created\":\"2024-01-01T10:00:00Z\",\"message\":\"Welcome\",\"state\":\"1\",\"isValid\":true}") + "],"
                    + "\"info\":{\"enabled\":true,\"total\":2,\"unread\":20}}"));
        }
    }

    final Server server = new Server();
    ActivityController<MainActivity> controller;
    HomeFragment home;

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void startHome() throws Exception {
        // Another test of this process may have started WorkManager already.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        TestSession.signIn();
        AndroidHelpers.getInboxInfo(PlatformStores.instance).setValue(new InboxInfoModel(true, 0, 0));
        RequestLambda.instance.register(NetworkService.class, correlationId -> server);
        // The ribbon has its developer page in a debug build only: these tests run as one.
        AppContextHolder.initialized = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
    }

    @After
    public void close() throws Exception {
        // The screen closes and its workers stop, so later tests of this process get none of their messages.
        controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        ServiceRegistry.INSTANCE.authService().logout();
        AppContextHolder.initialized = false;
    }

    @Test
    public void theInboxListsTheStoredMessagesAndReadingOneMarksItRead() throws Exception {
        ImageBadgeButton inboxButton = (ImageBadgeButton) ribbonButton(1);
        // The count download that the home screen asks for on resume updates the badge, at most 15.
        waitFor(() -> inboxButton.getBadge().getValue() == 15);

        tap(inboxButton);
        waitFor(() -> page() instanceof InboxDrawerPage && rows() == 2);
        RecyclerView list = ((InfiniteRecyclerView) ((InboxDrawerPage) page()).getBinding().third).recyclerView;
        View unread = list.getChildAt(0);
        assertEquals("Quarterly report", ((TextView) unread.findViewById(R.id.lblContent)).getText().toString());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.dotView).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.dotView).getVisibility());

        unread.performClick();
        waitFor(() -> page() instanceof InboxMessageDrawer && server.batch != null);
        assertEquals("Quarterly report", ((TextView) page().requireView().findViewById(R.id.lblContent)).getText().toString());
        assertEquals(Collections.singletonList("a"), server.batch.getReadIds());
        assertEquals(InboxMessageState.READ, stored("a").getMessageState());

        tap(page().requireView().findViewById(R.id.btnBack));
        waitFor(() -> page() instanceof InboxDrawerPage && rows() == 2);
        View read = ((InfiniteRecyclerView) ((InboxDrawerPage) page()).getBinding().third).recyclerView.getChildAt(0);
        assertEquals(View.INVISIBLE, read.findViewById(R.id.dotView).getVisibility());
    }

    @Test
    public void theRibbonOpensEachPageAndItsEntriesDoWhatTheyName() throws Exception {
        openDrawer();
        int[] ids = {0, 1, 2, 5, 3};
        Class<?>[] pages = {MenuDrawerPage.class, InboxDrawerPage.class, DashboardSearchDrawerPage.class, DeveloperDrawer.class, SettingsDrawerPage.class};
        for (int i = 0; i < ids.length; i++) {
            tap(ribbonButton(ids[i]));
            Class<?> expected = pages[i];
            waitFor(() -> expected.isInstance(page()));
            if (ids[i] == 0) {
                // Help, from the home page: the help dialog, which its header's close button dismisses.
                page().requireView().findViewById(R.id.lblHelp).performClick();
                waitFor(() -> shown(HelpDialog.class) != null);
                tap(header(shown(HelpDialog.class).requireView()).closeButton);
                waitFor(() -> shown(HelpDialog.class) == null);
            } else if (ids[i] == 5) {
                ((DeveloperDrawer) page()).failTriggers.performClick();
                waitFor(() -> shown(FailTriggerDialog.class) != null);
            }
        }
        ViewGroup entries = (ViewGroup) ((SettingsDrawerPage) page()).binding.second;

        // Privacy policy: the policy link opens in the browser.
        entries.getChildAt(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());

        // Attributions: the drawer, open again, closes and the attributions dialog comes up.
        openDrawer();
        entries.getChildAt(2).performClick();
        waitFor(() -> shown(AttributionsFragment.class) != null);

        // Logout: the session ends and the server selection comes back.
        entries.getChildAt(3).performClick();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof ServerSelectFragment);
    }

    @Test
    public void aPushedInboxMessageIsStoredAndOpensInTheDrawer() throws Exception {
        new InboxRepository().saveMessages(Collections.singletonList(
                new InboxMessageModel("p", "2024-03-01T10:00:00Z", "Case assigned", InboxMessageState.NORMAL, true)), false);
        Intent push = new Intent("com.brabelia.intent.action.PUSH_NOTIFICATION");
        push.putExtra("__messageType", "studio.inbox");
        push.putExtra("inboxMessageId", "p");

        controller.pause().newIntent(push);
        assertEquals("p", ServiceRegistry.INSTANCE.getNotificationService().getEntries("studio.inbox").get("inboxMessageId"));

        controller.resume();
        waitFor(() -> page() instanceof InboxMessageDrawer && page().getView() != null);
        assertEquals("Case assigned", ((TextView) page().requireView().findViewById(R.id.lblContent)).getText().toString());
        assertEquals(InboxMessageState.READ, stored("p").getMessageState());
        // Taken once it is shown, so a later resume does not open it again.
        assertTrue(ServiceRegistry.INSTANCE.getNotificationService().getEntries("studio.inbox").isEmpty());
    }

    /** The user's swipe: the drawer opens at once (Robolectric draws no slide animation). */
    private void openDrawer() throws InterruptedException {
        DrawerLayout drawer = home.requireView().findViewById(R.id.layDrawer);
        drawer.openDrawer(GravityCompat.START, false);
        waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
    }

    private Fragment shown(Class<?> dialog) {
        return home.getChildFragmentManager().findFragmentByTag(dialog.getName());
    }

    private static DatePickerView header(View view) {
        if (view instanceof DatePickerView) return (DatePickerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePickerView found = header(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private View ribbonButton(int id) {
        ViewGroup buttons = home.homeDrawer.getNavRibbon().topContainer;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (Integer.valueOf(id).equals(buttons.getChildAt(i).getTag())) return buttons.getChildAt(i);
        }
        throw new AssertionError("no ribbon button " + id);
    }

    private static void tap(View imageButton) {
        ((ViewGroup) imageButton).getChildAt(0).performClick();
    }

    private Fragment page() {
        HomeDrawer drawer = home.homeDrawer;
        return home.getChildFragmentManager().findFragmentById(drawer.getContentLayout().getId());
    }

    /** The message rows shown, less the list's loading row. */
    private int rows() {
        RecyclerView list = ((InfiniteRecyclerView) ((InboxDrawerPage) page()).getBinding().third).recyclerView;
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.lblContent) != null) rows++;
        }
        return rows;
    }

    private static InboxMessage stored(String id) {
        for (InboxMessage message : new InboxRepository().findAll(InboxMessage.class, q -> q)) {
            if (message.getMessageKey().equals(id)) return message;
        }
        throw new AssertionError("not stored: " + id);
    }

    /** Runs the main thread, its delays included, while the workers run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
