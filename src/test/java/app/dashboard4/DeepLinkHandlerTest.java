package app.dashboard4;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import app.data.TestRealms;
import app.auth2.AuthService;
import app.platform.DevicePrefs;
import app.ui2.FragmentTreeCleaner;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.MainActivity;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkHandlerTest {
    @Test
    public void aSharedDashboardLinkIsKeptAsThePendingPageUntilTheUserSignsIn() {
        Application app = RuntimeEnvironment.getApplication();
        TestRealms.open(app);
        ServiceRegistry.INSTANCE.register(AuthService.class, new AuthService());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // This activity is not created, so it sets no screen switcher: drop one that an earlier test's (closed) activity left.
        FragmentTreeCleaner.switcher = null;

        new DeepLinkHandler(activity).onSuccess(
                new PendingDynamicLinkData(Uri.parse("https://eu.example.com/share/42/Overview")));

        DevicePrefs prefs = DevicePrefs.instance;
        assertEquals("https://eu.example.com", AndroidHelpers.getDeepLinkShareHost(prefs).get());
        assertEquals(42L, (long) AndroidHelpers.getDeepLinkShareDashboard(prefs).get());
        assertEquals("Overview", AndroidHelpers.getDeepLinkSharePage(prefs).get());
    }
}
