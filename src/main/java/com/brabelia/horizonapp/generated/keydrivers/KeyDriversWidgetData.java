/*
 * Widget result that pairs the common fields of WidgetData with one KeyDriversData holding the
 * quadrant items. The full constructor forwards the identity values to the superclass and then
 * checks them, and the no-argument constructor leaves an empty data set. Companion.fromJson parses
 * the whole object from JSON.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KeyDriversWidgetData extends WidgetData {

	public static final KeyDriversWidgetData.Companion Companion = new KeyDriversWidgetData.Companion(null);

	@SerializedName("dataSet")
	private final KeyDriversData dataSet;

	public KeyDriversWidgetData(String widgetId, String widgetSelector, boolean isHidden, boolean isReadOnly,
								WidgetType type, KeyDriversData dataSet) {
		super(widgetId, widgetSelector, isHidden, isReadOnly, type);
		// These checks run only after the superclass call has received the values; the two boolean
		// flags need none.
		Intrinsics.checkNotNullParameter(widgetId, "widgetId");
		Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(dataSet, "dataSet");
		this.dataSet = dataSet;
	}

	public KeyDriversWidgetData() {

		// Gives an empty KeyDriversData (no quadrants, flag false), so getDataSet does not return
		// null on a default instance.
		this.dataSet = new KeyDriversData();
	}

	public final KeyDriversData getDataSet() {
		return this.dataSet;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker key) {
			this();
		}

		public final KeyDriversWidgetData fromJson(String jsonString) {
			return (KeyDriversWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversWidgetData.class);
		}
	}
}
