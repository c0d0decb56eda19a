/*
 * Drives DashboardWebViewFragment inside a bare Robolectric FragmentActivity and checks what it
 * does when it starts. Both tests call signedIn, which opens the test Realms, sets the server
 * address and registers signed-in auth, token and push-store services in the process-wide
 * ServiceRegistry. That registry is never cleared here, so each test registers everything it needs
 * before it builds the fragment. The first test queues a case push before the fragment exists and
 * then reads the URL and headers that the shadow WebView last loaded. The second test steps the
 * host activity through stop and resume and then looks in the fragment's child fragment manager.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.banner.BannerService;
import app.dashboard.OnboardingDialogFragment;
import app.data.TestRealms;
import app.auth2.AuthService;
import app.auth2.PushNotificationHandler;
import app.auth2.TokenService;
import app.platform.DeviceInfo;
import app.platform.DevicePrefs;
import app.push.PushMessageStore;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.R;

import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;
import com.fenlanor.platform.core.services.UiService;

import java.time.Duration;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardWebViewFragmentTest {
    /** A signed-in user on the server, the push handler holding what came in. */
    private static void signedIn(PushNotificationHandler push) {
        Application app = RuntimeEnvironment.getApplication();
        TestRealms.open(app);
        DevicePrefs.serverUrl.setValue("https://eu.example.com");
        AuthService auth = new AuthService();
        // The token type and access token given here come back in the first test as the
        // Authorization header "Bearer token".
        auth.saveAuthToken(new AuthTokenResBody("token", 3600, "Bearer", "refresh"));
        ServiceRegistry.INSTANCE.register(AuthService.class, auth);
        ServiceRegistry.INSTANCE.register(TokenService.class, new TokenService());
        // The handler passed in is registered as the PushMessageStore, so the fragment reads the
        // same instance that the test filled.
        ServiceRegistry.INSTANCE.register(PushMessageStore.class, push);
    }

    @Test
    public void anAmCasePushOpensTheWebLoginOfItsDashboardAndCaseWithTheUsersToken() {
        PushNotificationHandler push = new PushNotificationHandler();
        signedIn(push);
        Bundle amCase = new Bundle();
        amCase.putString("dashboardId", "42");
        amCase.putString("dashboardPage", "s1");
        amCase.putString("caseId", "7");
        // The push arrives before the fragment is added, so the fragment must find it already
        // stored when it starts.
        push.onPushReceived("actionmanagement.case", amCase);

        // setup() takes the activity through create, start and resume, and commitNow adds the
        // fragment synchronously on top of it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DashboardWebViewFragment fragment = new DashboardWebViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs the work the fragment posted while starting, so the WebView
        // load has happened before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWebView webView = shadowOf(fragment.binding.webView);
        // The dashboard id and page are joined as 42/s1, and the case pair is URL-encoded, so
        // caseId=7 becomes caseId%3D7.
        assertEquals("https://eu.example.com/mobilestudio/api/auth/loginweb?dashboardPath=42/s1&params=caseId%3D7",
                webView.getLastLoadedUrl());
        assertEquals("Bearer token", webView.getLastAdditionalHttpHeaders().get("Authorization"));
        // Taken once used, so home's next resume does not open the case again.
        assertFalse(push.hasEntries("actionmanagement.case"));
    }

    /** The onboarding dialog due 15 s after a resume waits, while the screen is stopped, for the next resume. */
    @Test
    public void theOnboardingDialogDueWhileTheScreenIsStoppedComesAfterTheNextResume() {
        signedIn(new PushNotificationHandler());
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        ServiceRegistry.INSTANCE.register(BannerService.class, new BannerService());
        // This onboarding preference is set to false before the fragment is built; the test
        // expects the dialog under this setting.
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(false);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup creates it, so its views are inflated with
        // the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        DashboardWebViewFragment fragment = new DashboardWebViewFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Stopped, its state saved, before the 15 s are up: showing then would throw.
        controller.pause().stop();
        // The clock advances the whole 15 s while the activity is stopped, so the first deadline
        // passes with no screen to show the dialog on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        controller.start().resume();
        // Another 15 s after the resume lets the delay, counted again from that resume, run out;
        // the dialog is then found in the child fragment manager with its class name as tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag(OnboardingDialogFragment.class.getName()) instanceof OnboardingDialogFragment);
    }
}
