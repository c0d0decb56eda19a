/*
 * Runs the started app in Robolectric with a signed-in session and walks the home screen's drawer:
 * each ribbon button opens its page, and the help, developer and settings entries each do what
 * they name. Setup installs the test key store once, starts WorkManager only if nothing in the
 * process already has, signs in, and builds MainActivity through create, start and resume.
 * Teardown undoes this in the same process: it destroys the activity, cancels all work, logs out
 * and clears the debug flag. All waiting goes through waitFor, which runs the paused main looper
 * while background threads get real time.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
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
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.background.DashboardSearchDrawerPage;
import app.background.DeveloperDrawer;
import app.background.InboxDrawerPage;
import app.background.MenuDrawerPage;
import app.background.SettingsDrawerPage;
import app.debug.trigger.FailTriggerDialog;
import app.error.OfflineResponder;
import app.event.AttributionsFragment;
import app.help.HelpDialog;

import dashboard.HomeFragment;
import dashboard.ServerSelectFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

import ui.header.DatePickerView;

/**
 * The home screen's drawer as the started app shows it, signed in against the backend's stand-in:
 * the ribbon's pages and the settings entries (the inbox and menu pages: DrawerPagesTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {
    /**
     * Rebuilt for every test in startHome and torn down in close, so each test gets its own
     * activity.
     */
    ActivityController<MainActivity> controller;
    /**
     * The fragment in the activity's content container once setup has idled; every drawer lookup
     * starts from its view.
     */
    HomeFragment home;

    /**
     * Runs once before any test of this class, ahead of the first activity start that would need
     * the key store.
     */
    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    /**
     * Order matters: WorkManager and the session must exist before the activity is built, so that
     * home, not the server selection, is the first screen shown.
     */
    @Before
    public void startHome() throws Exception {
        // Another test of this process may have started WorkManager already.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Signing in before the activity starts is what makes home the content fragment cast
        // below.
        TestBackend.signIn();
        // The ribbon has its developer page in a debug build only: these tests run as one.
        AppContextHolder.initialized = true;
        // setup() drives the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs what the start posted to the main looper, so the content fragment is committed
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails with ClassCastException if the app showed some other screen, for example
        // after a failed sign-in.
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
    }

    /**
     * Undoes startHome in reverse, since every test class of the process shares WorkManager, the
     * registry and the static flag.
     */
    @After
    public void close() throws Exception {
        // The screen closes and its workers stop, so later tests of this process get none of their messages.
        controller.pause().stop().destroy();
        // Blocks on the cancel operation's future, so no worker of this test is still running when
        // the next test starts.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        ServiceRegistry.INSTANCE.authService().logout();
        // Resets the static flag set in startHome, so a later test does not inherit the debug-only
        // developer page.
        AppContextHolder.initialized = false;
    }

    @Test
    public void theRibbonOpensEachPageAndItsEntriesDoWhatTheyName() throws Exception {
        // The drawer must be open before any ribbon button is tapped.
        openDrawer();
        // Two parallel arrays: ids[i] is the ribbon button tapped and pages[i] the page class
        // expected after it. Settings comes last on purpose, because the settings page is still
        // showing when the loop ends and is cast below.
        int[] ids = {0, 1, 2, 5, 3};
        Class<?>[] pages = {MenuDrawerPage.class, InboxDrawerPage.class, DashboardSearchDrawerPage.class, DeveloperDrawer.class, SettingsDrawerPage.class};
        for (int i = 0; i < ids.length; i++) {
            DrawerPagesTest.tap(DrawerPagesTest.ribbonButton(home, ids[i]));
            Class<?> expected = pages[i];
            // The class is copied into a local because the lambda needs an effectively final
            // value. Waiting on isInstance lets the page swap finish on the main looper.
            waitFor(() -> expected.isInstance(DrawerPagesTest.page(home)));
            // Only ribbon ids 0 and 5 get extra checks; the others are only checked to open their
            // page.
            if (ids[i] == 0) {
                // Help, from the home page: the help dialog, which its header's close button dismisses.
                DrawerPagesTest.page(home).requireView().findViewById(R.id.lblHelp).performClick();
                // Dialogs are found by the class-name tag in home's child fragment manager (see
                // shown), so a null result means not shown.
                waitFor(() -> shown(HelpDialog.class) != null);
                // The close button belongs to the DatePickerView header, found by a depth-first
                // search of the dialog's view.
                DrawerPagesTest.tap(header(shown(HelpDialog.class).requireView()).closeButton);
                waitFor(() -> shown(HelpDialog.class) == null);
            } else if (ids[i] == 5) {
                // The developer page, there with the debug flag on: a fail trigger chosen and applied shows as active.
                TextView triggers = ((DeveloperDrawer) DrawerPagesTest.page(home)).failTriggers.binding.titleLabel;
                // The label is read from the page's failTriggers item before any trigger is
                // chosen, so the later change can only come from the dialog.
                assertEquals("No Active Triggers", triggers.getText().toString());
                ((DeveloperDrawer) DrawerPagesTest.page(home)).failTriggers.performClick();
                // Waits for the dialog opened by the click above before its view is touched.
                waitFor(() -> shown(FailTriggerDialog.class) != null);
                ((FailTriggerDialog) shown(FailTriggerDialog.class)).recyclerView.getChildAt(0).performClick();
                // The view tagged 1 in the dialog is clicked after the first row is picked; the
                // dialog then closes itself, which the next wait checks.
                shown(FailTriggerDialog.class).requireView().findViewWithTag(1).performClick();
                waitFor(() -> shown(FailTriggerDialog.class) == null);
                // The same TextView instance is read again, so this confirms the page updated in
                // place.
                assertEquals("Trigger Active", triggers.getText().toString());
                // Empties OfflineResponder's static knownErrors, which outlives this test because
                // the process is shared.
                OfflineResponder.knownErrors.clear();
            }
        }
        // Valid only because settings was the loop's last page. The child indexes used below
        // follow this container's order.
        ViewGroup entries = (ViewGroup) ((SettingsDrawerPage) DrawerPagesTest.page(home)).binding.second;

        // Privacy policy: the policy link opens in the browser.
        entries.getChildAt(1).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so only
        // the intent from this click is checked. Only its action is asserted.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());

        // Attributions: the drawer, open again, closes and the attributions dialog comes up.
        openDrawer();
        entries.getChildAt(2).performClick();
        // The attributions dialog is looked up, like the others, by its class name in home's child
        // fragments.
        waitFor(() -> shown(AttributionsFragment.class) != null);

        // Logout: the session ends and the server selection comes back.
        entries.getChildAt(3).performClick();
        // The content container is polled because logout replaces home with the server selection
        // on a later main-looper pass.
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent) instanceof ServerSelectFragment);
    }

    /** The user's swipe: the drawer opens at once (Robolectric draws no slide animation). */
    private void openDrawer() throws InterruptedException {
        DrawerLayout drawer = home.requireView().findViewById(R.id.layDrawer);
        // Passing false for animate skips the slide, so the state changes without advancing time.
        drawer.openDrawer(GravityCompat.START, false);
        waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Returns null when no fragment with that tag is attached, which the waits use as not shown.
     */
    private Fragment shown(Class<?> dialog) {
        return home.getChildFragmentManager().findFragmentByTag(dialog.getName());
    }

    /**
     * Depth-first and in child order: returns the view itself or the first DatePickerView below
     * it, or null if there is none.
     */
    private static DatePickerView header(View view) {
        if (view instanceof DatePickerView) return (DatePickerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePickerView found = header(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main thread, its delays included, while the workers run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds. Each round moves the main looper's clock 250 ms, which runs its
        // posted and delayed messages, then sleeps 50 ms of real time so background threads can
        // progress. That is about 50 s of looper time and 10 s of wall time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        // The condition is checked once more, so a timeout fails here rather than later on a
        // missing view.
        assertTrue(condition.getAsBoolean());
    }
}
