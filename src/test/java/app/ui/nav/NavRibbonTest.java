/*
 * Builds a NavRibbon with a listener that records every reported id. It adds a checkbox button
 * with id 2 and an action button with id 4, then taps each one through onAction. The test finds
 * the first button in topContainer and the second in bottomContainer, so the getChildAt(0) lookups
 * depend on where each button was placed.
 */
package app.ui.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import net.brimeza.AppContextHolder;
import ui.button.ButtonType;

/** The home drawer's ribbon: a tap on a checkbox button selects it, an action button only reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavRibbonTest {

    @Test
    public void onlyCheckboxButtonsMoveTheSelectionButEveryTapReachesTheListener() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContextHolder.appContext = app;
        NavRibbon ribbon = new NavRibbon(new ContextThemeWrapper(app, R.style.AppTheme), null, 0, 6);
        List<Integer> reported = new ArrayList<>();
        // Records the ids in tap order.
        ribbon.setListener(reported::add);
        NavRibbon.addButton$default(ribbon, 2, R.drawable.ic_home_24, ButtonType.CHECKBOX, null, false, 24);
        NavRibbon.addButton$default(ribbon, 4, R.drawable.ic_home_24, ButtonType.ACTION, null, true, 8);

        ribbon.onAction((ImageButton) ribbon.topContainer.getChildAt(0));
        ribbon.onAction((ImageButton) ribbon.bottomContainer.getChildAt(0));

        // The selection stays on 2: tapping the action button reports 4 but does not select it.
        assertEquals(2, ribbon.getSelectedId());
        assertTrue(ribbon.topContainer.getChildAt(0).isSelected());
        // Both taps reach the listener, in the order they were made.
        assertEquals(Arrays.asList(2, 4), reported);
    }
}
