/*
 * Starts the signed-in app in Robolectric and checks in-app feedback end to end. The test waits
 * until home has downloaded the feedback program and marked it started, then records every
 * fragment attached under home and captures what the program's script logs through the TriggerSDK
 * bridge. It opens the drawer without animation and taps the feedback button, then waits for a
 * SurveyDialog to attach. Teardown destroys the activity, cancels work, logs out and clears the
 * SDK's script bridge, which is process-wide state.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.db.DbContext;
import app.sdk.content.SurveyDialog;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.database.externals.Program;

import dashboard.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
 * In-app feedback from the started app: the shipped brand turns the drawer's feedback button on,
 * and tapping it sends the feedback program its event, with the SDK's parameters of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedbackTest {
    /**
     * The key under which the feedback program is looked up in the local database for the UK
     * server.
     */
    static final String PROGRAM = "YOUR_FEEDBACK_PROGRAM_KEY";

    ActivityController<MainActivity> controller;
    HomeFragment home;

    /**
     * Runs once before any activity is built.
     */
    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void startHome() throws Exception {
        // Initialises WorkManager through the androidx startup provider only when no earlier test
        // in the process already has.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Signs in before the activity is built, so the content fragment cast below is home.
        TestSession.signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the start's posted messages so home is committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
    }

    @After
    public void close() throws Exception {
        controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        ServiceRegistry.INSTANCE.authService().logout();
        // TriggerSDK.INSTANCE outlives the test, so the bridge that writes into this test's list
        // is removed.
        TriggerSDK.INSTANCE.setScriptBridge(null);
    }

    @Test
    public void theFeedbackButtonSendsTheFeedbackProgramItsEventAndTheProgramsSurveyOpens() throws Exception {
        // The feedback program that home downloads from the UK server (the stand-in's): its scenario
        // answers the button's event, sent with the app's parameters, with a survey.
        String uk = BrabeliaServer.INSTANCE.getUK().getServerId();
        // A lookup that returns null, either no row yet or a row not started, keeps waitFor
        // polling. The started program is what answers the button's event.
        waitFor(() -> {
            Program program = DbContext.instance.getProgram().getProgram(uk, PROGRAM);
            return program != null && program.getStarted() ? program : null;
        });
        // Filled on the main thread by the callback below. It is read only after the main looper
        // has run.
        List<Fragment> opened = new ArrayList<>();
        // Registered before the click so the survey's attach is recorded. The false argument keeps
        // the callback to home's own child manager, not nested managers.
        home.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
                opened.add(fragment);
            }
        }, false);
        // The host's program bridge, as the survey side's: it receives what the scenario writes with console.log.
        List<String> logged = new ArrayList<>();
        // Every line the scenario logs is appended to this list, in order.
        TriggerSDK.INSTANCE.setScriptBridge(logged::add);

        DrawerLayout drawer = home.requireView().findViewById(R.id.layDrawer);
        // Passing false opens the drawer at once; the later check that it closed then shows the
        // tap closed it.
        drawer.openDrawer(GravityCompat.START, false);
        // The tag 4 view in the ribbon's bottom container; its first child takes the click.
        View feedback = home.homeDrawer.getNavRibbon().bottomContainer.findViewWithTag(4);
        ((ViewGroup) feedback).getChildAt(0).performClick();

        // The survey opens on the home screen.
        waitFor(() -> opened.stream().filter(f -> f instanceof SurveyDialog).findFirst().orElse(null));
        // Tapping feedback also closed the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The whole list must equal exactly one logged line, so a repeated or extra log fails.
        assertEquals(List.of("feedback asked by ana"), logged);
    }

    /** Runs the main thread, its delays included, while the workers run, until there is a value. */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        // Called once before the loop, so a value already present returns without advancing the
        // looper's clock.
        T found = value.call();
        // At most 100 rounds of 250 ms looper time plus 50 ms real sleep: about 25 s simulated and
        // 5 s of wall time.
        for (int i = 0; i < 100 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
            found = value.call();
        }
        // A timeout fails here, so callers can use the result without a null check.
        assertNotNull(found);
        return found;
    }
}
