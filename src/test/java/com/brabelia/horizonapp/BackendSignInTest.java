package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.platform.ConnectionChangeInfo;
import app.platform.DevicePrefs;
import app.realm.config.RealmConfigRegistry;

import com.fenlanor.platform.ui.button.LoadingButton;
import com.google.gson.JsonParser;

import dashboard.LoginFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Signs in through the server screen against the backend's stand-in (stubs/backend, started by its
 * start.sh), through the app's own providers, URLs, headers and JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendSignInTest {
    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
        RealmConfigRegistry.realmConfigs.clear();
    }

    private WorkManagerImpl before;
    private ActivityController<MainActivity> controller;

    @Before
    public void workManager() {
        before = WorkManagerImpl.getInstance();
        Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @After
    public void logout() {
        if (controller != null) controller.pause().stop().destroy();
        ServiceRegistry.INSTANCE.authService().logout();
        WorkManagerImpl.setDelegate(before);
    }

    private static String text(HttpURLConnection connection) throws Exception {
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void connectToTheEuropeanRegionSignsInWithTheStandInsUserAndKeepsItsSession() throws Exception {
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        LoadingButton connect = controller.get().findViewById(R.id.btnConnect);
        connect.onClick(connect);
        Fragment shown = null;
        for (int i = 0; i < 100 && !(shown instanceof LoginFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        }
        LoginFragment login = (LoginFragment) shown;
        assertEquals("https://" + com.fenlanor.platform.generated.core.HorizonsServers.EURO, DevicePrefs.serverUrl.getValue());

        // The browser's part: the login page's form, posted with the user and password, redirects
        // with a one-time code, which the web view hands to the login screen.
        URL page = new URL(login.loginUrl);
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"state\" value=\"([^\"]+)\"").matcher(text((HttpURLConnection) page.openConnection()));
        assertTrue(form.find());
        HttpURLConnection post = (HttpURLConnection) new URL(page, form.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("state=" + form.group(2) + "&username=ana&password=horizon").getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        assertTrue(login.shouldOverrideUrl(post.getHeaderField("Location")));

        for (int i = 0; i < 100 && !ServiceRegistry.INSTANCE.authService().getUserInfo().getUserName().equals("ana"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The setup's secret is the one that the stand-in made for this user and keeps in its state folder.
        File kept = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "secure-tokens.json");
        assertEquals(JsonParser.parseString(Files.readString(kept.toPath())).getAsJsonObject().get("ana").getAsString(),
                ServiceRegistry.INSTANCE.getSessionService().getStore().readSecret());
        assertEquals("ana", ServiceRegistry.INSTANCE.authService().getUserInfo().getUserName());
        assertEquals("Bearer", ServiceRegistry.INSTANCE.authService().getAuthInfo().getTokenType());
    }
}
