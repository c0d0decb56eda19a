package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.persistence.InboxRepository;
import app.platform.ConnectionChangeInfo;
import app.platform.PlatformStores;
import app.platform2.PlatformInfo;
import app.realm.config.RealmConfigRegistry;
import app.status.StatusResult;
import app.sync.AuthReqApi;
import app.sync.ConfigReqApi;
import app.sync.model.InboxMessage;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.generated.sync.AuthCodeReqBody;
import com.brabelia.horizonapp.generated.sync.AuthLoginReqBody;
import com.brabelia.horizonapp.generated.sync.AuthRefreshReqBody;
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;
import com.brabelia.horizonapp.generated.sync.ConfigUserInfoReqBody;
import com.fenlanor.platform.generated.sync.DeviceRegisterReqBody;
import com.fenlanor.platform.generated.sync.DeviceUnregisterReqBody;

import com.fenlanor.platform.ui.button.LoadingButton;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;
import dashboard.LoginFragment;
import dashboard.ServerSelectFragment;
import dashboard.SsoSelectFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;

import messaging.MessageEvent;
import messaging.MessageHub;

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

import retrofit2.Response;
import services.AppService;
import services.DeviceService;

/** The login, from the server screen's Connect or a login link from the browser, to the stored session and the dashboards. */
@RunWith(RobolectricTestRunner.class)
public class LoginSetupTest {
    /** The auth and config API: answers the login page, code exchange, setup and user refresh; keeps the code it was sent. */
    static final class Server implements AuthReqApi, ConfigReqApi {
        final String secureToken;
        AuthCodeReqBody code;

        Server(String secureToken) {
            this.secureToken = secureToken;
        }

        public Object exchangeCode(AuthCodeReqBody body, Continuation<? super ApiResponse2> c) {
            code = body;
            return new app.response.ApiResponse2<>(Response.success("{\"accessToken\":\"a1\",\"expiresIn\":3600,\"tokenType\":\"Bearer\",\"refreshToken\":\"r1\"}"));
        }

        public Object setup(Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(Response.success("{\"user\":{\"userId\":9,\"userName\":\"bo\",\"firstName\":\"Bo\",\"lastName\":\"Ek\","
                    + "\"email\":\"bo@example.com\",\"companyId\":1,\"companyName\":\"Example\",\"endUserListId\":2,\"userLanguage\":1,\"isSso\":false,\"ssoDomain\":\"\"},"
                    + "\"secureToken\":\"" + secureToken + "\",\"supportedFeatures\":[\"KEY_DRIVERS\"],\"studioHost\":\"studio.example.com\","
                    + "\"messages\":[{\"id\":\"m1\",\"created\":\"2024-02-01T10:00:00Z\",\"message\":\"hi\",\"state\":0,\"isValid\":true}],"
                    + "\"inboxInfo\":{\"enabled\":true,\"total\":1,\"unread\":1}}"));
        }

        public Object refreshToken(AuthRefreshReqBody body, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
        public Object getLoginUrl(AuthLoginReqBody body, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(Response.success("{\"loginUrl\":\"https://login.example/authorize\",\"redirectUri\":\"https://app.example/cb\",\"state\":\"s1\"}"));
        }
        public Object unregisterDevice(DeviceUnregisterReqBody body, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
        public Object getCurrentInfo(ConfigUserInfoReqBody body, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(Response.success("{\"user\":{\"userId\":9,\"userName\":\"bo.ek\",\"firstName\":\"Bo\",\"lastName\":\"Ek\","
                    + "\"email\":\"bo@example.com\",\"companyId\":1,\"companyName\":\"Example\",\"endUserListId\":2,\"userLanguage\":1,\"isSso\":false,\"ssoDomain\":\"\"},"
                    + "\"system\":{\"supportedFeatures\":[],\"studioHost\":\"studio2.example.com\"},\"dashboards\":[]}"));
        }
        public Object registerDevice(DeviceRegisterReqBody body, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    }

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
        // A fresh process has no realm open: MainApplication builds them with its own secret, not
        // with the test key of the realms that other tests in this process opened.
        RealmConfigRegistry.realmConfigs.clear();
    }

    private WorkManagerImpl before;
    private String serverBefore;
    private ActivityController<MainActivity> controller;

    @Before
    public void workManager() {
        // The setup worker runs on a WorkManager of this test's own, as the app's would run it; the
        // one that other tests in this process started is put back afterwards.
        before = WorkManagerImpl.getInstance();
        serverBefore = ServiceRegistry.INSTANCE.getSettingsService().getServerUrl();
        Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @After
    public void logout() {
        // The screen closes, and its message handlers with it: later tests of this process post those messages.
        if (controller != null) controller.pause().stop().destroy();
        ServiceRegistry.INSTANCE.authService().logout();
        // The SSO domain and portal that a link saved go too, and the server that a link or the SSO screen picked.
        ServiceRegistry.INSTANCE.resolve(app.auth2.SsoSession.class).saveSsoInfo("", "");
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl(serverBefore);
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        WorkManagerImpl.setDelegate(before);
    }

    /** Puts the fake API in place of the app's providers, offline, so the dashboard screen asks no server. */
    private static Server serve() {
        byte[] key = new byte[64];
        for (int i = 0; i < key.length; i++) key[i] = (byte) (i + 1);
        Server server = new Server(Base64.encodeToString(key, Base64.NO_WRAP));
        AppService auth = correlationId -> server;
        DeviceService config = correlationId -> server;
        RequestLambda.instance.register(AppService.class, auth);
        RequestLambda.instance.register(DeviceService.class, config);
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(false, false);
        return server;
    }

    /** Lets the main thread and the workers run until the activity shows a screen of the given class. */
    private static Fragment waitFor(ActivityController<MainActivity> controller, Class<?> screen) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 100 && !screen.isInstance(shown); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        }
        return shown;
    }

