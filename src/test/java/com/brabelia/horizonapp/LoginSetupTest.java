/*
 * Drives MainActivity in Robolectric through sign-in and session paths against TestBackend: the
 * SSO screen, a brand-configured SSO site, re-authentication after expiry, the token refresh and
 * its refusal, dashboard share links, and sign-in links. Each test runs its setup worker on a
 * private WorkManager with a single-thread executor. The shared one is put back in logout, after
 * the activity is destroyed and the backend's work has finished, along with the server URL, the
 * SSO session, the onboarding flag and cached dashboards. Helpers tap views, build browser intents
 * that the manifest must route to MainActivity, and read the URL the app sent to the browser.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.auth2.SsoSession;
import app.dashboard2.DashboardManager;
import app.persistence.DashboardRepository;
import app.platform.ConnectionChangeInfo;
import app.platform.DevicePrefs;
import app.platform.PlatformInfoBase;
import app.platform.PlatformStores;
import app.platform2.PlatformInfo;
import app.realm.config.RealmConfigRegistry;
import app.reauth.ReAuthenticateDialog;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.core.services.infos.AppBrandInfo;
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;
import com.fenlanor.platform.generated.core.HorizonsServers;

import com.fenlanor.platform.ui.button.LoadingButton;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;
import com.google.gson.Gson;

import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;
import dashboard.LoginFragment;
import dashboard.ServerSelectFragment;
import dashboard.SsoSelectFragment;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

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
 * The login and session from the app's start against the backend's stand-in (stubs/backend): the
 * single sign-on and its re-authentication, the token refresh, share and sign-in links.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSetupTest {
    /**
     * Runs once, before any test of the class opens a realm.
     */
    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
        // A fresh process has no realm open: MainApplication builds them with its own secret, not
        // with the test key of the realms that other tests in this process opened.
        RealmConfigRegistry.realmConfigs.clear();
    }

    /**
     * The process-wide WorkManager from before this test, put back as the last step of logout.
     */
    private WorkManagerImpl before;
    /**
     * Saved so that links and the SSO screen, which change the server, do not leak it into later
     * tests.
     */
    private String serverBefore;
    /**
     * JUnit builds a new instance for each test, so this value is read before that test runs and
     * restored in logout.
     */
    private final boolean onboarded = Boolean.TRUE.equals(AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue());
    /**
     * Stays null until a test builds the activity, which is why logout checks it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void workManager() {
        // The setup worker runs on a WorkManager of this test's own, as the app's would run it; the
        // one that other tests in this process started is put back afterwards.
        before = WorkManagerImpl.getInstance();
        serverBefore = ServiceRegistry.INSTANCE.getSettingsService().getServerUrl();
        // The network state is replaced before any activity starts, since the screens read it when
        // they start.
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        // A single-thread executor runs this test's workers one at a time off the main thread, so
        // the main looper must be run by the test to see their results.
        Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        // From here on, WorkManagerImpl.getInstance returns this delegate until logout restores
        // the saved one.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    /**
     * Order matters: the activity is destroyed first and the backend's work is finished before the
     * session, the server and then the WorkManager are reset, so no running worker writes after
     * the reset.
     */
    @After
    public void logout() throws Exception {
        // The screen closes, and its message handlers with it: later tests of this process post those messages.
        if (controller != null) controller.pause().stop().destroy();
        TestBackend.finishWork();
        // The dashboards that the share links opened go, with the selection, and the drawer onboarding they showed is to come again.
        for (long id : new long[]{7, 9}) new DashboardManager().clearDashboardCache(new DashboardRepository(), id);
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        ServiceRegistry.INSTANCE.authService().logout();
        // The SSO session, domain and portal go too, and the server that a link or the SSO screen picked.
        ServiceRegistry.INSTANCE.resolve(SsoSession.class).clearSso();
        ServiceRegistry.INSTANCE.resolve(SsoSession.class).saveSsoInfo("", "");
        // Restores the URL saved in workManager, whichever test changed it.
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl(serverBefore);
        WorkManagerImpl.setDelegate(before);
    }

    /** Lets the main thread and the workers run until the activity shows a screen of the given class. */
    private static Fragment waitFor(ActivityController<MainActivity> controller, Class<?> screen) throws InterruptedException {
        // Returns what is shown after at most 100 rounds of idling plus 100 ms sleep, about 10 s,
        // even if it is not the wanted class. Callers either assert instanceof or cast, and a cast
        // then fails.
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
        // Depth-first: a view is clicked if it has listeners and, when a text is given, is a
        // TextView whose text matches exactly. A view that does not match is not clicked, but its
        // children are still searched.
        if (view.hasOnClickListeners() && (text.length == 0 || view instanceof TextView && text[0].contentEquals(((TextView) view).getText()))) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Stops at the first child subtree that took the tap, so only one view is ever
            // clicked.
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A link from the browser, which the manifest's filters open in MainActivity. */
    private static Intent browserLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The intent must resolve to MainActivity through the manifest's filters. The assert fails
        // the test otherwise, before the intent is used.
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainActivity.class.getName(), opens.activityInfo.name);
        return intent;
    }

    /** The link that the app opened in the browser. */
    private static String opened() {
        // Idles first so a browser start posted to the main looper is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next start, or null when there is none.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return browser == null ? null : browser.getDataString();
    }

    @Test
    public void theSsoScreenOpensThePickedSitesSignOnWhoseLoginLinkFromTheBrowserSignsIn() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btnSso).performClick();
        // The SSO screen opens after a later main-looper pass, so it is waited for before its view
        // is read.
        View sso = waitFor(controller, SsoSelectFragment.class).requireView();
        LoadingButton connect = sso.findViewById(R.id.btnConnect);
        // The screen says what to enter, and which field is the domain and which the portal.
        List<String> shown = new ArrayList<>();
        // Collects every TextView's text in the screen, at any depth.
        texts(sso, shown);
        for (int text : new int[]{R.string.sso_enter_domain, R.string.sso_domain, R.string.sso_portal_id}) assertTrue(shown.contains(controller.get().getString(text)));

        // Without a domain nothing opens; the banner says why.
        connect.onClick(connect);
        assertNull(opened());
        // An empty domain leaves a banner on the account service, which is how the screen reports
        // why nothing opened.
        assertTrue(ServiceRegistry.INSTANCE.getAccountService().getBanner() != null);

        // The site picked in the dropdown is the one whose sign-on opens.
        tap(sso.findViewById(R.id.drpServerSelect));
        // Lets the dropdown's list fragment attach before it is searched for the country entry.
        shadowOf(Looper.getMainLooper()).idle();
        // The dropdown's options are in the first child fragment of the SSO screen; the tap
        // matches the entry's exact text.
        tap(waitFor(controller, SsoSelectFragment.class).getChildFragmentManager().getFragments().get(0).requireView(), "United States");
        shadowOf(Looper.getMainLooper()).idle();
        ((TextFieldView) sso.findViewById(R.id.txtDomain)).textField.setText(TestBackend.SSO_DOMAIN);
        ((TextFieldView) sso.findViewById(R.id.txtPortalId)).textField.setText(TestBackend.SSO_PORTAL);
        // Clears the button's loading state from the first Connect, since a button still loading
        // would ignore the second.
        connect.resetLoading();
        connect.onClick(connect);
        String site = opened();
        // The opened link is on the US host chosen in the dropdown, not on the previously selected
        // server.
        assertEquals("https://" + HorizonsServers.US + "/mobilestudio/sso/appdirect?domain=example&portalId=2", site);

        // The browser: the stand-in sends the site's sign-on to its login page, whose form returns
        // the app's login link; the code it carries is exchanged and the account set up.
        controller.pause().newIntent(browserLink(TestBackend.ssoLogin(site))).resume();
        assertTrue(waitFor(controller, HomeFragment.class) instanceof HomeFragment);
        // The account is set up with the user that TestBackend signs in.
        assertEquals("ana", ServiceRegistry.INSTANCE.authService().getUserInfo().getUserName());
    }

    @Test
    public void aBrandsSsoSiteOpensOnConnectAndItsLoginLinkSignsIn() throws Exception {
        // A brand whose brand info names its site's single sign-on: the server screen's Connect opens it.
        PlatformInfoBase brand = ServiceRegistry.INSTANCE.getAuthService();
        // Not restored in logout, so this registration stays in place for later tests in the
        // process.
        ServiceRegistry.INSTANCE.register(PlatformInfoBase.class, new PlatformInfoBase(ServiceRegistry.INSTANCE.getSyncService()) {
            @Override
            public <T> T resolve(Class<T> type) {
                // Only AppBrandInfo is replaced, by one parsed from JSON that names the US SSO
                // site, domain and portal. Every other type goes to the previous provider,
                // captured beforehand, so the lookup cannot loop back to this override.
                return type != AppBrandInfo.class ? brand.resolve(type) : new Gson().fromJson("{\"ssoSite\": \"https://" + HorizonsServers.US
                        + "\", \"ssoDomain\": \"" + TestBackend.SSO_DOMAIN + "\", \"ssoPortalId\": \"" + TestBackend.SSO_PORTAL + "\"}", type);
            }
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        LoadingButton connect = waitFor(controller, ServerSelectFragment.class).requireView().findViewById(R.id.btnConnect);
        // With the brand naming an SSO site, the server screen's Connect opens that site's sign-on
        // directly.
        connect.onClick(connect);
        String site = opened();
        assertEquals("https://" + HorizonsServers.US + "/mobilestudio/sso/appdirect?domain=example&portalId=2", site);
        controller.pause().newIntent(browserLink(TestBackend.ssoLogin(site))).resume();
        assertTrue(waitFor(controller, HomeFragment.class) instanceof HomeFragment);
        // The user set up through the brand's sign-on is marked as SSO.
        assertTrue(ServiceRegistry.INSTANCE.authService().getUserInfo().isSso());
    }

    /** Starts the app signed in through the site's sign-on, an hour after it was left: the re-authentication dialog's view. */
    private View reAuthentication() throws Exception {
        TestBackend.ssoSignIn();
        // The same SsoSession instance the app uses, so setting its expiry here affects the start
        // below.
        SsoSession session = ServiceRegistry.INSTANCE.resolve(SsoSession.class);
        // Setting the expiry an hour in the past before the start makes the app ask for
        // re-authentication.
        session.ssoInfo.setExpireAt(ZonedDateTime.now().minusHours(1));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // One simulated second lets the start post and show the dialog, whose view is read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return session.dialogFragment.requireView();
    }

    @Test
    public void anSsoUserBackAfterAnHourSignsInAgainThroughTheSitesSignOn() throws Exception {
        View dialog = reAuthentication();
        SsoSession session = ServiceRegistry.INSTANCE.resolve(SsoSession.class);
        // A configuration change with the dialog up starts the screen anew, and the gone dialog's
        // place is taken by a new one, which says why.
        ReAuthenticateDialog gone = session.dialogFragment;
        // recreate destroys the activity and builds a new one, as a configuration change would.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The session must point at a new dialog instance, not the one lost with the old activity.
        assertNotSame(gone, session.dialogFragment);
        dialog = session.dialogFragment.requireView();
        assertEquals(controller.get().getString(R.string.sso_reauthenticate_warning), ((TextView) dialog.findViewById(R.id.lblWarning)).getText().toString());
        // Kept to tell the home shown after sign-in apart from the screen that was there before.
        Fragment left = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);

        // The dialog's Connect opens the user's site sign-on; the browser's login link comes back to it.
        dialog.findViewById(R.id.btnConnect).findViewById(R.id.btnAction).performClick();
        String site = opened();
        // The re-authentication opens the sign-on on the EURO host, not the US one used by the
        // SSO-screen tests.
        assertEquals("https://" + HorizonsServers.EURO + "/mobilestudio/sso/appdirect?domain=example&portalId=2", site);
        controller.pause().newIntent(browserLink(TestBackend.ssoLogin(site))).resume();
        // The login screen exchanges its code, and home comes up again.
        Fragment shown = left;
        // Waits for a home that is a different instance from the one left before, since the screen
        // left may itself already be a home.
        for (int i = 0; i < 100 && (shown == left || !(shown instanceof HomeFragment)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        }
        assertTrue(shown instanceof HomeFragment && shown != left);
        // A further simulated second lets the dialog be dismissed and the session's reference
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(session.dialogFragment);
        // No dialog may be left in the activity's fragment manager, including one restored by the
        // recreate.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ReAuthenticateDialog));
    }

    @Test
    public void anSsoUserBackAfterAnHourMaySignOutInstead() throws Exception {
        View dialog = reAuthentication();
        // Once the start's user refresh has ended, so that it stores no user after the sign-out.
        TestBackend.awaitWork();
        dialog.findViewById(R.id.btnSignOut).performClick();
        assertTrue(waitFor(controller, ServerSelectFragment.class) instanceof ServerSelectFragment);
        // Back on the server selection, the activity no longer reports a valid session.
        assertFalse(controller.get().isSessionValid());
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ReAuthenticateDialog));
    }

    private static String authorization() throws Exception {
        // Runs the suspend refreshToken to completion on the test thread, passing runBlocking's
        // continuation as its last argument, and returns the authorization header it produced.
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new PlatformInfo().refreshToken("req", c));
    }

    @Test
    public void aStartRefreshesTheTokenAndARefusedRefreshEndsTheSessionWithTheLoginExpiredBanner() throws Exception {
        TestSession.signIn();
        // The refresh token before the start; a change to it is the sign that the start refreshed.
        String refresh = ServiceRegistry.INSTANCE.authService().getAuthInfo().getRefreshToken();
        // Each start moves the token's expiry ten days back: home's first request has the stand-in
        // refresh it, through the app's own providers, and the new tokens are kept.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 100 times with 100 ms sleeps until the stored refresh token differs from the
        // one saved before the start.
        for (int i = 0; i < 100 && refresh.equals(ServiceRegistry.INSTANCE.authService().getAuthInfo().getRefreshToken()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        String token = ServiceRegistry.INSTANCE.authService().getAuthInfo().getAccessToken();
        assertNotEquals(refresh, ServiceRegistry.INSTANCE.authService().getAuthInfo().getRefreshToken());
        // A token still valid is used as it is.
        assertEquals("Bearer " + token, authorization());
        controller.pause().stop().destroy();

        // The stand-in refuses a refresh token already used: the next start's refresh ends the session.
        ServiceRegistry.INSTANCE.authService().saveAuthToken(new AuthTokenResBody(token, 3600, "Bearer", refresh));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(controller, ServerSelectFragment.class) instanceof ServerSelectFragment);
        assertFalse(controller.get().isSessionValid());
        List<String> banner = new ArrayList<>();
        // texts adds nothing for a null banner, so a missing banner fails the contains check
        // rather than throwing.
        texts(ServiceRegistry.INSTANCE.getAccountService().getBanner(), banner);
        assertTrue(banner.contains(controller.get().getString(R.string.banner_warning_login_expired)));
    }

    /**
     * Pre-order walk: a TextView's text is added before its children. A null view adds nothing.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Whether home shows the dashboard of the given id (and its page, as the stand-in sent it). */
    private boolean homeShows(long id, boolean page) {
        Fragment home = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        // Null unless home is showing, so a non-home screen makes the check false.
        Fragment content = home instanceof HomeFragment ? home.getChildFragmentManager().findFragmentById(R.id.layContent) : null;
        // All three must hold: the dashboard screen is in home's content, the selected dashboard
        // id matches, and, when page is true, its content container holds a fragment.
        return content instanceof DashboardMainFragment && AndroidHelpers.getSelectedDashboard(PlatformStores.instance).getValue() == id
                && (!page || content.getChildFragmentManager().findFragmentById(R.id.layDashboardContent) != null);
    }

    private void waitForDashboard(long id, boolean page) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time and 50 ms real sleep; the check runs once more
        // afterwards so a timeout fails here.
        for (int i = 0; i < 100 && !homeShows(id, page); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(homeShows(id, page));
    }

    @Test
    public void aShareLinkSignedOutOpensItsDashboardAfterTheLoginOnItsServerAndSignedInInHome() throws Exception {
        // The saved server is EURO, so seeing US selected below can only come from the link.
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl("https://" + HorizonsServers.EURO);
        String server = "https://" + HorizonsServers.US;
        // The activity starts from the share link for dashboard 9 while signed out, so the server
        // selection comes first.
        controller = Robolectric.buildActivity(MainActivity.class, browserLink(server + "/share/9/Overview")).setup();
        View screen = waitFor(controller, ServerSelectFragment.class).requireView();
        // The server list shows the link's server, United States (id 1), picked.
        assertEquals(1, ((DropdownView) screen.findViewById(R.id.drpServerSelect)).getSelectedId());

        LoadingButton connect = screen.findViewById(R.id.btnConnect);
        connect.onClick(connect);
        LoginFragment login = (LoginFragment) waitFor(controller, LoginFragment.class);
        // The login screen must intercept the URL TestBackend returns for its login page. That
        // interception is what completes the sign-in.
        assertTrue(login.shouldOverrideUrl(TestBackend.browserLogin(login.loginUrl)));
        // After the login, the dashboard from the link opens along with its page.
        waitForDashboard(9, true);

        // Signed in, a link to another dashboard of this server reaches the running app.
        controller.pause().newIntent(browserLink(server + "/share/7")).resume();
        // Page is false: only the selection and the dashboard screen are required for the second
        // link.
        waitForDashboard(7, false);
    }

    @Test
    public void signedOutASignInLinkPointsTheServerScreenAtItsHostAndOpensInTheBrowser() throws Exception {
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl("https://" + HorizonsServers.EURO);
        // The link's path is sso, then a domain segment, then a numeric segment.
        Uri link = Uri.parse("https://" + HorizonsServers.US + "/sso/acme/42");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        // While signed out, the link is passed on to the browser unchanged.
        assertEquals(link.toString(), opened());
        // The segment after sso is stored as the SSO domain before any screen is used.
        assertEquals("acme", ServiceRegistry.INSTANCE.resolve(SsoSession.class).ssoInfo.getSsoDomain());

        LoadingButton connect = controller.get().findViewById(R.id.btnConnect);
        connect.onClick(connect);
        waitFor(controller, LoginFragment.class);
        // Connecting takes the link's US host over the EURO server saved beforehand.
        assertEquals(HorizonsServers.US, new PlatformInfo().getDomain());
    }

    @Test
    public void signedOutASignInLinkOfOneNumericSegmentKeepsItAsThePortalAndOpensInTheBrowser() throws Exception {
        ServiceRegistry.INSTANCE.getSettingsService().setServerUrl("https://" + HorizonsServers.EURO);
        // A path of a single numeric segment, with no sso prefix.
        Uri link = Uri.parse("https://" + HorizonsServers.US + "/42");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        assertEquals(link.toString(), opened());
        // That single segment is kept as the portal id, not as a domain.
        assertEquals("42", ServiceRegistry.INSTANCE.resolve(SsoSession.class).ssoInfo.getSsoPortalId());
    }
}
