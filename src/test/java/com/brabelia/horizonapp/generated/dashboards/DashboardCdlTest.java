/*
 * Parses a dashboard render model with the same deserializers the app registers. It checks that
 * pages are read and that each widget becomes the model class its type string selects, with an
 * unmatched type falling back to a default model.
 */
package com.brabelia.horizonapp.generated.dashboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.DefaultWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.Collections;

import json.adapter.AdapterRegistry;

import org.junit.Test;

public class DashboardCdlTest {

    @Test
    public void dashboardJsonBuildsEachWidgetAsTheModelOfItsType() {
        // The same registrations the app makes at start.
        AdapterRegistry.registerDeserializer(WidgetCdl.class, new WidgetCdl.WidgetCdlDeserializer());
        AdapterRegistry.registerDeserializer(WidgetType.class, new WidgetType.WidgetTypeEnumDeserializer());

        // w1 carries the type kpi with a size and a label; w2 has only the type gauge, which no
        // specific model matches.
        DashboardCdl cdl = DashboardCdl.Companion.fromJson("{\"pageActiveIndex\":[\"p1\"],"
                + "\"pages\":{\"p1\":{\"entityId\":\"p1\",\"name\":\"Overview\",\"modal\":true,\"widgetIndex\":[\"w1\",\"w2\"]}},"
                + "\"widgets\":{\"w1\":{\"entityId\":\"w1\",\"type\":\"kpi\",\"size\":\"halfwidth\",\"label\":\"NPS\"},"
                + "\"w2\":{\"entityId\":\"w2\",\"type\":\"gauge\"}}}");

        assertEquals(Collections.singletonList("p1"), cdl.getPageActiveIndex());
        PageCdl page = cdl.getPages().get("p1");
        assertEquals("Overview", page.getName());
        // The page's modal flag is read as true.
        assertTrue(page.getModal());
        WidgetCdl kpi = cdl.getWidgets().get("w1");
        assertTrue(kpi instanceof KpiWidgetCdl);
        // The lowercase halfwidth string maps to the HALFWIDTH constant.
        assertEquals(WidgetSize.HALFWIDTH, kpi.getSize());
        assertEquals("NPS", kpi.getLabel());
        // gauge gets DefaultWidgetCdl rather than failing the whole parse.
        assertTrue(cdl.getWidgets().get("w2") instanceof DefaultWidgetCdl);
    }
}
