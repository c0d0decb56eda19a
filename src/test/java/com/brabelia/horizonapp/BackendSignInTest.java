/*
 * Runs a full sign-in against a local backend process. It picks Custom on the server screen, types
 * a URL, connects, and hands the login screen the redirect that TestBackend's browser login
 * produces, then waits for home. WorkManager is replaced by an instance with a real single-thread
 * executor so the login's setup work actually runs. The previous instance and server URL are saved
 * in @Before and put back in @After. waitFor polls between the main looper and the workers, since
 * screens change on one and the setup work runs on the other.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.platform.ConnectionChangeInfo;
import app.platform.DevicePrefs;
import app.realm.config.RealmConfigRegistry;

import com.fenlanor.platform.ui.button.LoadingButton;
import com.fenlanor.platform.ui.inputs.TextFieldView;
import com.google.gson.JsonParser;

import dashboard.HomeFragment;
import dashboard.LoginFragment;
import dashboard.ServerSelectFragment;

import java.nio.file.Files;
import java.util.concurrent.Executors;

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
 * Signs in through the server screen, on a custom server typed in, against the backend's stand-in
 * (stubs/backend, started by its start.sh), through the app's own providers, URLs, headers and JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendSignInTest {
    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
        RealmConfigRegistry.realmConfigs.clear();
    }

    private WorkManagerImpl before;
    private String serverBefore;
    private ActivityController<MainActivity> controller;

    @Before
    public void workManager() {
        before = WorkManagerImpl.getInstance();
        serverBefore = ServiceRegistry.INSTANCE.getSettingsService().getServerUrl();
        // A real executor runs workers on their own thread, and waitFor's sleeps give that thread
        // time to finish.
        Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @After
    public void logout() throws Exception {
        // The activity is closed first, then pending backend work is finished, then the session is
        // cleared. Only after that are the saved server URL and WorkManager put back.
        if (controller != null) controller.pause().stop().destroy();
        TestBackend.finishWork();
        ServiceRegistry.INSTANCE.authService().logout();
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl(serverBefore);
        WorkManagerImpl.setDelegate(before);
    }

    /** Lets the main thread and the workers run until the activity shows a screen of the given class. */
    private Fragment waitFor(Class<?> screen) throws InterruptedException {
        Fragment shown = null;
        // Up to 100 rounds of 100 ms, about ten seconds. On timeout it returns whatever is shown,
        // which may be of another class, so the callers' casts and asserts fail.
        for (int i = 0; i < 100 && !screen.isInstance(shown); i++) {
            // Idling each round runs the fragment transactions and callbacks the workers posted to
            // the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        }
        return shown;
    }

    @Test
    public void connectToACustomServerTypedInSignsInWithTheStandInsUserAndOpensHome() throws Exception {
        // The network is marked as up before the activity starts and reads it.
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = waitFor(ServerSelectFragment.class).requireView();
        // Opening the server dropdown adds a child fragment whose view holds the Custom option
        // tapped next.
        LoginSetupTest.tap(screen.findViewById(R.id.drpServerSelect));
        shadowOf(Looper.getMainLooper()).idle();
        LoginSetupTest.tap(waitFor(ServerSelectFragment.class).getChildFragmentManager().getFragments().get(0).requireView(), "Custom");
        shadowOf(Looper.getMainLooper()).idle();
        ((TextFieldView) screen.findViewById(R.id.txtCustomUrl)).textField.setText("https://localhost");
        LoadingButton connect = screen.findViewById(R.id.btnConnect);
        // onClick is called directly with the button itself as the clicked view.
        connect.onClick(connect);
        LoginFragment login = (LoginFragment) waitFor(LoginFragment.class);
        // The typed server is in device prefs once the login screen has appeared.
        assertEquals("https://localhost", DevicePrefs.serverUrl.getValue());

        // The browser's part: the login page's form, posted with the user and password, redirects
        // with a one-time code, which the web view hands to the login screen.
        assertTrue(login.shouldOverrideUrl(TestBackend.browserLogin(login.loginUrl)));

        // Home appears only after the setup work has stored the session, which the asserts below
        // read back.
        assertTrue(waitFor(HomeFragment.class) instanceof HomeFragment);
        // The setup's secret is the one that the stand-in made for this user and keeps in its state folder.
        assertEquals(JsonParser.parseString(Files.readString(TestBackend.state("secure-tokens.json").toPath())).getAsJsonObject().get("ana").getAsString(),
                ServiceRegistry.INSTANCE.getSessionService().getStore().readSecret());
        // The signed-in user name must be the one the backend keeps for this user.
        assertEquals("ana", ServiceRegistry.INSTANCE.authService().getUserInfo().getUserName());
        // The stored auth info carries the token type Bearer.
        assertEquals("Bearer", ServiceRegistry.INSTANCE.authService().getAuthInfo().getTokenType());
    }
}
