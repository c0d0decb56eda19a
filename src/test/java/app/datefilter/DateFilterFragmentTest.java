/*
 * Opens the date picker dialog in a Robolectric activity over filter "d1", which has the days and
 * custom groups and one preset, last30. Each test drives onActionSelected(1) and checks what it
 * writes. A valid choice calls the listener once and puts the written item first in the shared
 * runtime's selected list. Invalid input calls nothing and marks the options involved as touched.
 * open() fills the runtime and places it in the manager under "d1" before building the picker,
 * then runs the main looper so that the picker's delayed tab selection has happened.
 */
package app.datefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.banner.BannerService;
import app.dashboard.widget.DashboardWidgetManager;
import app.platform.DeviceInfo;
import app.platform.NetworkMonitor;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterGroupType;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeItemCdl;
import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.brabelia.horizonapp.generated.filters.DateOptionOperator;
import com.brabelia.horizonapp.generated.filters.FilterDateOptionCdl;
import com.brabelia.horizonapp.generated.filters.FilterOptionCdl;
import com.brabelia.horizonapp.generated.filters.FilterType;
import com.fenlanor.platform.core.services.UiService;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The date picker (job 47): what a chosen preset or range writes to the filter's runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateFilterFragmentTest {
    /**
     * The same runtime object is read by the picker through the manager and by the assertions.
     */
    final DateFilterRuntimeCdl runtime = new DateFilterRuntimeCdl();
    /**
     * Every result the picker reports to its listener is collected here.
     */
    final List<Object> applied = new ArrayList<>();

    /** Opens the picker on a filter with the days and custom tabs and one configured preset, the runtime holding stored. */
    private DateFilterFragment open(DateFilterRuntimeItemCdl... stored) {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        // These services are registered before the picker or its activity is created.
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        UiService ui = new UiService(app);
        ServiceRegistry.INSTANCE.register(UiService.class, ui);
        ServiceRegistry.INSTANCE.register(BannerService.class, new BannerService());
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, new NetworkMonitor(app));
        // The preset runs from day −30 to day −1 with the IN_DAY operator.
        FilterDateOptionCdl last30 = new FilterDateOptionCdl("last30", DateOptionOperator.IN_DAY, "Last 30 days", -30, -1, false);
        DateFilterCdl cdl = new DateFilterCdl("d1", "date", FilterType.DATE, "date", "Period", false, new FilterOptionCdl(), Collections.emptyList(),
                Arrays.asList(DateFilterGroupType.DAYS, DateFilterGroupType.CUSTOM), Collections.singletonList(last30));
        // The stored items are added before the picker is built, so it sees them when it opens.
        runtime.getSelected().addAll(Arrays.asList(stored));
        DashboardWidgetManager manager = new DashboardWidgetManager();
        // The key "d1" matches the filter's id in the config.
        manager.runtimeSet.getFilters().put("d1", runtime);
        DateFilterFragment picker = new DateFilterFragment(new DashboardCdl(), new DateFilterItem(cdl, manager));
        picker.setListener(applied::add);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // UiService's scope observes the activity's lifecycle.
        activity.getLifecycle().addObserver(ui.scope);
        picker.showDialog(activity.getSupportFragmentManager());
        // The first tab is selected 50 ms after the picker resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return picker;
    }

    private DateFilterRuntimeItemCdl applied() {
        // There must be exactly one listener call; the item returned is whatever is first in
        // selected, which after an apply is the item just written.
        assertEquals(1, applied.size());
        return runtime.getSelected().get(0);
    }

    /** A stored "previous 7 days" comes back as the count 7 and is written again as the days -7 to -1, named for the chip. */
    @Test
    public void previousDaysRoundTripAsTheCountOfDaysBeforeToday() {
        // The stored args −7 and −1 mean the seven days before today.
        DateFilterRuntimeItemCdl stored = new DateFilterRuntimeItemCdl("previousdays", "", DateOptionOperator.IN_DAY, "", "", Arrays.asList(-7, -1), Collections.emptyList());
        DateFilterFragment picker = open(stored);
        // The count is −1 − (−7) + 1 = 7.
        assertEquals("7", picker.optionResolver.getOrCreateOption("previousdays").label);

        // Changing the label to "14" means the next apply writes −14 to −1.
        picker.optionResolver.getOrCreateOption("previousdays").setLabel("14");
        picker.onActionSelected(1);
        DateFilterRuntimeItemCdl item = applied();
        assertEquals(Arrays.asList(-14, -1), item.getArgs());
        assertEquals(DateOptionOperator.IN_DAY, item.getOperator());
        // The written label joins the chip's name with the count.
        assertEquals("Previous days: 14", item.getOptionLabel());
    }

    /** A configured preset is written with its own operator, offsets and label; a count that is no number is refused. */
    @Test
    public void aConfiguredPresetKeepsItsOffsetsAndAPreviousCountMustBeANumber() {
        DateFilterFragment picker = open();
        OptionState days = picker.optionResolver.getOrCreateOption("previousdays");
        // "many" is not a number, so the apply that follows must refuse it.
        days.setLabel("many");
        days.selected = true;
        picker.onActionSelected(1);
        assertTrue(applied.isEmpty());
        // The refusal calls no listener and marks the option as touched.
        assertTrue(days.touched);

        // The previous-days option is deselected so that the preset is the only choice.
        days.selected = false;
        picker.optionResolver.getOrCreateOption("last30").selected = true;
        picker.onActionSelected(1);
        DateFilterRuntimeItemCdl item = applied();
        assertEquals(Arrays.asList(-30, -1), item.getArgs());
        assertEquals(DateOptionOperator.IN_DAY, item.getOperator());
        assertEquals("Last 30 days", item.getOptionLabel());
    }

    /** A custom range covers whole days (its end is stored as the next midnight); an end before the start is refused and both pickers flagged. */
    @Test
    public void aCustomRangeCoversWholeDaysAndMustNotEndBeforeItStarts() {
        DateFilterFragment picker = open();
        OptionState start = picker.optionResolver.getOrCreateOption("START_DATE_CUSTOM_ID");
        OptionState end = picker.optionResolver.getOrCreateOption("END_DATE_CUSTOM_ID");
        // Both custom pickers are selected in one chained assignment.
        start.selected = end.selected = true;
        start.dateTime = LocalDateTime.of(2024, 3, 10, 0, 0);
        // The end falls nine days before the start.
        end.dateTime = LocalDateTime.of(2024, 3, 1, 0, 0);
        picker.onActionSelected(1);
        assertTrue(applied.isEmpty());
        // Both pickers are flagged, not just the end.
        assertTrue(start.touched && end.touched);

        start.dateTime = LocalDateTime.of(2024, 3, 1, 0, 0);
        // Start and end on the same day are accepted.
        end.dateTime = LocalDateTime.of(2024, 3, 1, 0, 0);
        picker.onActionSelected(1);
        DateFilterRuntimeItemCdl item = applied();
        // A custom range is written with the BETWEEN option id and operator.
        assertEquals(DateOptionId.BETWEEN.getRaw(), item.getOptionId());
        assertEquals(DateOptionOperator.BETWEEN, item.getOperator());
        // The string args run from the start's midnight to the last nanosecond of the end day.
        assertEquals(Arrays.asList("2024-03-01T00:00:00", "2024-03-01T23:59:59.999999999"), item.getStrArgs());
        // The end date is the following midnight, 2 March, in the system zone; instants are
        // compared, so the zone's offset format does not matter.
        assertEquals(LocalDateTime.of(2024, 3, 2, 0, 0).atZone(ZoneId.systemDefault()).toInstant(), ZonedDateTime.parse(item.getEndDate()).toInstant());
    }
}
