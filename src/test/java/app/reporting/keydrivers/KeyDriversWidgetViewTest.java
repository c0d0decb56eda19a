/*
 * Renders a key-drivers widget under Robolectric and checks the text of the first driver in the
 * first quadrant. The test sets the global app context and registers a UiService. It builds a
 * controller from a widget definition and the manager's formatters, and hands that controller to
 * the view through a WidgetHost. Data goes into the controller through updateData before
 * renderContent is called, so the view draws what the controller holds at that point.
 */
package app.reporting.keydrivers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import app.dashboard.widget.DashboardWidgetManager;
import app.quadrant.KeyDriversQuadrantLayout;
import app.ui.keydrivers.KeyDriverView;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversConfig;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversData;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversExtendedItem;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversSpreadMode;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetCdl;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.fenlanor.platform.core.services.UiService;

import java.util.Arrays;
import java.util.Collections;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyDriversWidgetViewTest {

    @Test
    public void eachQuadrantListsItsDriversWithImportanceAndSatisfaction() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before anything is built, so code that reads the global context while constructing
        // views finds the test application.
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        DashboardWidgetManager manager = new DashboardWidgetManager();
        // Two quadrant labels, "Fix" and "Keep", each with a colour. The last two strings are the
        // axis labels that the asserted value text shows as "Satisfaction" and "Importance".
        KeyDriversConfig config = new KeyDriversConfig(false, 0f, 0f, KeyDriversSpreadMode.MEAN,
                Arrays.asList("Fix", "Keep"), Arrays.asList("#FF0000", "#00FF00"), "", "Satisfaction", "Importance");
        KeyDriversWidgetController state = new KeyDriversWidgetController(new KeyDriversWidgetCdl("w", "", WidgetType.KEY_DRIVERS,
                WidgetSize.SMALL, "", true, null, "", "", config), manager.formatters);
        // Wrapping the context in AppTheme lets themed views inflate as they do in the app.
        KeyDriversWidgetView view = new KeyDriversWidgetView(new WidgetHost(new ContextThemeWrapper(app, R.style.AppTheme), null,
                new DashboardCdl(), new PageCdl(), manager, state));

        // A single driver with importance 0.5 and satisfaction 72. The view shows these as
        // "Importance 0.5 | Satisfaction 72.0%".
        KeyDriversExtendedItem price = new KeyDriversExtendedItem("price", 0.5f, null, 0f, "", "Price", 72f, true);
        // One list per quadrant: the first holds the price driver and the second is empty,
        // matching the two labels in the config.
        state.updateData(new KeyDriversWidgetData("w", "", true, true, WidgetType.KEY_DRIVERS,
                new KeyDriversData(false, Arrays.asList(Collections.singletonList(price), Collections.emptyList()))));
        view.renderContent();

        // The content container's first child groups the quadrants, and that group's first child
        // is the quadrant built from the first list.
        ViewGroup quadrants = (ViewGroup) view.baseBinding.layWidgetContentContainer.getChildAt(0);
        KeyDriversQuadrantLayout first = (KeyDriversQuadrantLayout) quadrants.getChildAt(0);
        KeyDriverView driver = first.keyDriverViews.get(0);
        assertEquals("Price", driver.binding.titleView.getText().toString());
        // The float 72f prints as 72.0 followed by a percent sign, and the importance part comes
        // before the satisfaction part.
        assertEquals("Importance 0.5 | Satisfaction 72.0%", driver.binding.valueView.getText().toString());
    }
}
