/*
 * Opens CommentShareDialog for one comment in a themed FragmentActivity, presses its Copy button,
 * then checks the clipboard and the footer. DeviceInfo, UiService and BannerService are registered
 * in ServiceRegistry, and the app context is set in AppContextHolder, before the activity is
 * built. The main looper is idled after showDialog so that the dialog's views exist before the
 * button is looked up.
 */
package app.reporting.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.core.services.UiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.banner.BannerService;
import app.platform.DeviceInfo;
import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

/** A single comment from the comments widget: its Copy action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentShareDialogTest {

    @Test
    public void copyPutsTheCommentOnTheClipboardAndSwapsTheButtonForALabel() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        ServiceRegistry.INSTANCE.register(BannerService.class, new BannerService());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup, because setup runs onCreate and views are inflated with
        // whatever theme the activity has at that point.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();

        CommentShareDialog dialog = new CommentShareDialog("Store 12", "Friendly staff", "Q3", "", 0, 0);
        // The fragment transaction completes only once the main looper runs, so the footer can't
        // be found before the idle call.
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        // The Copy button is found by its Integer tag 1.
        View copy = dialog.footer.buttonRow.findViewWithTag(1);
        copy.performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The comment text, which is the constructor's second argument, is what gets copied.
        assertEquals("Friendly staff", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(dialog.footer.buttonRow.findViewWithTag(1));
        // The Copy button is gone but the row still has two children, so a label has taken its
        // place.
        assertEquals(2, dialog.footer.buttonRow.getChildCount());
    }
}