    /** The user's tap on the view, or on its descendant that shows the text, that takes taps. */
    static boolean tap(View view, String... text) {
        if (view.hasOnClickListeners() && (text.length == 0 || view instanceof TextView && text[0].contentEquals(((TextView) view).getText()))) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void connectOpensTheWebLoginWhoseRedirectSetsUpTheAccountThenHomeWhichRefreshesTheUser() throws Exception {
        Server server = serve();
        List<Object> posted = Collections.synchronizedList(new ArrayList<>());
        MessageHub hub = new MessageHub(0);
        hub.register(MessageEvent.KEY_AUTH_PROCESS_URL_FINISHED, value -> { posted.add(value); return kotlin.Unit.INSTANCE; });
        hub.register(MessageEvent.of("USER_INFO_UPDATED"), value -> { posted.add("USER_INFO_UPDATED"); return kotlin.Unit.INSTANCE; });

        // Connect asks the server for its login page, which the login screen loads.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        LoadingButton connect = controller.get().findViewById(R.id.btnConnect);
        connect.onClick(connect);
        LoginFragment login = (LoginFragment) waitFor(controller, LoginFragment.class);
        assertEquals("https://login.example/authorize", login.loginUrl);

        // The identity provider's redirect is kept out of the page and handed to the code exchange,
        // which queues the account setup; the login screen then opens home, as a stored session starts.
        String redirect = "https://app.example/cb?code=c1&state=s1";
        assertTrue(login.shouldOverrideUrl(redirect));
        assertTrue(waitFor(controller, HomeFragment.class) instanceof HomeFragment);
        assertEquals(redirect, server.code.getRedirectUri());
        assertEquals("s1", server.code.getState());
        assertNull(((StatusResult) posted.get(0)).status.getInfo());
        assertEquals("a1", ServiceRegistry.INSTANCE.authService().getAuthInfo().getAccessToken());
        assertEquals(9L, ServiceRegistry.INSTANCE.authService().getUserInfo().getUserId());
        assertEquals(server.secureToken, ServiceRegistry.INSTANCE.getSessionService().getStore().readSecret());
        assertEquals(1, new InboxRepository().findAll(InboxMessage.class, null).size());

        // Home refreshes the user with LOAD_USER as it starts, as after an app start.
        for (int i = 0; i < 100 && !posted.contains("USER_INFO_UPDATED"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        hub.unregisterAll();
        assertEquals("bo.ek", ServiceRegistry.INSTANCE.authService().getUserInfo().getUserName());
        assertEquals("studio2.example.com", AndroidHelpers.getStudioHost(PlatformStores.instance).getValue());
        assertTrue(AndroidHelpers.getSupportedFeatures(PlatformStores.instance).getValue().isEmpty());
    }

    @Test
    public void aLoginLinkFromTheBrowserGoesStraightToTheCodeExchange() throws Exception {
        Server server = serve();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        String redirect = "confirmitmobilestudio://login#code=c1&state=s2";
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));

        assertTrue(waitFor(controller, HomeFragment.class) instanceof HomeFragment);
        assertEquals(redirect, server.code.getRedirectUri());
        assertEquals("s2", server.code.getState());
        assertEquals(9L, ServiceRegistry.INSTANCE.authService().getUserInfo().getUserId());
    }

    /** A dashboard shared from a server: the manifest's link filter opens it in MainActivity. */
    private static Intent shareLink(String server) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server + "/share/42/Overview"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), opens.activityInfo.name);
        return link;
    }

    /** The dashboard that home shows. */
    private Fragment homeContent() throws InterruptedException {
        return waitFor(controller, HomeFragment.class).getChildFragmentManager().findFragmentById(R.id.layContent);
    }

    @Test
    public void aShareLinkReachingTheSignedInAppOpensItsDashboardInHome() throws Exception {
        TestSession.signIn();
        serve();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().newIntent(shareLink(ServiceRegistry.INSTANCE.getSettingsService().getServerUrl())).resume();

        for (int i = 0; i < 50 && !(homeContent() instanceof DashboardMainFragment); i++) Thread.sleep(100);
        assertTrue(homeContent() instanceof DashboardMainFragment);
        assertEquals(42L, (long) AndroidHelpers.getSelectedDashboard(PlatformStores.instance).getValue());
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);
    }

    @Test
    public void signedOutAShareLinkPointsTheServerScreenAtItsServerAndOpensItsDashboardAfterTheLogin() throws Exception {
        serve();
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl("https://api-eu.example");
        controller = Robolectric.buildActivity(MainActivity.class, shareLink("https://api-us.example")).setup();
        View screen = waitFor(controller, ServerSelectFragment.class).requireView();
        // The server list shows the link's server, United States (id 1), picked.
        assertEquals(1, ((DropdownView) screen.findViewById(R.id.drpServerSelect)).getSelectedId());

        LoadingButton connect = screen.findViewById(R.id.btnConnect);
        connect.onClick(connect);
        LoginFragment login = (LoginFragment) waitFor(controller, LoginFragment.class);
        assertEquals("api-us.example", new PlatformInfo().getDomain());

        assertTrue(login.shouldOverrideUrl("https://app.example/cb?code=c1&state=s1"));
        for (int i = 0; i < 50 && !(homeContent() instanceof DashboardMainFragment); i++) Thread.sleep(100);
        assertEquals(42L, (long) AndroidHelpers.getSelectedDashboard(PlatformStores.instance).getValue());
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);
    }

    @Test
    public void signedOutASignInLinkPointsTheServerScreenAtItsHostAndOpensInTheBrowser() throws Exception {
        serve();
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl("https://api-eu.example");
        Uri link = Uri.parse("https://api-us.example/sso/acme/42");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals("acme", ServiceRegistry.INSTANCE.resolve(app.auth2.SsoSession.class).ssoInfo.getSsoDomain());

        LoadingButton connect = controller.get().findViewById(R.id.btnConnect);
        connect.onClick(connect);
        waitFor(controller, LoginFragment.class);
        assertEquals("api-us.example", new PlatformInfo().getDomain());
    }

    @Test
    public void aRefusedTokenRefreshEndsTheSessionWithTheLoginExpiredBanner() throws Exception {
        TestSession.signIn();
        ServiceRegistry.INSTANCE.authService().saveAuthToken(new AuthTokenResBody("a0", 3600, "Bearer", "r0"));
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        // The stored token has expired: home's first request asks the backend's stand-in, through the
        // app's own providers, for a refresh, which it refuses for a refresh token it never issued.
        controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(waitFor(controller, ServerSelectFragment.class) instanceof ServerSelectFragment);
        assertFalse(controller.get().isSessionValid());
        List<String> banner = new ArrayList<>();
        texts(ServiceRegistry.INSTANCE.getAccountService().getBanner(), banner);
        assertTrue(banner.contains(controller.get().getString(R.string.banner_warning_login_expired)));
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void theSsoScreenOpensTheSitesLoginForAValidDomainAndPortalInTheBrowser() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btnSso).performClick();
        View sso = waitFor(controller, SsoSelectFragment.class).requireView();
        LoadingButton connect = sso.findViewById(R.id.btnConnect);

        // Without a domain nothing opens; the banner says why.
        connect.onClick(connect);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ServiceRegistry.INSTANCE.getAccountService().getBanner() != null);

        // The site picked in the dropdown is the one whose login opens.
        tap(sso.findViewById(R.id.drpServerSelect));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sites = waitFor(controller, SsoSelectFragment.class).getChildFragmentManager().getFragments().get(0);
        tap(sites.requireView(), "United States");
        shadowOf(Looper.getMainLooper()).idle();

        ((TextFieldView) sso.findViewById(R.id.txtDomain)).textField.setText("acme");
        ((TextFieldView) sso.findViewById(R.id.txtPortalId)).textField.setText("42");
        connect.resetLoading();
        connect.onClick(connect);
        Uri opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("api-us.example", opened.getHost());
        assertEquals("/mobilestudio/sso/appdirect", opened.getPath());
        assertEquals("acme", opened.getQueryParameter("domain"));
        assertEquals("42", opened.getQueryParameter("portalId"));
        assertEquals("acme", ServiceRegistry.INSTANCE.resolve(app.auth2.SsoSession.class).ssoInfo.getSsoDomain());
    }
}
