/*
 * Runtime data for this widget kind: WidgetData holds the id, selector, drawing and screenshot
 * flags and type, and this subclass attaches one BelsaVoData series. It is read from JSON through
 * the Companion's fromJson, which casts whatever LookupInvoker.resolveValue returns.
 */
package com.brabelia.horizonapp.generated.belsavo;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

public class BelsaVoWidgetData extends WidgetData 
{
    public BelsaVoWidgetData(String widgetId, String widgetSelector, boolean canvasDrawingEnabled, boolean screenshotsEnabled, WidgetType type, BelsaVoData dataSet) 
	{
        // Shared widget fields go to the base class first; dataSet is stored as given and may be
        // null here, unlike with the no-arg constructor.
        super(widgetId, widgetSelector, canvasDrawingEnabled, screenshotsEnabled, type);

        this.dataSet = dataSet;
    }

    /**
     * Starts with an empty BelsaVoData so an omitted "dataSet" still reads as non-null.
     */
    public BelsaVoWidgetData() 
	{
        this.dataSet = new BelsaVoData();
    }

	@SerializedName("dataSet")
	private final BelsaVoData dataSet;

	public final BelsaVoData getDataSet() 
	{
		return this.dataSet;
	}

	public static final Companion Companion = new Companion(null);

	public static final class Companion 
	{
		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final BelsaVoWidgetData fromJson(String jsonString) 
		{
			return (BelsaVoWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, BelsaVoWidgetData.class);
		}
	}
}
