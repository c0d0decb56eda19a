package com.brabelia.mobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.db.DbContext;
import app.services.ServiceHub;
import app.trigger.TriggerContext;
import survey.engine.SurveyRunner;
import sync.module.SyncEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrabeliaSdkTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void configureStartsTheModulesAndTheEngineRunsSurveyScriptsThroughRhino() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host app's build gives it a version name; the SDK reports it.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        new BrabeliaSDK.Setup(app).rootPath(Uri.fromFile(folder.getRoot())).configure();
        assertNotNull(ServiceHub.instance);
        assertNotNull(DbContext.instance);
        assertNotNull(SyncEngine.instance);
        assertNotNull(TriggerContext.instance);

        SurveyRunner runner = new SurveyRunner();
        // startSurvey's order: the script state is initialized, then the survey's code loaded.
        runner.engineContext.scriptState.initialize(runner.engineContext);
        runner.engineContext.scriptState.scriptExecutor()
                .load(runner.engineContext, "function runcode_5__() { return 'page ' + (2 + 1); }");
        assertEquals("page 3", runner.engineContext.scriptState.runCodeResult(5));
    }
}
