/*
 * Checks that attaching DeveloperDrawer fills the static ErrorRegistry.registry with its fail
 * triggers and shows "No Active Triggers" as the trigger entry's title. It also checks that a tap
 * on that entry reaches the listener exactly once. The drawer is hosted in a plain
 * FragmentActivity themed with the app theme, and it is added synchronously so its views and
 * registrations exist before the assertions run.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.brabelia.horizonapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.error.ErrorRegistry;
import net.brimeza.AppContextHolder;

/** The developer drawer registers the fail triggers and hands a tap on its entry to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeveloperDrawerTest {

    @Test
    public void failTriggersEntryRegistersTheTriggersAndOpensThroughTheListener() {
        Application app = ApplicationProvider.getApplicationContext();
        // The static app context is process-wide state, filled in before the activity and fragment
        // are created.
        AppContextHolder.appContext = app;
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup() creates it and before any view is
        // inflated.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        DeveloperDrawer page = DeveloperDrawer.newInstance();
        List<String> opened = new ArrayList<>();
        page.setListener(() -> opened.add("failTriggers"));
        // commitNow runs the transaction immediately, so the drawer's views exist by the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertTrue(ErrorRegistry.registry.containsKey("Dashboard Invalid Host"));
        assertTrue(ErrorRegistry.registry.containsKey("Inbox Network Error"));
        assertEquals("No Active Triggers", page.failTriggers.binding.titleLabel.getText().toString());

        page.failTriggers.performClick();
        // One tap must produce exactly one listener call.
        assertEquals(1, opened.size());
    }
}
