package com.brabelia.horizonapp.generated.keydrivers;

import app.collections.SentinelKey;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import annotations.Code;

import app.reflect.LookupInvoker;

import checks.Checks;

public class KeyDriversWidgetData extends WidgetData {

	public static final KeyDriversWidgetData.Companion Companion = new KeyDriversWidgetData.Companion(null);

	@Code("dataSet")
	private final KeyDriversData dataSet;

	public KeyDriversWidgetData(String widgetId, String widgetSelector, boolean isHidden, boolean isReadOnly,
								WidgetType type, KeyDriversData dataSet) {
		// WidgetData receives the arguments before these null checks run.
		super(widgetId, widgetSelector, isHidden, isReadOnly, type);
		Checks.checkNotNullParameter(widgetId, "widgetId");
		Checks.checkNotNullParameter(widgetSelector, "widgetSelector");
		Checks.checkNotNullParameter(type, "type");
		Checks.checkNotNullParameter(dataSet, "dataSet");
		this.dataSet = dataSet;
	}

	public KeyDriversWidgetData() {

		// This implicitly uses WidgetData's no-arg constructor. dataSet defaults to an empty
		// KeyDriversData with no quadrants.
		this.dataSet = new KeyDriversData();
	}

	public final KeyDriversData getDataSet() {
		return this.dataSet;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(SentinelKey key) {
			this();
		}

		/**
		 * The cast throws ClassCastException if the resolver returns another type; null passes
		 * through.
		 */
		public final KeyDriversWidgetData fromJson(String jsonString) {
			return (KeyDriversWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversWidgetData.class);
		}
	}
}
