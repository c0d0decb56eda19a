/*
 * Parses a graph data set with the app's deserializers. It checks that each render model and axis
 * becomes the class its type selects, that axis values and limits are read, and that
 * GraphDataKt.getSeriesList gives the series of a line model and none for a model without data.
 */
package com.brabelia.horizonapp.generated.graphs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graphs2.GraphDataKt;

import java.util.Arrays;
import java.util.List;

import json.adapter.AdapterRegistry;

import org.junit.Test;

public class GraphDataSetTest {

    @Test
    public void renderModelsAndAxesAreReadAsTheClassOfTheirTypeAndGiveTheirSeries() {
        // The same registrations the app makes at start.
        AdapterRegistry.registerDeserializer(GraphRenderModel.class, new GraphRenderModel.GraphRenderModelDeserializer());
        AdapterRegistry.registerDeserializer(GraphRenderModelType.class, new GraphRenderModelType.GraphRenderModelTypeEnumDeserializer());
        AdapterRegistry.registerDeserializer(GraphBaseAxisModel.class, new GraphBaseAxisModel.GraphBaseAxisModelDeserializer());
        AdapterRegistry.registerDeserializer(GraphAxisSetType.class, new GraphAxisSetType.GraphAxisSetTypeEnumDeserializer());
        AdapterRegistry.registerDeserializer(GraphAxisPositionType.class, new GraphAxisPositionType.GraphAxisPositionTypeEnumDeserializer());

        // The first model is a line with an index x axis, a value y axis from 0 to 100 and one
        // series; the second, donut, has nothing but its type.
        GraphDataSet dataSet = GraphDataSet.Companion.fromJson("{\"renderModels\":["
                + "{\"type\":\"line\",\"xAxis\":{\"type\":\"index\",\"position\":\"bottom\",\"values\":[{\"categoryId\":\"c1\",\"value\":\"Q1\"}]},"
                + "\"yAxis\":{\"type\":\"value\",\"position\":\"left\",\"values\":[0,50,100],\"minValue\":0,\"maxValue\":100},"
                + "\"data\":{\"dataList\":[{\"seriesId\":\"s1\",\"label\":\"NPS\",\"values\":[40,60]}]}},"
                + "{\"type\":\"donut\"}]}");

        List<GraphRenderModel> models = dataSet.getRenderModels();
        assertTrue(models.get(0) instanceof GraphLineRenderModel);
        assertTrue(models.get(1) instanceof GraphDefaultRenderModel);
        GraphLineRenderModel line = (GraphLineRenderModel) models.get(0);
        // The JSON number 100 is read as a Float.
        assertEquals(Float.valueOf(100f), line.getYAxis().getMaxValue());
        assertEquals(GraphAxisPositionType.LEFT, line.getYAxis().getPosition());
        // Index axis values are objects, each pairing a categoryId with a label value.
        assertEquals("Q1", line.getXAxis().getValues().get(0).getValue());
        List<GraphSeriesData> series = GraphDataKt.getSeriesList(line);
        assertEquals("NPS", series.get(0).getLabel());
        // The series values 40 and 60 come back as floats, in order.
        assertEquals(Arrays.asList(40f, 60f), series.get(0).getValues());
        // The donut model, read as GraphDefaultRenderModel, gives an empty series list.
        assertTrue(GraphDataKt.getSeriesList(models.get(1)).isEmpty());
    }
}
