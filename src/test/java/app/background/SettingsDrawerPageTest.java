/*
 * Checks SettingsDrawerPage in two ways. First, every entry row calls the listener method matching
 * its name. Second, after a real layout pass, the title bar sits above the entries. DeviceInfo is
 * registered and the app context set before the page is attached. The page is added to a themed
 * FragmentActivity with commitNow, so its binding is ready for the clicks and the measurement.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.brabelia.horizonapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.platform.DeviceInfo;
import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

/** The settings drawer: its title bar over the entries, and each entry reaching its own callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsDrawerPageTest {

    @Test
    public void eachEntryCallsTheListenerMethodOfItsName() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        SettingsDrawerPage page = SettingsDrawerPage.newInstance();
        List<String> calls = new ArrayList<>();
        // Each callback records a fixed tag, so the final list shows both which entries fired and
        // in what order.
        page.setListener(new SettingsDrawerPage.SettingsDrawerPageListener() {
            @Override public void onPrivacyPolicyClicked() { calls.add("privacy"); }
            @Override public void onLogoutClicked() { calls.add("logout"); }
            @Override public void onSoftwareAttributionClicked() { calls.add("attributions"); }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // binding.second is the container holding the section title and the entry rows.
        ViewGroup entries = (ViewGroup) page.binding.second;
        // Under the section title: privacy policy, attributions, logout, then the version row.
        assertEquals(5, entries.getChildCount());
        // The loop starts at 1 to skip the section title. It also clicks the version row, which
        // must add nothing, because the list is expected to hold exactly three tags.
        for (int i = 1; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).performClick();
        }
        assertEquals(Arrays.asList("privacy", "attributions", "logout"), calls);

        // Measuring and laying out at an exact 1080x1920 gives the views real positions. Without
        // this, every top and bottom would still be 0 and the check below would pass whatever the
        // layout.
        View root = page.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The title bar's bottom edge must not reach below the top of the entries, so the two do
        // not overlap.
        assertTrue(((View) page.binding.third).getBottom() <= entries.getTop());
    }
}
