/*
 * Checks the text that LabelBuilder.buildLabel gives a date filter's runtime item in several
 * cases: a configured option, a preset with arguments, a preset without, a preset with its own
 * label, and an unknown id. One item is reused and changed one field at a time, so fields set
 * earlier are still present in later calls.
 */
package labels;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeItemCdl;
import com.brabelia.horizonapp.generated.filters.DateOptionOperator;
import com.brabelia.horizonapp.generated.filters.FilterDateOptionCdl;
import com.brabelia.horizonapp.generated.filters.FilterDefaultOptionCdl;
import com.brabelia.horizonapp.generated.filters.FilterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.brimeza.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LabelBuilderTest {
    @Test
    public void namesPresetsPreviousPeriodsAndConfiguredOptions() {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext();
        // An option configured on the filter itself; its label is used when the item's id is "fy".
        FilterDateOptionCdl fiscal = new FilterDateOptionCdl("fy", DateOptionOperator.BETWEEN, "Fiscal year", -1, 0, false);
        DateFilterCdl filter = new DateFilterCdl("d1", "sel", FilterType.DATE, "date", "Date", false, new FilterDefaultOptionCdl(),
                new ArrayList<>(), new ArrayList<>(), Collections.singletonList(fiscal));
        DateFilterRuntimeItemCdl item = new DateFilterRuntimeItemCdl();

        item.setOptionId("fy");
        assertEquals("Fiscal year", LabelBuilder.buildLabel(item, filter));
        item.setOptionId("previousdays");
        // The arguments -7 to -1 cover seven days, which the label shows as 7.
        item.setArgs(new ArrayList<>(Arrays.asList(-7, -1)));
        assertEquals("Previous days: 7", LabelBuilder.buildLabel(item, filter));
        item.setOptionId("yesterday");
        assertEquals("Yesterday", LabelBuilder.buildLabel(item, filter));
        item.setOptionId("calendarquarter");
        item.setOptionLabel("Q1 2024");
        assertEquals("Q1 2024", LabelBuilder.buildLabel(item, filter));
        item.setOptionId("custom-id");
        // The item still holds the label "Q1 2024" and the args set above, yet an id that is
        // neither a preset nor a configured option gives an empty label.
        assertEquals("", LabelBuilder.buildLabel(item, filter));
    }
}
