package app.dashboard4;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import app.auth2.AuthService;
import app.data.DeviceConfigV3;
import app.platform.AppFolders;
import app.platform.DevicePrefs;
import app.realm.config.RealmConfigRegistry;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.MainActivity;
import com.brabelia.horizonapp.data.configs.AppCoreConfigItem;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.realm.Realm;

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
        Realm.init(app);
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
        AppFolders folders = new AppFolders(app, "horizonsapp");
        RealmConfigRegistry.registerSpec(new DeviceConfigV3(folders));
        RealmConfigRegistry.registerSpec(new AppCoreConfigItem(folders));
        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[64], Base64.NO_WRAP), false);
        ServiceRegistry.INSTANCE.register(AuthService.class, new AuthService());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

        new DeepLinkHandler(activity).onSuccess(
                new PendingDynamicLinkData(Uri.parse("https://eu.example.com/share/42/Overview")));

        DevicePrefs prefs = DevicePrefs.instance;
        assertEquals("https://eu.example.com", AndroidHelpers.getDeepLinkShareHost(prefs).get());
        assertEquals(42L, (long) AndroidHelpers.getDeepLinkShareDashboard(prefs).get());
        assertEquals("Overview", AndroidHelpers.getDeepLinkSharePage(prefs).get());
    }
}
