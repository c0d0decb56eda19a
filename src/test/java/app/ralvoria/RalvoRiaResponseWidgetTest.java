/*
 * Renders a contact survey response widget and checks that its tab layout shows the tile's label
 * and a SurveyResponseBarRow for the bar item. RalvoRiaResponseWidget2 holds the data, and
 * RalvoRiaResponseWidget builds views from it in renderContent. The view is reached through a
 * WidgetHost, which also carries the manager, dashboard and page. The app context and UiService
 * are registered before the manager and view exist. The data is given to the state before
 * rendering, so the tabs have content to show.
 */
package app.ralvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import app.bar.SurveyResponseBarRow;
import app.dashboard.widget.DashboardWidgetManager;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemType;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTabData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetCdl;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaTileListData;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts.RalvoRiaResponseTabsLayout;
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
public class RalvoRiaResponseWidgetTest {

    @Test
    public void aTabShowsItsTileLabelAndABarRowPerBarItem() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        DashboardWidgetManager manager = new DashboardWidgetManager();
        RalvoRiaResponseWidget2 state = new RalvoRiaResponseWidget2(new RalvoRiaResponseWidgetCdl(), manager.formatters);
        // The host gets a themed wrapper around the application rather than the bare application,
        // and the dashboard and page are empty defaults.
        RalvoRiaResponseWidget view = new RalvoRiaResponseWidget(new WidgetHost(new ContextThemeWrapper(app, R.style.AppTheme), null, new DashboardCdl(), new PageCdl(), manager, state));

        // One tile labelled Scores, with a VALUE item at index 0 and a BAR item at index 1.
        RalvoRiaTileListData tile = new RalvoRiaTileListData("tile", "Scores", Arrays.asList(
                new RalvoRiaResponseItemData("v", "Yes", "Answer", RalvoRiaResponseItemType.VALUE),
                new RalvoRiaResponseItemData("b", "70", "Rating", RalvoRiaResponseItemType.BAR)));
        RalvoRiaResponseTabData tab = new RalvoRiaResponseTabData("tab", "Tab", Collections.singletonList(tile));
        state.updateData(new RalvoRiaResponseWidgetData("w", "", true, true, WidgetType.CONTACT_SURVEY_RESPONSE,
                new RalvoRiaResponseData("", Collections.singletonList(tab), Collections.emptyList())));
        // The tab strip is a Material view, so the widget is built in the app's theme as the page is.
        view.renderContent();

        RalvoRiaResponseTabsLayout tabs = (RalvoRiaResponseTabsLayout) view.getBinding2().tabsLayout;
        // The view map is addressed by tab and tile index; (0, 0) is the only tile, and its text
        // view holds the label.
        assertEquals("Scores", tabs.getViewMap().findTextView(0, 0).getText().toString());
        // Adding item index 1 reaches the bar item, which must be drawn as a SurveyResponseBarRow.
        assertTrue(tabs.getViewMap().findView(0, 0, 1) instanceof SurveyResponseBarRow);
    }
}
