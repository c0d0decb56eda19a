package com.brabelia.horizonapp.generated.keydrivers;

import app.collections.SentinelKey;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.List;

import annotations.Code;

import app.reflect.LookupInvoker;

import checks.Checks;

public class KeyDriversWidgetRequest extends WidgetRequest {

	public static final KeyDriversWidgetRequest.Companion Companion = new KeyDriversWidgetRequest.Companion(null);

	@Code("showOnlySpread")
	private final boolean showOnlySpread;
	@Code("satisfactionLimit")
	private final float satisfactionLimit;
	@Code("importanceLimit")
	private final float importanceLimit;
	@Code("spreadMode")
	private final KeyDriversSpreadMode spreadMode;

	public KeyDriversWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector,
								   List<String> subWidgetSelectors, WidgetType type, boolean showOnlySpread,
								   float satisfactionLimit, float importanceLimit, KeyDriversSpreadMode spreadMode) {
		// WidgetRequest receives the arguments before these null checks run.
		super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
		Checks.checkNotNullParameter(widgetId, "widgetId");
		Checks.checkNotNullParameter(subWidgetIds, "subWidgetIds");
		Checks.checkNotNullParameter(widgetSelector, "widgetSelector");
		Checks.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
		Checks.checkNotNullParameter(type, "type");
		Checks.checkNotNullParameter(spreadMode, "spreadMode");
		// The limits are stored unchecked; any float, including negatives and NaN, is kept.
		this.showOnlySpread = showOnlySpread;
		this.satisfactionLimit = satisfactionLimit;
		this.importanceLimit = importanceLimit;
		this.spreadMode = spreadMode;
	}

	public KeyDriversWidgetRequest() {
		// This implicitly calls WidgetRequest's no-arg constructor. The defaults match
		// KeyDriversConfig's: spread off, both limits 0, MEAN.
		this.showOnlySpread = false;
		this.satisfactionLimit = 0.0F;
		this.importanceLimit = 0.0F;
		this.spreadMode = KeyDriversSpreadMode.MEAN;
	}

	public final float getImportanceLimit() {
		return this.importanceLimit;
	}

	public final float getSatisfactionLimit() {
		return this.satisfactionLimit;
	}

	public final boolean getShowOnlySpread() {
		return this.showOnlySpread;
	}

	public final KeyDriversSpreadMode getSpreadMode() {
		return this.spreadMode;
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
		public final KeyDriversWidgetRequest fromJson(String jsonString) {
			return (KeyDriversWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversWidgetRequest.class);
		}
	}
}
