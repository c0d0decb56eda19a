package app.reauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.core.services.UiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.auth2.SsoSession;
import app.banner.BannerService;
import app.model.KeyValueRecord;
import app.platform.DeviceInfo;
import app.platform.ServerSelector;
import app.realm.config.RealmConfigRegistry;
import io.realm.Realm;
import io.realm.annotations.RealmModule;
import kotlin.Unit;
import messaging.MessageEvent;
import messaging.MessageHub;
import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;
import realm.migration.BaseRealmMigration;
import realm.migration.EventLogEntityMigration;
import realm.migration.RealmFile;
import realm.migration.RealmRecord;

/** SSO re-authentication: the dialog SsoSession shows, its Connect and Sign out buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReAuthenticateDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @RealmModule(classes = {KeyValueRecord.class})
    public static final class DeviceModule {
    }

    @Before
    public void openDeviceStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
        RealmFile file = new RealmFile(Uri.fromFile(folder.getRoot()), "device.realm");
        BaseRealmMigration migration = new EventLogEntityMigration(3L);
        RealmConfigRegistry.registerSpec(new RealmRecord() {
            public RealmFile getState() { return file; }
            public Object getValue() { return new DeviceModule(); }
            public Object[] getValues() { return new Object[0]; }
            public boolean isActive() { return false; }
            public long getTimestamp() { return 3L; }
            public BaseRealmMigration getOwner() { return migration; }
            public String getId() { return "device"; }
        });
        RealmConfigRegistry.initRealms("", false);
    }

    @Test
    public void connectOpensTheSavedSsoSiteAndSignOutPostsALogoutThatClosesTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        ServiceRegistry.INSTANCE.register(BannerService.class, new BannerService());
        ServerSelector servers = new ServerSelector();
        servers.setServers(servers.buildServerList(true));
        servers.setServerUrl(servers.getServers().get(0).getUrl());
        SsoSession session = new SsoSession();
        ServiceRegistry.INSTANCE.register(SsoSession.class, session);
        session.saveSsoInfo("acme", "42");

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        session.showSsoDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ReAuthenticateDialog dialog = session.dialogFragment;
        View root = dialog.requireView();

        root.findViewById(R.id.btnConnect).findViewById(R.id.btnAction).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://api-eu.example/mobilestudio/sso/appdirect?domain=acme&portalId=42", opened.getDataString());

        List<Object> logouts = new ArrayList<>();
        new MessageHub(0).register(MessageEvent.logout, event -> {
            logouts.add(event);
            return Unit.INSTANCE;
        });
        root.findViewById(R.id.btnSignOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(false), logouts);
        assertFalse(dialog.isAdded());
    }
}
