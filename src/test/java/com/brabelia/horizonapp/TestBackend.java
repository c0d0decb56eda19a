package com.brabelia.horizonapp;

import android.net.Uri;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.platform.ConnectionChangeInfo;
import app.platform.DevicePrefs;
import app.platform2.PlatformInfo;
import app.sync.AuthReqApi;

import com.brabelia.horizonapp.fragments.operations.ConfigSetupOperation;
import com.brabelia.horizonapp.generated.sync.AuthCodeReqBody;
import com.brabelia.horizonapp.generated.sync.AuthLoginReqBody;
import com.brabelia.horizonapp.generated.sync.AuthLoginResBody;
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;
import com.brabelia.horizonapp.generated.urls.SsoUrlFactory;
import com.fenlanor.platform.generated.core.HorizonsServers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.brimeza.ServiceRegistry;

import org.robolectric.RuntimeEnvironment;

import util.ViewListUtils;

/**
 * The backend's stand-in (stubs/backend, started by its start.sh) as the tests reach it: a session
 * that it issued to its user, signed in through the app's own auth provider and setup worker on the
 * European region (or through the site's single sign-on), with the test playing the browser's part of the login.
 */
final class TestBackend {
    /**
     * The form credentials that browserLogin posts, and the user name that setUp expects the setup
     * to store.
     */
    static final String USER = "ana";
    static final String PASSWORD = "horizon";
    /** The user's site (ssoDomain) and portal (endUserListId) for the single sign-on. */
    static final String SSO_DOMAIN = "example", SSO_PORTAL = "2";

    /**
     * Only static helpers, so no instances are made.
     */
    private TestBackend() {
    }

    /**
     * Lets the work that is running end (a closed screen's user refresh, which would store its user
     * again after the test's logout), then cancels what is left of the app's work.
     */
    static void finishWork() throws Exception {
        awaitWork();
        // Cancellation comes after the wait, so work still running has ended and cannot store its
        // user after the logout.
        WorkManagerImpl.getInstance().cancelAllWork().getResult().get();
    }

    /** Waits until none of the app's work runs. */
    static void awaitWork() throws InterruptedException {
        // At most 100 checks 50 ms apart, about 5 seconds, after which it returns silently even if
        // work is still running.
        for (int i = 0; i < 100 && WorkManagerImpl.getInstance().getProcessor().hasWork(); i++) Thread.sleep(50);
    }

    /** The stand-in's state folder, where it keeps what it received. */
    static File state(String name) {
        // The state folder is taken as the folder holding the trust store named by
        // javax.net.ssl.trustStore, so that property must be set or new File receives null and
        // throws.
        return new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), name);
    }

    /** Posts the login page's form with the user and password, as the browser does; returns the redirect it answers with. */
    static String browserLogin(String loginUrl) throws Exception {
        URL page = new URL(loginUrl);
        String html = new String(page.openConnection().getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The regex needs the form's action to come before the state input's value, and since .
        // does not match line breaks both must sit on one line of the page.
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"state\" value=\"([^\"]+)\"").matcher(html);
        if (!form.find()) throw new AssertionError("no login form in " + html);
        // The action is resolved against the page's URL, so a relative action works.
        HttpURLConnection post = (HttpURLConnection) new URL(page, form.group(1)).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("state=" + form.group(2) + "&username=" + USER + "&password=" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        if (post.getResponseCode() != 302) throw new AssertionError("login form answered " + post.getResponseCode());
        // The Location is returned as given, and it may be relative.
        return post.getHeaderField("Location");
    }

    /** The browser at the site's single sign-on link: sent on to the login page, whose form returns the app's login link. */
    static String ssoLogin(String link) throws Exception {
        HttpURLConnection site = (HttpURLConnection) new URL(link).openConnection();
        site.setInstanceFollowRedirects(false);
        if (site.getResponseCode() != 302) throw new AssertionError("the single sign-on answered " + site.getResponseCode());
        // The login page's address is resolved against the sign-on link before browserLogin
        // fetches it.
        return browserLogin(new URL(new URL(link), site.getHeaderField("Location")).toString());
    }

    /** Signs in online: the login page, the browser's form, the code exchange and the account setup, as the login screens run them. */
    static void signIn() throws Exception {
        // The tokens must be stored before setUp, whose worker's requests use them.
        saveTokens();
        setUp();
    }

    /** Signs in online through the site's single sign-on, as the app's login link from the browser runs it. */
    static void ssoSignIn() throws Exception {
        online();
        String link = ssoLogin(new SsoUrlFactory(new PlatformInfo()).appdirect(SSO_DOMAIN, SSO_PORTAL));
        // The state is in the URL fragment of the returned login link, so the fragment is parsed
        // as a query on a throwaway URI; a fragment of code=a&state=b gives b.
        exchange(link, Uri.parse("https://blank?" + Uri.parse(link).getFragment()).getQueryParameter("state"));
        setUp();
    }

    private static void setUp() throws Exception {
        // Both executors run tasks on the calling thread, so the worker runs inline here rather
        // than being scheduled through WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString("correlationId", "test-sign-in").build(),
                Collections.emptyList(), null, 0, 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        ConfigSetupOperation setup = new ConfigSetupOperation(RuntimeEnvironment.getApplication(), params);
        // runBlocking waits on this thread for the suspend doWork to finish before the stored user
        // is checked.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> setup.doWork(c));
        // The setup must have stored the configured user, otherwise sign-in fails here rather than
        // later in the test.
        if (!USER.equals(ServiceRegistry.INSTANCE.authService().getUserInfo().getUserName())) {
            throw new AssertionError("the account setup stored no user");
        }
    }

    /** The login page, the browser's form and the code exchange, online on the European region: the tokens are kept as the login keeps them. */
    static void saveTokens() throws Exception {
        online();
        AuthLoginResBody login = AuthLoginResBody.fromJson(
                call(c -> auth().getLoginUrl(new AuthLoginReqBody("YOUR_APP_KEY"), c)).json());
        // The state passed to the exchange comes from the login URL response, not from the
        // redirect.
        exchange(browserLogin(login.getLoginUrl()), login.getState());
    }

    private static void online() {
        // Sets the storage service's network state so that requests go out online.
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        DevicePrefs.serverUrl.setValue("https://" + HorizonsServers.EURO);
    }

    private static AuthReqApi auth() {
        // Every auth request carries the same correlation id as the setup worker's input data.
        return ViewListUtils.getAppService(RequestLambda.instance).withCorrelationId("test-sign-in");
    }

    /** The code exchange of the login's redirect, whose tokens are kept as the login keeps them. */
    private static void exchange(String redirect, String state) throws Exception {
        ApiResponse2 token = call(c -> auth().exchangeCode(new AuthCodeReqBody("YOUR_APP_KEY", redirect, state), c));
        // The token body is stored through the auth service as a login through the app stores it.
        ServiceRegistry.INSTANCE.authService().saveAuthToken(AuthTokenResBody.fromJson(token.json()));
    }

    private static ApiResponse2 call(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super ApiResponse2>, Object> request)
            throws InterruptedException {
        // Calls a Kotlin suspend request from Java by handing it the continuation that runBlocking
        // supplies, blocking until the response is ready.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> request.invoke(c));
    }
}
