/*
 * Runs a three-question survey package, written to disk at the start of each test, and steps
 * through it with SurveyFrame. It checks pages, validation errors, the condition jump and what is
 * stored at the end. installSurvey sets up the SDK with its root in a temporary folder, configures
 * a local server, writes the package files for survey S1 version 1, and records the survey in the
 * database from the package's configs. start wires a listener that appends every lifecycle call to
 * events in order, so the tests check progress by position in that list.
 */
package survey.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.SurveyStatus;
import com.brabelia.mobilesdk.ui.SurveyFrame;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener;
import com.brabelia.mobilesdk.ui.SurveyPage;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;
import com.brabelia.mobilesdk.ui.questions.NumericQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;

import app.db.DbContext;
import app.services.ServiceHub;
import app.services.SurveyPackageService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A small survey package, in the files the engine reads (states.json, configs.json, questions/,
 * texts/, GeneratorCode.js), run through SurveyFrame as the SDK's survey dialog runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyEngineRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set in installSurvey from the server configured there; every package path, frame config and
     * database lookup uses it.
     */
    private String serverId;
    /**
     * Shared by every frame a test starts, so a second start appends after the first frame's
     * events.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Filled by onSurveyFinished; the second test reads the respondent's rowguid from it.
     */
    private final Map<String, String> finishedValues = new HashMap<>();

    // State -1 starts and jumps to page 1. Its return state 2 checks q1 (required, range): an error
    // goes back to page 1 (the section jumps don't move while a check failed); otherwise the
    // condition runcode_1__ (q1 is 10) takes the section's third state, the end, past page 2.
    // Page 2 returns to state 5, whose section jump goes on to the end, or back to page 1.
    private static final String STATES = "{\"sec\":[{\"id\":0,\"name\":\"main\",\"fwdExitId\":4,\"bckExitId\":1,\"s\":[1,3,4]}],\"s\":{"
            + "\"-1\":{\"ac\":[{\"t\":8},{\"t\":2,\"id\":1}]},"
            + "\"1\":{\"ac\":[{\"t\":6,\"p\":{\"t\":0,\"nav\":2,\"retId\":2,\"q\":[\"q1\"],\"title\":[{\"l\":9,\"t\":[{\"v\":\"Page one\",\"t\":1}]}]}}]},"
            + "\"2\":{\"ac\":[{\"t\":13,\"qid\":\"q1\"},{\"t\":19,\"qid\":\"q1\"},{\"t\":14,\"sIdx\":1},"
            + "{\"t\":15,\"fid\":1,\"trueJmpAc\":{\"t\":3,\"secId\":0,\"sIdx\":1},\"falseJmpAc\":{\"t\":3,\"secId\":0,\"sIdx\":0}}]},"
            + "\"5\":{\"ac\":[{\"t\":3,\"secId\":0,\"sIdx\":1}]},"
            + "\"3\":{\"ac\":[{\"t\":6,\"p\":{\"t\":0,\"nav\":4,\"retId\":5,\"q\":[\"q2\",\"q3\"],\"title\":[{\"l\":9,\"t\":[{\"v\":\"3\",\"t\":2}]}]}}]},"
            + "\"4\":{\"ac\":[{\"t\":1,\"s\":\"complete\"},{\"t\":6,\"p\":{\"t\":1,\"qid\":\"internal_finished\"}}]}}}";
    // runcode_1__ is the jump's condition, runcode_2__ q2's mask, runcode_3__ page 2's title.
    private static final String CODE = "function runcode_1__() { return f('q1').get() == '10'; }\n"
            + "function runcode_2__() { return Number(f('q1').get()) > 5; }\n"
            + "function runcode_3__() { return 'You gave ' + f('q1').get(); }\n";

    /**
     * Builds a numeric question's JSON from its id, the number of the code function used as its
     * mask, and its constraint list, plus a declarator of the same id whose title is the id
     * followed by "?".
     */
    private static String numeric(String id, int maskId, String constraints) {
        return "{\"id\":\"" + id + "\",\"t\":5,\"dt\":0,\"maskId\":" + maskId + ",\"lq\":[],\"const\":[" + constraints + "],"
                + "\"decl\":{\"" + id + "\":{\"tid\":1,\"t\":0,\"spec\":8,\"m\":[],\"text\":[],\"inst\":[],\"title\":[{\"l\":9,\"t\":[{\"v\":\"" + id + "?\",\"t\":1}]}]}}}";
    }

    private void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        // Creates the questions/ and texts/ folders before the files inside them are written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void installSurvey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // The SDK's root is this test's temporary folder, so each test starts with its own package
        // files.
        new BrabeliaSDK.Setup(app).rootPath(Uri.fromFile(folder.getRoot())).configure();
        serverId = BrabeliaServer.INSTANCE.configure("Local", "http://127.0.0.1:9", "", "").getServerId();
        SurveyPackageService packages = ServiceHub.instance.packages();
        // The package directory for survey S1 version 1 under the configured server; all the files
        // below are written there.
        File dir = new File(packages.pathService.getPackageVersionUri(serverId, "S1", 1).getPath());
        write(dir, "configs.json", "{\"v\":2,\"name\":\"Rules\",\"desc\":\"\",\"companyId\":1,\"defaultLangId\":9,"
                + "\"langs\":[{\"id\":9,\"code\":\"en\",\"label\":\"English\",\"nativeLabel\":\"English\"}],"
                + "\"handleUndefinedPrecodes\":\"2\",\"handleInvalidNumericData\":\"0\",\"handleOversizedTexts\":\"1\"}");
        write(dir, "states.json", STATES);
        write(dir, "GeneratorCode.js", CODE);
        // Language 9 is the package's default and only language, and this file holds the messages
        // the required and range checks show.
        write(dir, "texts/res_9.json", "[{\"key\":\"WI_OPEN_REQUIRED_11\",\"s\":\"Please answer\"},{\"key\":\"WI_RANGE_ERROR_11\",\"s\":\"Out of range\"}]");
        // q1 carries both checks; the range runs from 1 to 10 with both ends included.
        write(dir, "questions/q1.json", numeric("q1", 0, "{\"t\":0},{\"t\":1,\"min\":1,\"minInc\":true,\"max\":10,\"maxInc\":true}"));
        // q2's mask number 2 ties it to runcode_2__, so it is shown only when q1 is above 5.
        write(dir, "questions/q2.json", numeric("q2", 2, ""));
        write(dir, "questions/q3.json", numeric("q3", 0, ""));
        // The survey is recorded in the database from the configs just written, before any frame
        // loads it.
        DbContext.instance.getSurvey().createOrUpdate(serverId, "S1", 1, packages.fetchConfigs(serverId, "S1", 1), false);
    }

    private SurveyFrame start() {
        SurveyFrame frame = new SurveyFrame();
        frame.setSurveyFrameLifeCycleListener(new SurveyFrameLifecycleListener() {
            public void onSurveyPageReady(SurveyPage page) { events.add("page " + page.getTitle().get()); }
            public void onSurveyFinished(SurveyPage page, Map<String, String> values) { events.add("finished"); finishedValues.putAll(values); }
            public void onSurveyQuit(Map<String, String> values) { events.add("quit"); }
            // An engine error becomes an AssertionError, which fails the test instead of only
            // being reported to the listener.
            public void onSurveyErrored(SurveyPage page, Map<String, String> values, Exception e) { throw new AssertionError(e); }
        });
        frame.load(new SurveyFrameConfig(serverId, "S1"));
        assertTrue(frame.start().getSuccess());
        return frame;
    }

    private static List<String> ids(SurveyPage page) {
        List<String> ids = new ArrayList<>();
        for (Question question : page.getQuestions()) ids.add(question.getId());
        return ids;
    }

    private static String errors(SurveyFrame frame) {
        List<String> errors = new ArrayList<>();
        // Reads the errors of the current page's first question, which on page 1 is q1, each
        // formatted as its check type and its message.
        for (ValidationQuestionError error : ((NumericQuestion) frame.getPage().getQuestions().get(0)).getErrors()) {
            errors.add(error.getCode() + " " + error.getMessage());
        }
        return String.join(",", errors);
    }

    @Test
    public void validatorsKeepThePageUntilTheAnswerPassesAndTheConditionShowsTheMaskedQuestion() {
        SurveyFrame frame = start();
        assertEquals("page Page one", events.get(0));
        assertEquals(List.of("q1"), ids(frame.getPage()));

        // No answer: the required check fails and the error jump shows page 1 again with its message.
        assertTrue(frame.next().getSuccess());
        assertEquals("page Page one", events.get(1));
        assertEquals(CheckType.REQUIRED + " Please answer", errors(frame));

        ((NumericQuestion) frame.getPage().getQuestions().get(0)).setValue(20.0);
        frame.next();
        // 20 is above the maximum of 10, so the range check fails and page 1 is shown a third
        // time, as events[2].
        assertEquals(CheckType.RANGE + " Out of range", errors(frame));

        // 3 passes both checks; the condition is false, so page 2 follows, where q2's mask hides it.
        ((NumericQuestion) frame.getPage().getQuestions().get(0)).setValue(3.0);
        frame.next();
        // The title comes from runcode_3__, which joins "You gave " with q1's answer.
        assertEquals("page You gave 3", events.get(3));
        // q2's mask is false for an answer of 3, so only q3 is on the page.
        assertEquals(List.of("q3"), ids(frame.getPage()));
        // Back from page 2: the section jump goes the other way, to page 1 with its answer.
        assertTrue(frame.back().getSuccess());
        assertEquals("page Page one", events.get(4));
        // The answer given earlier survives going back.
        assertEquals(Integer.valueOf(3), ((NumericQuestion) frame.getPage().getQuestions().get(0)).getIntValue());

        // Above 5 the mask shows q2.
        SurveyFrame second = start();
        ((NumericQuestion) second.getPage().getQuestions().get(0)).setValue(7.0);
        second.next();
        // 7 > 5 makes the mask true, so both questions show; the condition stays false because 7
        // is not 10.
        assertEquals(List.of("q2", "q3"), ids(second.getPage()));
    }

    @Test
    public void theConditionJumpsPastPageTwoToTheEnd() throws Exception {
        SurveyFrame frame = start();
        ((NumericQuestion) frame.getPage().getQuestions().get(0)).setValue(10.0);
        frame.next();
        // There are only two events: page 2 is never shown, and reaching the end fires
        // onSurveyFinished.
        assertEquals(List.of("page Page one", "finished"), events);
        // The finished respondent keeps the STATUS action's value.
        SurveyRespondent respondent = DbContext.instance.getRespondent().getRespondent(serverId, "S1", finishedValues.get("rowguid"));
        assertEquals(SurveyStatus.COMPLETE, respondent.getStatus());
        // The answer is stored under its declarator and table, the engine's own values as controls.
        assertEquals("10", DbContext.instance.getResponse().getResponse(serverId, "S1", respondent.getGuid()).get("q1_1"));
        // The status control holds "complete", the value set by the final state's status action.
        assertEquals("complete", DbContext.instance.getResponse().getResponseControl(serverId, "S1", respondent.getGuid()).get("status"));
    }
}
