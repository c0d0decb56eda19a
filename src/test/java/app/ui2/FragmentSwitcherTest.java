/*
 * Adds a minimal dialog fragment to a Robolectric FragmentActivity and checks that it is added. It
 * then calls FragmentSwitcher.showDialog with true on the same container and manager, and checks
 * that the fragment is no longer added once pending transactions have run.
 */
package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.brabelia.horizonapp.R;

import dialogs.DialogContainerView;
import net.brimeza.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ui.dialog.DialogContainer;
import ui.dialog2.BaseDialogWrapperFragment;

/** The survey dialog's host takes a dialog off the screen through showDialog once it has closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentSwitcherTest {

    /**
     * The smallest BaseDialogWrapperFragment, which only supplies a container view built from its
     * own context. It is public and static so that the fragment manager can create it by
     * reflection.
     */
    public static class PlainDialog extends BaseDialogWrapperFragment {
        @Override
        public DialogContainer createBaseDialogContainer() {
            return new DialogContainerView(requireContext());
        }
    }

    @Test
    public void showDialogRemovesTheDialogThatTheHostAdded() {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup, so views inflated while the activity is created resolve
        // the app's attributes.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        PlainDialog dialog = new PlainDialog();
        // commitNow adds the dialog at once, so isAdded is already true before the switcher runs.
        manager.beginTransaction().add(android.R.id.content, dialog, null).commitNow();
        assertTrue(dialog.isAdded());

        new FragmentSwitcher(manager, android.R.id.content).showDialog(dialog, true);
        // Runs any transaction showDialog committed without executing it, so the check sees the
        // result.
        manager.executePendingTransactions();

        assertFalse(dialog.isAdded());
    }
}
