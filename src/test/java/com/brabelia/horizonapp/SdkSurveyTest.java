package com.brabelia.horizonapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.database.RoomRespondentStore;
import app.db.DbContext;
import app.lifecycle.AppLifecycleScheduler;
import app.listeners.NumericQuestionView;
import app.platform.PlatformStores;
import app.realm.config.RealmConfigRegistry;
import app.sdk.content.SdkContentWrapper;
import app.sdk.content.SurveyCallbackHandler;
import app.sdk.content.SurveyDialog;
import app.ui2.FragmentSwitcher;
import app.util.AndroidHelpers;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.ui.SurveyFrame;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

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
 * The SDK's surveys as the started app shows them, against the backend's stand-in (stubs/backend):
 * the SDK configured by MainApplication, its programs, packages and uploads from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkSurveyTest {
    /**
     * Set only by the tests that start MainActivity; logout checks for null.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
        // The static registry is emptied once, before this class's tests, so no earlier class's
        // entries remain in it.
        RealmConfigRegistry.realmConfigs.clear();
    }

    @Before
    public void processStart() throws Exception {
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // As DashboardExportSurveyTest: home's own clearing of an empty queue ends before the dashboard's first request.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
    }

    @After
    public void logout() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // Resets the selection that the dashboard test sets to 9, so later tests start without a
        // chosen dashboard.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    /**
     * Returns the first value that is neither null nor Boolean.FALSE, so a supplier can return
     * either an object or a boolean. It makes up to 4000 passes, each advancing the main looper's
     * clock by 10 ms and sleeping 5 ms of real time: at least 20 seconds of real sleep before it
     * fails with "timed out".
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 4000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T found = value.get();
            if (found != null && !Boolean.FALSE.equals(found)) return found;
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Dispatches a real down and up pair at (1, 1), the up 50 ms later in event time, so the
     * view's own touch handling runs rather than only its click listener.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The shown page's numeric question views, once the page's views are there. */
    private static List<NumericQuestionView> questions(SdkContentWrapper survey) {
        // Only direct children of the content view are checked, so question views nested deeper
        // are not found.
        List<NumericQuestionView> views = new ArrayList<>();
        for (int i = 0; i < survey.contentView.getChildCount(); i++) {
            if (survey.contentView.getChildAt(i) instanceof NumericQuestionView) views.add((NumericQuestionView) survey.contentView.getChildAt(i));
        }
        // An empty page returns null so that waitFor keeps polling until the page's views exist.
        return views.isEmpty() ? null : views;
    }

    /** Types the answer into the page's one question and taps the footer's forward button. */
    private static void answer(SdkContentWrapper survey, List<NumericQuestionView> page, String value) {
        // The text goes into the last question on the page, and the last button in the footer's
        // row is clicked as the forward button.
        page.get(page.size() - 1).input.textField.setText(value);
        ViewGroup buttons = survey.footerView.buttonRow;
        ((Button) buttons.getChildAt(buttons.getChildCount() - 1)).performClick();
    }

    private static JsonArray respondents() throws Exception {
        return TestBackend.state("respondents.json").exists()
                ? JsonParser.parseString(Files.readString(TestBackend.state("respondents.json").toPath())).getAsJsonArray() : new JsonArray();
    }

    @Test
    public void aProgramsSurveyIsShownAnsweredPageByPageAndUploaded() throws Exception {
        TestBackend.signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        // As the home screen shows its feedback program's surveys: over its content, on the UK
        // server that MainApplication configured with the SDK client's credentials.
        SurveyCallbackHandler handler = new SurveyCallbackHandler(new FragmentSwitcher(home.getChildFragmentManager(), R.id.layContent), R.id.layContent);
        String uk = BrabeliaServer.INSTANCE.getUK().getServerId();
        // Registers the handler for program P1 on the UK server, so the program's script reaches
        // it.
        TriggerSDK.INSTANCE.setCallback(uk, "P1", handler);
        // The count before the run lets the later search skip respondents uploaded by earlier
        // tests.
        int before = respondents().size();

        // The program's script starts survey S1 as the program starts: its invitation shows.
        assertTrue(TriggerSDK.INSTANCE.download(uk, "P1").getSuccess());
        // The dialog is taken only once isAdded is true, so requireView below has a view to give.
        SurveyDialog dialog = waitFor(() -> {
            SurveyDialog shown = (SurveyDialog) handler.dialogHolder.getValue(SurveyCallbackHandler.delegatedProperties[0]);
            return shown != null && shown.isAdded() ? shown : null;
        });
        assertEquals(R.id.layContent, ((View) dialog.requireView().getParent()).getId());
        SdkContentWrapper survey = dialog.contentWrapper;
        // Read before answering, then compared with the next survey's value at the end of the
        // test.
        String completes = survey.config.getCustomData().get("completes");
        tap(survey.inviteView);

        // The package comes down and page 1 asks q1; 3 takes the survey to page 2, where q2's mask hides it.
        answer(survey, waitFor(() -> questions(survey)), "3");
        // Waiting for q3 at the head of the list tells the next page apart from page 1, whose
        // views may still be shown.
        List<NumericQuestionView> page2 = waitFor(() -> {
            List<NumericQuestionView> shown = questions(survey);
            return shown != null && shown.get(0).getQuestion().getId().equals("q3") ? shown : null;
        });
        assertEquals(1, page2.size());
        answer(survey, page2, "4");

        // The finished respondent is uploaded: the stand-in keeps it with the answers and the program.
        JsonObject kept = waitFor(() -> {
            try {
                JsonArray all = respondents();
                for (int i = before; i < all.size(); i++) {
                    JsonObject respondent = all.get(i).getAsJsonObject().getAsJsonObject("respondent");
                    JsonElement q1 = respondent.getAsJsonObject("ResponseValues").get("q1_1");
                    if (q1 != null && q1.getAsString().equals("3")) return respondent;
                }
                return null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("4", kept.getAsJsonObject("ResponseValues").get("q3_1").getAsString());
        assertEquals("P1", kept.getAsJsonObject("DigitalFeedbackContext").get("ProgramKey").getAsString());

        // Once the finished survey has closed, the program downloaded again (the same version) reads the counters with this complete.
        waitFor(() -> handler.dialogHolder.getValue(SurveyCallbackHandler.delegatedProperties[0]) == null);
        assertTrue(TriggerSDK.INSTANCE.download(uk, "P1").getSuccess());
        SurveyDialog next = waitFor(() -> {
            SurveyDialog shown = (SurveyDialog) handler.dialogHolder.getValue(SurveyCallbackHandler.delegatedProperties[0]);
            return shown != null && shown.isAdded() ? shown : null;
        });
        // The counter must be one higher than before, for example "5" before the complete and "6"
        // now; the string is parsed, incremented and formatted back for the comparison.
        assertEquals(String.valueOf(Integer.parseInt(completes) + 1), next.contentWrapper.config.getCustomData().get("completes"));
    }

    @Test
    public void aDashboardsLinkedProgramShowsItsSurveyOverTheDashboard() throws Exception {
        TestBackend.signIn();
        // The stand-in's dashboard 9 names program P1 in its config's programKeySdk.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(9L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        // The dashboard fragment is looked up in home's layContent and returned once it is a
        // DashboardMainFragment.
        DashboardMainFragment host = waitFor(() -> home.getChildFragmentManager().findFragmentById(R.id.layContent) instanceof DashboardMainFragment
                ? (DashboardMainFragment) home.getChildFragmentManager().findFragmentById(R.id.layContent) : null);

        // Once the dashboard is set up, the program comes from the dashboard's server and its survey's invitation shows over the dashboard.
        SurveyDialog dialog = waitFor(() -> {
            // This test reads the dialog holder of the dashboard's own program callback, not one
            // built by the test.
            SurveyDialog shown = (SurveyDialog) host.getSdkProgramCallback().dialogHolder.getValue(SurveyCallbackHandler.delegatedProperties[0]);
            return shown != null && shown.isAdded() ? shown : null;
        });
        // Unlike the first test's survey, this one sits in the dashboard's content layout.
        assertEquals(R.id.layDashboardContent, ((View) dialog.requireView().getParent()).getId());
        // Tapped, the survey's package comes from that server with the user's token, and its first page shows.
        tap(dialog.contentWrapper.inviteView);
        assertEquals("q1", waitFor(() -> questions(dialog.contentWrapper)).get(0).getQuestion().getId());
    }

    @Test
    public void twoSchedulerPassesInARowUploadAPendingRespondentOnce() throws Exception {
        String uk = BrabeliaServer.INSTANCE.getUK().getServerId();
        // The package is downloaded without a sign-in, which the later frame start needs.
        assertTrue(SurveySDK.INSTANCE.downloadSurvey(uk, "S1").getSuccess());
        // A started respondent marked for upload, as a finished survey leaves it.
        SurveyFrame frame = new SurveyFrame();
        frame.load(new SurveyFrameConfig(uk, "S1"));
        assertTrue(frame.start().getSuccess());
        String guid = frame.getEngineContext$mobilesdk_release().routingState.respondent.guid;
        // Marks the respondent as pending, the state the scheduler's passes look for.
        DbContext.instance.getRespondent().setUpdatePending(uk, "S1", guid);

        // As the scheduler's pass at the SDK's start and the one at the app's foreground run, back
        // to back: in one transaction of the survey's database, so the first pass's upload marks
        // its respondent in progress only after the second pass has listed the pending ones.
        ((RoomRespondentStore) DbContext.instance.getRespondent()).withSurveyDatabase(uk, "S1", database -> {
            AppLifecycleScheduler.instance.run();
            AppLifecycleScheduler.instance.run();
            return null;
        });
        Supplier<Long> uploads = () -> {
            try {
                return respondents().asList().stream().filter(r -> r.toString().contains(guid)).count();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        // Returns once the first upload arrives; the sleep and assertion below then check that no
        // second upload follows.
        waitFor(() -> uploads.get() > 0);
        // A second upload, launched with the first, would have been received by now.
        Thread.sleep(1000);
        assertEquals(1L, (long) uploads.get());
    }

    @Test
    public void theNextStartDeletesOldPackagesQuitRespondentsDeletedSurveysAndTemporaryFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uk = BrabeliaServer.INSTANCE.getUK().getServerId();
        // The SDK's files sit under mobilesurveysdk in the app's files folder, one folder per
        // server id and survey.
        File root = new File(app.getFilesDir(), "mobilesurveysdk");
        File survey = new File(root, uk + "/S1");
        assertTrue(SurveySDK.INSTANCE.downloadSurvey(uk, "S1").getSuccess());
        // An older version's package and a download's temporary file, left from an earlier run.
        assertTrue(new File(survey, "packages/1").mkdirs());
        // createNewFile needs the temp folder to exist already, and the assertion also requires
        // the file to be new.
        assertTrue(new File(root, "temp/download").createNewFile());
        // A survey started and quit without sending: its respondent is deleted, its answers' folder stays.
        SurveyFrame frame = new SurveyFrame();
        frame.load(new SurveyFrameConfig(uk, "S1"));
        assertTrue(frame.start().getSuccess());
        // Quitting with false leaves the respondent's answers folder, which the next line counts
        // as one entry.
        frame.quit(false);
        assertEquals(1, new File(survey, "responses").list().length);

        // The next start, as MainApplication configures the SDK.
        new BrabeliaSDK.Setup(app).configure();
        // Only the downloaded version's package folder, "2", remains, so the folder made for
        // version 1 was removed.
        assertArrayEquals(new String[]{"2"}, new File(survey, "packages").list());
        assertEquals(0, new File(survey, "responses").list().length);
        assertEquals(0, new File(root, "temp").list().length);

        // A deleted survey: its folder goes at the next start.
        SurveySDK.INSTANCE.deleteSurvey(uk, "S1");
        // A second configure after deleteSurvey removes the survey's whole folder.
        new BrabeliaSDK.Setup(app).configure();
        assertFalse(survey.exists());
    }
}
