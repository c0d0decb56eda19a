/*
 * Builds a markdown widget screen under Robolectric from a MarkdownWidgetCdl, passing it through
 * MarkdownWidgetDelegate and WidgetHost, renders it once, and checks the list's item count and one
 * button's visibility.
 */
package widget.markdown;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widget.DashboardWidgetManager;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.markdowns.MarkdownWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.fenlanor.platform.core.services.UiService;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkdownWidgetScreenTest {

    @Test
    public void markdownIsRenderedOneItemPerBlockAndTheCheatsheetButtonFollowsTheFlag() {
        // Process-wide setup comes first: the application context and a UiService are in place
        // before the manager, delegate and screen are built.
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        DashboardWidgetManager manager = new DashboardWidgetManager();
        // The markdown has two blocks, a heading and a paragraph separated by a blank line, which
        // is where the expected count of 2 comes from.
        MarkdownWidgetCdl cdl = new MarkdownWidgetCdl("w", "", WidgetType.MARKDOWN, WidgetSize.SMALL, "", true, null, "", "",
                "# Title\n\nSome *text*", false);
        MarkdownWidgetDelegate state = new MarkdownWidgetDelegate(cdl, manager.formatters);
        MarkdownWidgetScreen view = new MarkdownWidgetScreen(new WidgetHost(app, null, new DashboardCdl(), new PageCdl(), manager, state));

        view.renderContent();

        assertEquals(2, ((RecyclerView) view.binding.third).getAdapter().getItemCount());
        // For this cdl the button in binding.second is expected to be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, ((Button) view.binding.second).getVisibility());
    }
}
