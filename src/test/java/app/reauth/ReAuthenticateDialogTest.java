package app.reauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.core.services.UiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.auth2.SsoSession;
import app.banner.BannerService;
import app.platform.DeviceInfo;
import app.platform.ServerSelector;
import app.data.TestRealms;
import kotlin.Unit;
import messaging.MessageEvent;
import messaging.MessageHub;
import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

/** SSO re-authentication: the dialog SsoSession shows, its Connect and Sign out buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReAuthenticateDialogTest {
    @Before
    public void openDeviceStore() {
        TestRealms.open(RuntimeEnvironment.getApplication());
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
