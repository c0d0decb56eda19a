/*
 * Checks that LogoutCoroutine clears the persisted access token, user info and SSO dialog flag.
 * The test seeds these through AuthService and SsoSession and registers those instances. It
 * confirms through fresh instances that the values are stored rather than only held in memory. It
 * then runs the logout to completion and reads everything back through fresh instances again.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.data.TestRealms;
import app.dashboard.tasks.LogoutCoroutine;

import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;
import com.brabelia.horizonapp.generated.sync.ConfigUserModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutTest {
    @Test
    public void logoutForgetsTheUserTheTokensAndTheSsoSessionInTheStores() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test Realm stores are opened before any service reads or writes.
        TestRealms.open(app);

        AuthService auth = new AuthService();
        auth.saveAuthToken(new AuthTokenResBody("token", 3600, "Bearer", "refresh"));
        auth.saveUserInfo(new ConfigUserModel(7L, "ann", "Ann", "Lee", "a@b.c", 1, "Co", 2L, 1, true, "sso.example"));
        SsoSession sso = new SsoSession();
        sso.ssoInfo.setShowDialog(true);
        sso.saveSsoInfo("sso.example", "portal");
        ServiceRegistry.INSTANCE.register(AuthService.class, auth);
        ServiceRegistry.INSTANCE.register(SsoSession.class, sso);
        // A new AuthService reads from the store, so this proves the save above was persisted.
        assertEquals("token", new AuthService().getAuthInfo().getAccessToken());
        assertTrue(new SsoSession().ssoInfo.getShowDialog());

        // runBlocking on an empty context runs the logout on the test thread and returns only when
        // it finishes, so the assertions below see its writes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new LogoutCoroutine().run(c));

        AuthService stored = new AuthService();
        // After logout the access token is the empty string and the user id is 0, not null.
        assertEquals("", stored.getAuthInfo().getAccessToken());
        assertEquals(0L, stored.getUserInfo().getUserId());
        assertFalse(new SsoSession().ssoInfo.getShowDialog());
    }
}
