package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.data.TestRealms;
import app.event.EventInfoSheet;
import app.model.EventLogEntry;
import app.platform.DeviceInfo;
import app.platform.NetworkMonitor;
import app.platform.ValueSource;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.core.services.UiService;

import java.time.Duration;
import java.util.Collections;

import net.brimeza.ApiException;
import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import storage.preferences.EventLogStore;
import storage.preferences.IdentityQuery;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerServiceTest {

    @Test
    public void anErrorBannerLogsTheErrorAndItsDetailsCopyTheCorrelationIdUntilItGoes() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        TestRealms.open(app);
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, new NetworkMonitor(app));
        ServiceRegistry.INSTANCE.register(ValueSource.class, Collections::emptyMap);
        UiService ui = new UiService(app);
        ServiceRegistry.INSTANCE.register(UiService.class, ui);
        BannerService banners = new BannerService();
        ServiceRegistry.INSTANCE.register(BannerService.class, banners);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // As MainActivity does: the UI scope lives with the activity, which hosts the banners.
        activity.getLifecycle().addObserver(ui.scope);
        banners.setActivity(activity);

        banners.show(BannerMessage.fromException(new ApiException("refused"), "corr-1", "Login error"));
        shadowOf(Looper.getMainLooper()).idle();
        EventLogEntry logged = new EventLogStore().findAll(EventLogEntry.class, IdentityQuery.INSTANCE).get(0);
        assertEquals("corr-1", logged.getSource());
        assertEquals("Login error", logged.getMessage());

        banners.getBanner().binding.details.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventInfoSheet sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EventInfoSheet) sheet = (EventInfoSheet) fragment;
        }
        sheet.requireView().findViewWithTag(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("corr-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Once shown, the banner goes by itself after four and a half seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(banners.getBanner());
        controller.pause().stop().destroy();
    }
}
