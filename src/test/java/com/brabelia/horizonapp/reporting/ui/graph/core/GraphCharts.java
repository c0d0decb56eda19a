/*
 * Builds chart data sets in the JSON shape the graph classes read, and drives one data set through
 * the steps the chart widget takes, so tests can inspect the resulting GraphService. draw
 * registers the UI service and three graph deserializers, parses the JSON into a GraphDataSet, and
 * attaches a GraphService to a GraphLayout. It then queues the data set and a width, and lets
 * GraphUpdateService run until the overlay has hidden groups or five seconds pass. dataSet
 * assembles the JSON from float arrays, and list writes each array.
 */
package com.brabelia.horizonapp.reporting.ui.graph.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesConfig;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;
import com.fenlanor.platform.core.services.UiService;

import formatter.FormatterRegistry;

import java.util.Collections;

import json.adapter.AdapterRegistry;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

/** Test helper: data sets as the server sends them, and the chart widget's path to draw one. */
public final class GraphCharts {

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private GraphCharts() {
    }

    /** The chart widget's path: service, layout set up on it, data set and width queued, one pass. */
    public static GraphService draw(String json) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // This is a static field, so each call overwrites whatever an earlier test left there.
        AppContextHolder.appContext = app;
        UiService ui = new UiService(app);
        ui.scope.onCreate();
        // The service is registered under UiService.class in the shared ServiceRegistry, so code
        // that looks it up by class finds this started instance.
        ServiceRegistry.INSTANCE.register(UiService.class, ui);
        // Only the graph types the app registers at start: a full registration would also
        // serialize the widget payloads of other tests in this sandbox.
        AdapterRegistry.registerDeserializer(GraphRenderModel.class, new GraphRenderModel.GraphRenderModelDeserializer());
        AdapterRegistry.registerDeserializer(GraphBaseAxisModel.class, new GraphBaseAxisModel.GraphBaseAxisModelDeserializer());
        AdapterRegistry.registerDeserializer(GraphSeriesConfig.class, new GraphSeriesConfig.GraphSeriesConfigDeserializer());
        // Parsing needs the three registrations above to be in place first; fromJson reads the
        // render models, the config result and the legend items in one go.
        GraphDataSet dataSet = GraphDataSet.Companion.fromJson(json);

        // The service takes its config from the parsed config result, and its formatter registry
        // is built from an empty map.
        GraphService service = new GraphService(dataSet.getConfigResult().getConfig(), new FormatterRegistry(Collections.emptyMap()));
        service.setConfigResult(dataSet.getConfigResult());
        // The layout is attached to the service here, and the tests get it back later through
        // service.getGraphLayout().
        new GraphLayout(app, null).setup(service);
        service.enqueueDataSet(dataSet, false);
        // The width is 800 and the height 0; the update service lays out the queued data set
        // against this size.
        service.updateContainerSize(800, 0);

        // The update service runs the pass on its own, so the loop polls every 20 ms until
        // hiddenGroups fills, which is the only sign of a finished pass used here. After 5000 ms
        // the loop gives up without an error, and the tests' own assertions on hiddenGroups fail
        // instead.
        GraphUpdateService.INSTANCE.onResume();
        long end = System.currentTimeMillis() + 5000;
        while (service.overlayState.hiddenGroups.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Pausing stops further passes from changing the service while the test reads it; idling
        // the main looper then runs anything the pass posted to the UI thread.
        GraphUpdateService.INSTANCE.onPause();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * One render model of modelType over the categories Q1.. (one per value of the first series):
     * an index axis at the bottom and a value axis with the given ticks on the left (the other way
     * round for horizontal bars). Series s0, s1.. hold the values, each configured as seriesType,
     * with a legend entry each.
     */
    public static String dataSet(String modelType, String seriesType, float[] ticks, float[]... series) {
        // There is one category per value of the first series, with id c0, c1.. and label Q1,
        // Q2..; for two values the list is {c0,Q1},{c1,Q2}.
        StringBuilder categories = new StringBuilder();
        for (int i = 0; i < series[0].length; i++) {
            categories.append(i > 0 ? "," : "").append("{\"categoryId\":\"c").append(i).append("\",\"value\":\"Q").append(i + 1).append("\"}");
        }
        // Any model type that starts with horizontal swaps the axes: the index axis becomes the
        // left yAxis and the value axis becomes the bottom xAxis.
        boolean horizontal = modelType.startsWith("horizontal");
        StringBuilder json = new StringBuilder("{\"renderModels\":[{\"type\":\"").append(modelType).append("\",")
                .append(horizontal ? "\"yAxis\":{\"type\":\"index\",\"position\":\"left\"" : "\"xAxis\":{\"type\":\"index\",\"position\":\"bottom\"")
                .append(",\"values\":[").append(categories).append("]},")
                .append(horizontal ? "\"xAxis\":{\"type\":\"value\",\"position\":\"bottom\"" : "\"yAxis\":{\"type\":\"value\",\"position\":\"left\"")
                .append(",\"values\":").append(list(ticks)).append("},\"data\":{\"dataList\":[");
        StringBuilder configs = new StringBuilder();
        StringBuilder legend = new StringBuilder();
        // One pass fills three parallel lists with the same separator: the data entries, the
        // seriesConfigs map keyed by series id, and the legend items. With two arrays, this gives
        // s0 and s1, labelled S0 and S1, with seriesIndex 0 and 1.
        for (int s = 0; s < series.length; s++) {
            String sep = s > 0 ? "," : "";
            json.append(sep).append("{\"seriesId\":\"s").append(s).append("\",\"label\":\"S").append(s)
                    .append("\",\"seriesIndex\":").append(s).append(",\"values\":").append(list(series[s])).append("}");
            configs.append(sep).append("\"s").append(s).append("\":{\"seriesId\":\"s").append(s).append("\",\"type\":\"").append(seriesType).append("\"}");
            // Every legend entry gets the same colour, whatever the palette holds.
            legend.append(sep).append("{\"index\":").append(s).append(",\"color\":\"#FF0000FF\",\"label\":\"S").append(s).append("\",\"seriesId\":\"s").append(s).append("\"}");
        }
        // isSingleSeriesType is true only when one series array is passed; rootType and the single
        // eligible type both repeat modelType.
        return json.append("]}}],\"configResult\":{\"config\":{\"palette\":[\"#FF0000FF\",\"#00FF00FF\",\"#0000FFFF\"],\"seriesConfigs\":{")
                .append(configs).append("}},\"rootType\":\"").append(modelType).append("\",\"eligibleList\":[\"").append(modelType)
                .append("\"],\"canvasType\":\"normal\",\"legendType\":\"topHorizontal\",\"isSingleSeriesType\":").append(series.length == 1)
                .append("},\"legendItems\":[").append(legend).append("]}").toString();
    }

    /**
     * Values are written with Java's float formatting, so 40 comes out as 40.0; an empty array
     * gives [].
     */
    private static String list(float[] values) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            out.append(i > 0 ? "," : "").append(values[i]);
        }
        return out.append("]").toString();
    }
}
