package com.brabelia.mobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;
import com.sun.net.httpserver.HttpServer;

import app.db.DbContext;
import app.lifecycle.RespondentTaskRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The SDK's downloads from a server on this machine, after the host's configure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkDownloadsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer http;
    /** Request path -> response body; each request is logged as "METHOD path Authorization". */
    private final Map<String, byte[]> bodies = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> uploads = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = bodies.get(path);
            if (path.contains("/respondents/")) uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=pkg_S1_v2.zip");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        http.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        new BrabeliaSDK.Setup(app).rootPath(Uri.fromFile(folder.getRoot())).configure();
        // The token provider is process-wide: a MainApplication started earlier in this process (a
        // test of the app's start) leaves SdkContext there, which hands the app's login token to every server.
        BrabeliaSDK.INSTANCE.setAccessTokenProvider(null);
    }

    @After
    public void stop() {
        http.stop(0);
    }

    private Server server(String clientId, String secret) {
        return BrabeliaServer.INSTANCE.configure("Local", "http://127.0.0.1:" + http.getAddress().getPort(), clientId, secret);
    }

    @Test
    public void aDownloadedProgramStartsItsScenarioWhichStartsASurveyAndHearsEvents() throws Exception {
        bodies.put("/mobilesurveysdk/api/programs/P?publishedVersion=0", ("{\"changed\":true,\"publishedVersion\":3,\"scenarios\":[{\"id\":7,\"script\":"
                + "\"function onStart() { sdk.startSurvey('S1', {from: 'trigger'}); }"
                + " function onEvent(type, attributes) { sdk.appFeedback({type: type, site: '' + attributes.get('site')}); }\"}]}").getBytes(StandardCharsets.UTF_8));
        Server server = server("", "");
        List<SurveyFrameConfig> started = new ArrayList<>();
        List<Map<String, String>> feedback = new ArrayList<>();
        TriggerSDK.INSTANCE.setCallback(server.getServerId(), "P", new ProgramCallback() {
            public void onScenarioLoad(TriggerInfo info, Exception e) { }
            public void onScenarioError(TriggerInfo info, Exception e) { throw new AssertionError(e); }
            public void onSurveyStart(SurveyFrameConfig config) { started.add(config); }
            public void onWebSurveyStart(SurveyWebViewFragment fragment) { }
            public void onAppFeedback(TriggerInfo info, Map<String, String> data) { feedback.add(data); }
            public void onSurveyDownloadCompleted(TriggerInfo info, String surveyId, Exception e) { }
        });

        assertTrue(TriggerSDK.INSTANCE.download(server.getServerId(), "P").getSuccess());

        assertEquals(1, started.size());
        assertEquals("S1", started.get(0).getSurveyId());
        assertEquals(Long.valueOf(7), started.get(0).getScenarioId());
        assertEquals("trigger", started.get(0).getCustomData().get("from"));
        // The host's start sends the app-foreground event to the running scenario.
        TriggerSDK.INSTANCE.notifyAppForeground(Collections.singletonMap("site", "s.example"));
        assertEquals("__onAppForeground", feedback.get(0).get("type"));
        assertEquals("s.example", feedback.get(0).get("site"));
    }

    @Test
    public void aSurveyPackageIsDownloadedWithTheClientTokenAndItsRespondentUploaded() throws Exception {
        bodies.put("/mobilesurveysdk/api/auth/code", "{\"accessToken\":\"t1\",\"expiresIn\":3600,\"tokenType\":\"Bearer\"}".getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("configs.json"));
            out.write("{\"name\":\"Feedback\",\"companyId\":5}".getBytes(StandardCharsets.UTF_8));
        }
        bodies.put("/mobilesurveysdk/api/packages/S1?clientVersion=-1", zip.toByteArray());
        Server server = server("c", "s");

        assertTrue(SurveySDK.INSTANCE.downloadSurvey(server.getServerId(), "S1").getSuccess());

        assertEquals("GET /mobilesurveysdk/api/packages/S1?clientVersion=-1 Bearer t1", requests.get(1));
        assertEquals(2, SurveySDK.INSTANCE.getSurvey(server.getServerId(), "S1").getPackageVersion());
        assertEquals("Feedback", SurveySDK.INSTANCE.getSurvey(server.getServerId(), "S1").getName());

        // A finished respondent of the survey is uploaded by the scheduler's task with its answers.
        bodies.put("/mobilesurveysdk/api/respondents/S1", "{}".getBytes(StandardCharsets.UTF_8));
        DbContext db = DbContext.instance;
        db.getRespondent().createOrUpdate(server.getServerId(), "S1", "g1", "sid1");
        db.getResponse().updateResponse(server.getServerId(), "S1", "g1", Collections.singletonMap("q1", "5"), Collections.emptyMap());
        db.getRespondent().setUpdatePending(server.getServerId(), "S1", "g1");
        new RespondentTaskRunner().onRun();
        // Once uploaded, the respondent is marked done and deleted.
        for (int i = 0; i < 100 && db.getRespondent().getRespondent(server.getServerId(), "S1", "g1") != null; i++) {
            Thread.sleep(50);
        }
        assertEquals(null, db.getRespondent().getRespondent(server.getServerId(), "S1", "g1"));
        assertTrue(uploads.get(0).contains("\"q1\":\"5\""));
    }
}
