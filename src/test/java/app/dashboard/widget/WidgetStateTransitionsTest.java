/*
 * Drives one KPI widget through the page's widget manager and checks which of its skeleton,
 * content and placeholder containers is visible after each step. The manager is loaded with the
 * page's widget index and the widget's config first, and the view is then built on the manager's
 * own state for "w". Statuses and data pushed into the manager therefore reach the screen only
 * when settle rebinds the view and runs the main looper. Errors are sent only after data has
 * arrived, which is what lets the test show that they leave existing content on show.
 */
package app.dashboard.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.banner.BannerMessage;
import app.status.ErrorStatus;
import app.status.Status2;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.kpis.ExceedingSign;
import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.fenlanor.platform.core.services.UiService;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import kpi.widget.KpiWidgetPresenter;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A widget's states as the page's widget manager feeds them and its view shows them after each
 * rebind: skeleton while loading, then data, no data, or an error only while it has no data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetStateTransitionsTest {

    @Test
    public void aWidgetGoesFromSkeletonToNoDataToContentAndKeepsItsDataThroughErrors() {
        // The context holder and the UiService registration are set before any widget or view is
        // built.
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        // The KPI id "k" is the same id that data() reports values for.
        KpiConfig config = new KpiConfig("k", "Sales", "", "", "", ExceedingSign.UNKNOWN, "", "", "", Collections.emptyList(), null);
        // The suppress label given here is the text checked later, once suppressed data arrives.
        KpiWidgetCdl cdl = new KpiWidgetCdl("w", "", WidgetType.KPI, WidgetSize.SMALL, "Sales", true, null, "Hidden for your role", "",
                Collections.singletonList(config));
        // The page's widgetIndex names "w", the same key used in the config map and in
        // widgetStates.
        PageCdl page = PageCdl.Companion.fromJson("{\"entityId\":\"p\",\"widgetIndex\":[\"w\"]}");
        DashboardWidgetManager manager = new DashboardWidgetManager();
        manager.loadPageWidgets(page, Map.of("w", cdl));
        // The view gets the manager's state object for "w" rather than a copy, so later manager
        // calls change what the view binds.
        KpiWidgetPresenter view = new KpiWidgetPresenter(new WidgetHost(app, null, new DashboardCdl(), page, manager, manager.widgetStates.get("w")));

        // The first bind, made before any status or data, shows only the skeleton.
        view.bind();
        assertShown(view, View.VISIBLE, View.GONE, View.GONE);

        // The page's data came back without this widget's.
        manager.showItemOnPage("p", Status2.noData);
        // The noData status turns the placeholder on with the NO_DATA item.
        settle(view);
        assertShown(view, View.GONE, View.GONE, View.VISIBLE);
        assertEquals("NO_DATA", view.widgetState.stateHolder.placeholderItem.type);

        // Unsuppressed data replaces the placeholder with content.
        manager.updateWidgets(Map.of("w", data(false)));
        settle(view);
        assertShown(view, View.GONE, View.VISIBLE, View.GONE);

        // A failed refresh or a lost connection leaves the data on show.
        manager.showItemOnPage("p", new ErrorStatus((BannerMessage) null, new Exception("down")));
        manager.showItemOnPage("p", Status2.noConnection);
        settle(view);
        assertShown(view, View.GONE, View.VISIBLE, View.GONE);
        // The holder stays CONTENT, not just the visible containers.
        assertEquals(WidgetViewState.CONTENT, view.widgetState.stateHolder.state);

        // A widget the user may not see shows its own suppress label instead of its data.
        manager.updateWidgets(Map.of("w", data(true)));
        // Suppressed data for the same widget swaps the content for the placeholder.
        settle(view);
        assertShown(view, View.GONE, View.GONE, View.VISIBLE);
        assertEquals("Hidden for your role", view.baseBinding.layPlaceholder.textView.getText().toString());

        // Unsuppressed data again brings the content back.
        manager.updateWidgets(Map.of("w", data(false)));
        settle(view);
        assertShown(view, View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * Only the third constructor argument, the suppressed flag, changes between calls.
     */
    private static KpiWidgetData data(boolean suppressed) {
        return new KpiWidgetData("w", "", suppressed, true, WidgetType.KPI,
                Collections.singletonList(new KpiData("k", 75f, 50f, 100f, null, Collections.emptyList())));
    }

    /** As the page does when its data arrives: rebinds the widget, whose animator plays the queued moves. */
    private static void settle(KpiWidgetPresenter view) {
        view.bind();
        // Two seconds of main-looper time let the queued moves finish before any visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The expected values are given in the order skeleton, content, placeholder, each View.VISIBLE
     * or View.GONE.
     */
    private static void assertShown(KpiWidgetPresenter view, int skeleton, int content, int placeholder) {
        assertEquals(skeleton, view.baseBinding.layWidgetSkeletonContainer.getVisibility());
        assertEquals(content, view.baseBinding.layWidgetContentContainer.getVisibility());
        assertEquals(placeholder, view.baseBinding.layPlaceholder.getVisibility());
    }
}
