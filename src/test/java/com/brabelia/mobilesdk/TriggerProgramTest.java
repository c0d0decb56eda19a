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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TriggerProgramTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDownloadedProgramStartsItsScenarioWhichStartsASurvey() throws Exception {
        List<String> paths = new ArrayList<>();
        byte[] program = ("{\"changed\":true,\"publishedVersion\":3,\"scenarios\":[{\"id\":7,\"script\":"
                + "\"function onStart() { sdk.startSurvey('S1', {from: 'trigger'}); }\"}]}").getBytes(StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, program.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(program);
            }
        });
        http.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
            new BrabeliaSDK.Setup(app).rootPath(Uri.fromFile(folder.getRoot())).configure();
            Server server = BrabeliaServer.INSTANCE.configure("Local", "http://127.0.0.1:" + http.getAddress().getPort(), "", "");
            List<SurveyFrameConfig> started = new ArrayList<>();
            TriggerSDK.INSTANCE.setCallback(server.getServerId(), "P", new ProgramCallback() {
                public void onScenarioLoad(TriggerInfo info, Exception e) { }
                public void onScenarioError(TriggerInfo info, Exception e) { throw new AssertionError(e); }
                public void onSurveyStart(SurveyFrameConfig config) { started.add(config); }
                public void onWebSurveyStart(SurveyWebViewFragment fragment) { }
                public void onAppFeedback(TriggerInfo info, Map<String, String> data) { }
                public void onSurveyDownloadCompleted(TriggerInfo info, String surveyId, Exception e) { }
            });

            assertTrue(TriggerSDK.INSTANCE.download(server.getServerId(), "P").getSuccess());

            assertEquals("/mobilesurveysdk/api/programs/P?publishedVersion=0", paths.get(0));
            assertEquals(1, started.size());
            assertEquals("S1", started.get(0).getSurveyId());
            assertEquals(Long.valueOf(7), started.get(0).getScenarioId());
            assertEquals("trigger", started.get(0).getCustomData().get("from"));
        } finally {
            http.stop(0);
        }
    }
}
