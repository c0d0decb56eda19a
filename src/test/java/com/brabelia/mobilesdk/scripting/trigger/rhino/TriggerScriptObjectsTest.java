/*
 * Stores a trigger program, its scenario script, its counters and a program variable, restarts the
 * SDK so the scenario is loaded, then sends events and checks what the script passed to
 * onAppFeedback. The script uses the sdk object to keep a visits count and to read counters,
 * device and SDK info and a stored string. It also reads the event attributes and any beacon info.
 * configure must run before the DbContext and BrabeliaServer calls, and again after the data is
 * stored; the callback must be set before notifyEvent.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Build;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;

import app.db.DbContext;
import app.trigger.BeaconInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A stored trigger program's scenario script, restarted by configure and run through the Rhino executor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TriggerScriptObjectsTest {
    /**
     * Each test gets its own root folder, so stored data does not carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * On each event the script adds 1 to visits. It then reports the type, the site attribute,
     * visits read back as a number, the four counters joined with '/', the device and app fields,
     * the name variable, and the beacon fields or 'none' when there is no beacon.
     */
    private static final String SCRIPT = "function onEvent(type, attributes, data) {"
            + " sdk.set('visits', sdk.getInt('visits', 0) + 1); var c = sdk.getCounters('S1'); var b = data.get('beaconInfo');"
            + " var d = sdk.getDeviceInfo(); var i = sdk.getSDKInfo();"
            + " sdk.appFeedback({type: type, site: '' + attributes.get('site'), visits: '' + sdk.getNumber('visits', 0),"
            + " counts: c.completesCurrentHour + '/' + c.completesCurrentDay + '/' + c.completesCurrentWeek + '/' + c.completesTotal,"
            + " device: d.platform + ' ' + d.os + ' ' + d.model, app: i.hostAppVersion, named: sdk.getString('name', 'none'),"
            + " beacon: b ? b.uuid + ' ' + b.major + '.' + b.minor : 'none'}); }";

    private void configure() {
        // The SDK root path is set to the temporary folder, and every call starts the SDK again on
        // that folder.
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).rootPath(Uri.fromFile(folder.getRoot())).configure();
    }

    @Test
    public void anEventRunsTheScenarioWithItsProgramVariablesCountersAndDeviceObjects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The script reads this package version name as hostAppVersion.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        configure();
        String serverId = BrabeliaServer.INSTANCE.configure("Local", "http://127.0.0.1:9", "", "").getServerId();
        DbContext db = DbContext.instance;
        // Program P is stored as started, with version 3, and scenario 7 of P holds the script.
        db.getProgram().createOrUpdate(serverId, "P", true, 3);
        db.getScenario().createOrUpdate(serverId, "P", 7, SCRIPT);
        // Hour, day, week and total counts, in the order the counters download stores them.
        db.getScenario().createOrUpdateCounter(serverId, 7, "S1", 1, 2, 3, 9);
        TriggerSDK.INSTANCE.setProgramVariable(serverId, "P", "name", "Ann");
        // The next start of the SDK loads the stored program's scenario again.
        configure();
        List<Map<String, String>> feedback = new ArrayList<>();
        TriggerSDK.INSTANCE.setCallback(serverId, "P", new ProgramCallback() {
            public void onScenarioLoad(TriggerInfo info, Exception e) { }
            // A script error fails the test, so the test cannot pass just because no feedback
            // arrived.
            public void onScenarioError(TriggerInfo info, Exception e) { throw new AssertionError(e); }
            public void onSurveyStart(SurveyFrameConfig config) { }
            public void onWebSurveyStart(SurveyWebViewFragment fragment) { }
            public void onAppFeedback(TriggerInfo info, Map<String, String> data) { feedback.add(data); }
            public void onSurveyDownloadCompleted(TriggerInfo info, String surveyId, Exception e) { }
        });

        TriggerSDK.INSTANCE.notifyEvent(serverId, "P", "visit", Collections.singletonMap("site", "s.example"));
        // The first run stores visits as 1; the second reads 1 and stores 2, which is why only the
        // second feedback is checked.
        TriggerSDK.INSTANCE.notifyEvent(serverId, "P", "visit", Collections.singletonMap("site", "s.example"));

        assertEquals(2, feedback.size());
        Map<String, String> last = feedback.get(1);
        assertEquals("visit", last.get("type"));
        assertEquals("s.example", last.get("site"));
        // The script's whole number is stored without a fraction, and read back by the next run.
        assertEquals("2", last.get("visits"));
        assertEquals("2", TriggerSDK.INSTANCE.getProgramVariable(serverId, "P", "visits"));
        assertEquals("Ann", last.get("named"));
        assertEquals("1/2/3/9", last.get("counts"));
        // The device object gives the platform as Android, followed by the OS release and the
        // model.
        assertEquals("Android " + Build.VERSION.RELEASE + " " + Build.MODEL, last.get("device"));
        assertEquals("1.0", last.get("app"));

        // A beacon's zone entered: the scenario reads the beacon's uuid, major and minor.
        TriggerSDK.INSTANCE.notifyBeaconEnter(new Gson().fromJson("{uuid: 'f7826da6', major: 4, minor: 17}", BeaconInfo.class), Collections.emptyMap());
        assertEquals("__onBeaconEnter", feedback.get(2).get("type"));
        assertEquals("f7826da6 4.17", feedback.get(2).get("beacon"));
    }
}
