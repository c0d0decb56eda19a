package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.data.TestRealms;
import app.auth2.AuthService;
import app.auth2.PushNotificationHandler;
import app.auth2.TokenService;
import app.platform.DevicePrefs;
import app.push.PushMessageStore;

import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;

import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardWebViewFragmentTest {
    @Test
    public void anAmCasePushOpensTheWebLoginOfItsDashboardAndCaseWithTheUsersToken() {
        Application app = RuntimeEnvironment.getApplication();
        TestRealms.open(app);
        DevicePrefs.serverUrl.setValue("https://eu.example.com");
        AuthService auth = new AuthService();
        auth.saveAuthToken(new AuthTokenResBody("token", 3600, "Bearer", "refresh"));
        ServiceRegistry.INSTANCE.register(AuthService.class, auth);
        ServiceRegistry.INSTANCE.register(TokenService.class, new TokenService());
        PushNotificationHandler push = new PushNotificationHandler();
        Bundle amCase = new Bundle();
        amCase.putString("dashboardId", "42");
        amCase.putString("dashboardPage", "s1");
        amCase.putString("caseId", "7");
        push.onPushReceived("actionmanagement.case", amCase);
        ServiceRegistry.INSTANCE.register(PushMessageStore.class, push);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DashboardWebViewFragment fragment = new DashboardWebViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWebView webView = shadowOf(fragment.binding.webView);
        assertEquals("https://eu.example.com/mobilestudio/api/auth/loginweb?dashboardPath=42/s1&params=caseId%3D7",
                webView.getLastLoadedUrl());
        assertEquals("Bearer token", webView.getLastAdditionalHttpHeaders().get("Authorization"));
        // Taken once used, so home's next resume does not open the case again.
        assertFalse(push.hasEntries("actionmanagement.case"));
    }
}
