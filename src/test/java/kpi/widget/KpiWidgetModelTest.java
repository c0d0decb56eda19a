/*
 * Feeds KpiWidgetModel successive KpiWidgetData and checks the animation ranges it builds for each
 * KPI's arc. Each update compares the new fractions with those from the previous update, position
 * by position. That makes the order of the updateData calls part of what the test checks.
 */
package kpi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.brimeza.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KpiWidgetModelTest {

    /**
     * Each value becomes a KPI with bounds 0 and 100 and 80 as its further figure. A value v
     * therefore reads as v / 100, and 80 gives the end arcs 0.8.
     */
    private static KpiWidgetData data(Float... values) {
        List<KpiData> kpis = new ArrayList<>();
        for (Float value : values) {
            kpis.add(new KpiData("kpi", value, 0f, 100f, 80f, Collections.emptyList()));
        }
        return new KpiWidgetData("w", "", true, true, WidgetType.KPI, kpis);
    }

    @Before
    public void setUp() {
        // The widget states' status texts are looked up through the application context.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newDataAnimatesEachArcFromItsOldPercentsAndRemovedKpisDownToZero() {
        KpiWidgetModel model = new KpiWidgetModel(new KpiWidgetCdl(), new FormatterRegistry(new HashMap<>()));

        model.updateData(data(50f));
        // The first data has nothing to animate from, so no start ranges are made.
        assertTrue(model.startRanges.isEmpty());

        model.updateData(data(75f));
        assertEquals(0.5f, model.startRanges.get(0).interpolate(0f), 1e-6f);
        assertEquals(0.75f, model.startRanges.get(0).interpolate(1f), 1e-6f);
        // Both updates carry 80, so the end range runs from 0.8 to 0.8 and its midpoint is 0.8 as
        // well.
        assertEquals(0.8f, model.endRanges.get(0).interpolate(0.5f), 1e-6f);

        model.updateData(data());
        // With no KPIs at all, the range at index 0 still exists and runs from the old 0.75 down
        // to 0.
        assertEquals(0.75f, model.startRanges.get(0).interpolate(0f), 1e-6f);
        assertEquals(0f, model.startRanges.get(0).interpolate(1f), 1e-6f);
    }
}
