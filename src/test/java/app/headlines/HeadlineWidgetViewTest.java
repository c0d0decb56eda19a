/*
 * Renders a headline widget with a single text tile and checks that the value from its data shows
 * in the tile's text view. HeadlineWidget holds the configuration and receives data through
 * updateData. HeadlineWidgetView reaches that state through a WidgetHost and builds its views in
 * renderContent, so data must arrive before rendering for the text to be there. The app context
 * and UiService are set up before the manager, state and view are created.
 */
package app.headlines;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dashboard.widget.DashboardWidgetManager;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.headlines.HeadlineData;
import com.brabelia.horizonapp.generated.headlines.HeadlineTextTileConfig;
import com.brabelia.horizonapp.generated.headlines.HeadlineTileType;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetCdl;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.fenlanor.platform.core.services.UiService;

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
public class HeadlineWidgetViewTest {

    @Test
    public void textTileShowsItsValueOnceDataArrives() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        DashboardWidgetManager manager = new DashboardWidgetManager();
        // The widget has exactly one tile, a HeadlineTextTileConfig of type TEXT, so the rendered
        // content holds one headline.
        HeadlineWidgetCdl cdl = new HeadlineWidgetCdl("w", "", WidgetType.HEADLINE, WidgetSize.SMALL, "", true, null, "", "",
                Collections.singletonList(new HeadlineTextTileConfig("t", HeadlineTileType.TEXT, 14)));
        HeadlineWidget state = new HeadlineWidget(cdl, manager.formatters);
        HeadlineWidgetView view = new HeadlineWidgetView(new WidgetHost(app, null, new DashboardCdl(), new PageCdl(), manager, state));

        // A single HeadlineData whose first value is Hello, the text expected on screen.
        state.updateData(new HeadlineWidgetData("w", "", true, true, WidgetType.HEADLINE,
                Collections.singletonList(new HeadlineData("Hello", null))));
        // Rendering happens only after updateData, so the views are built from the data just
        // given.
        view.renderContent();

        // The path of content container, first headline, its first group and then its first child
        // follows the tile's view tree, so a change to the tile layout means changing these
        // indexes.
        ViewGroup headline = (ViewGroup) view.baseBinding.layWidgetContentContainer.getChildAt(0);
        TextView text = (TextView) ((ViewGroup) headline.getChildAt(0)).getChildAt(0);
        assertEquals("Hello", text.getText().toString());
    }
}
