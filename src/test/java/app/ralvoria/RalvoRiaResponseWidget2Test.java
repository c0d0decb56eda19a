/*
 * Feeds RalvoRiaResponseWidget2 two rounds of survey response data and checks the bar spans it
 * derives. Each round holds one tab with one tile, whose BAR item is keyed by its tab, tile and
 * item indexes. A span runs from the value that key had in the previous round to its new value, so
 * the first round only records values and the second produces the growth.
 */
package app.ralvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemType;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTabData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetCdl;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaTileListData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import formatter.FormatterRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import net.brimeza.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RalvoRiaResponseWidget2Test {

    /**
     * Builds one tab with one tile: a VALUE item at index 0 and a BAR item at index 1, whose value
     * is the given text.
     */
    private static RalvoRiaResponseWidgetData data(String bar) {
        RalvoRiaTileListData tile = new RalvoRiaTileListData("tile", "Tile", Arrays.asList(
                new RalvoRiaResponseItemData("t", "x", "Text", RalvoRiaResponseItemType.VALUE),
                new RalvoRiaResponseItemData("b", bar, "Bar", RalvoRiaResponseItemType.BAR)));
        RalvoRiaResponseTabData tab = new RalvoRiaResponseTabData("tab", "Tab", Collections.singletonList(tile));
        return new RalvoRiaResponseWidgetData("w", "", true, true, WidgetType.CONTACT_SURVEY_RESPONSE,
                new RalvoRiaResponseData("", Collections.singletonList(tab), Collections.emptyList()));
    }

    @Before
    public void setUp() {
        // The widget states' status texts are looked up through the application context.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void barsGrowFromTheirLastValueUnderTheirTabTileAndItemKey() {
        RalvoRiaResponseWidget2 state = new RalvoRiaResponseWidget2(new RalvoRiaResponseWidgetCdl(), new FormatterRegistry(new HashMap<>()));

        state.updateData(data("40"));
        // With no earlier value to grow from, the first update yields no bar.
        assertTrue(state.bars.isEmpty());

        state.updateData(data("70"));
        assertEquals(1, state.bars.size());
        ValueSpan span = state.bars.get(0);
        // The key 0-0-1 is tab 0, tile 0, item 1, which is the bar item.
        assertEquals("0-0-1", span.label);
        // Going from 40 to 70, the values come out scaled by a tenth: the span starts at 4.0 and
        // its length is 70 − 40 = 30, giving 3.0.
        assertEquals(4.0f, span.start, 1e-6f);
        assertEquals(3.0f, span.length, 1e-6f);
    }
}
