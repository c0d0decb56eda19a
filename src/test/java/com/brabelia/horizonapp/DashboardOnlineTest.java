package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.background.DashboardSearchDrawerPage;
import app.dashboard2.DashboardManager;
import app.persistence.DashboardRepository;
import app.platform.DevicePrefs;
import app.sheet.SheetRow;
import app.sync.AuthReqApi;
import app.util.AndroidHelpers;
import app.widgets.tabledialog.TableWidgetDataHandler;

import com.brabelia.horizonapp.generated.sync.AuthCodeReqBody;
import com.brabelia.horizonapp.generated.sync.AuthLoginReqBody;
import com.brabelia.horizonapp.generated.sync.AuthLoginResBody;
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;

import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

import services.AppService;

/**
 * The dashboards against the backend's stand-in (stubs/backend, started as the README says), through
 * the app's own providers: the drawer's search lists the server's dashboards, and the one tapped
 * opens with its widgets showing the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardOnlineTest {
    ActivityController<MainActivity> controller;
    String serverUrl;
    boolean onboarded;

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() throws Exception {
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Work that an earlier test of this process left queued would hold up the DASHBOARD chain.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
    }

    @After
    public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // The dashboard downloaded here goes, and with it the selection.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        // The server, the drawer onboarding's record and no tokens, as they were for the tests after this one.
        if (serverUrl != null) DevicePrefs.serverUrl.setValue(serverUrl);
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        ServiceRegistry.INSTANCE.authService().saveAuthToken(new AuthTokenResBody());
        ServiceRegistry.INSTANCE.authService().logout();
    }

    /** The stand-in's sign-in: the app's providers ask for the login page and trade its code; the test posts the page's form as the browser. */
    private static AuthTokenResBody signInToStandIn() throws Exception {
        AuthReqApi auth = RequestLambda.instance.get(AppService.class).withCorrelationId("");
        AuthLoginResBody login = AuthLoginResBody.fromJson(BuildersKt.<ApiResponse2>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> auth.getLoginUrl(new AuthLoginReqBody("YOUR_APP_KEY"), c)).toText(false));
        HttpURLConnection form = (HttpURLConnection) new URL(login.getLoginUrl()).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write(("state=" + login.getState() + "&username=ana&password=horizon").getBytes(StandardCharsets.UTF_8));
        AuthCodeReqBody code = new AuthCodeReqBody("YOUR_APP_KEY", form.getHeaderField("Location"), login.getState());
        return AuthTokenResBody.fromJson(BuildersKt.<ApiResponse2>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> auth.exchangeCode(code, c)).toText(false));
    }

    @Test
    public void theDrawerListsTheServersDashboardsAndTheTappedOneShowsItsWidgetsData() throws Exception {
        TestSession.signIn();
        // No dashboard stored or selected from before: home starts on its placeholder.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        serverUrl = DevicePrefs.serverUrl.getValue();
        onboarded = AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue();
        DevicePrefs.serverUrl.setValue("https://localhost");
        ServiceRegistry.INSTANCE.authService().saveAuthToken(signInToStandIn());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);

        // The drawer's search page: its first search lists every dashboard of the server.
        ((DrawerLayout) home.requireView().findViewById(R.id.layDrawer)).openDrawer(GravityCompat.START, false);
        ViewGroup ribbon = home.homeDrawer.getNavRibbon().topContainer;
        for (int i = 0; i < ribbon.getChildCount(); i++) {
            if (Integer.valueOf(2).equals(ribbon.getChildAt(i).getTag())) ((ViewGroup) ribbon.getChildAt(i)).getChildAt(0).performClick();
        }
        waitFor(() -> searchList(home) != null && searchList(home).getChildCount() == 3);
        RecyclerView list = searchList(home);
        assertEquals("Sales EMEA", ((TextView) list.getChildAt(1).findViewById(R.id.lblDashboardName)).getText().toString());

        // Sales: its first page's KPI shows the server's value and count, and its table's sheet the server's rows.
        list.getChildAt(0).performClick();
        waitFor(() -> texts(home.requireView()).contains("888"));
        assertTrue(texts(home.requireView()).contains("38"));
        DashboardMainFragment host = (DashboardMainFragment) home.getChildFragmentManager().findFragmentById(R.id.layContent);
        TableWidgetDataHandler table = (TableWidgetDataHandler) (Object) host.getViewModel().widgetStateManager.widgetStates.get("w-table");
        List<SheetRow> rows = table.tableWidget.layoutEngine.rowContents;
        assertEquals(6, rows.size());
        assertEquals("Oslo City", rows.get(0).rowData.getContent().getCells().get(0).getValueMap().get("value").getValue());
    }

    private static RecyclerView searchList(HomeFragment home) {
        Fragment page = home.getChildFragmentManager().findFragmentById(home.homeDrawer.getContentLayout().getId());
        return page instanceof DashboardSearchDrawerPage && page.getView() != null ? page.requireView().findViewById(R.id.recyclerView) : null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Runs the main thread, its delays included, while the workers run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
