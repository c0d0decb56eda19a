/*
 * Widget request that adds four chart settings to the identity fields of WidgetRequest: the
 * show-only-spread flag, two float limits and a spread mode. These use the same JSON keys and the
 * same defaults as the matching fields of KeyDriversConfig, so a request and a config agree on
 * names and neutral values. The full constructor forwards the five identity values to the
 * superclass and checks every reference argument. The no-argument constructor sets false, 0.0, 0.0
 * and MEAN, and Companion.fromJson parses a request from JSON.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KeyDriversWidgetRequest extends WidgetRequest {

	public static final KeyDriversWidgetRequest.Companion Companion = new KeyDriversWidgetRequest.Companion(null);

	/**
	 * The key is identical to the one on KeyDriversConfig.showOnlySpread, and the three fields
	 * below likewise share their keys with that class.
	 */
	@SerializedName("showOnlySpread")
	private final boolean showOnlySpread;
	@SerializedName("satisfactionLimit")
	private final float satisfactionLimit;
	@SerializedName("importanceLimit")
	private final float importanceLimit;
	@SerializedName("spreadMode")
	private final KeyDriversSpreadMode spreadMode;

	public KeyDriversWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector,
								   List<String> subWidgetSelectors, WidgetType type, boolean showOnlySpread,
								   float satisfactionLimit, float importanceLimit, KeyDriversSpreadMode spreadMode) {
		super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
		Intrinsics.checkNotNullParameter(widgetId, "widgetId");
		Intrinsics.checkNotNullParameter(subWidgetIds, "subWidgetIds");
		Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
		Intrinsics.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
		Intrinsics.checkNotNullParameter(type, "type");
		// spreadMode is the only field of this class that needs a check, because the other three
		// are primitives.
		Intrinsics.checkNotNullParameter(spreadMode, "spreadMode");
		this.showOnlySpread = showOnlySpread;
		this.satisfactionLimit = satisfactionLimit;
		this.importanceLimit = importanceLimit;
		this.spreadMode = spreadMode;
	}

	public KeyDriversWidgetRequest() {
		this.showOnlySpread = false;
		this.satisfactionLimit = 0.0F;
		this.importanceLimit = 0.0F;
		// Matches the KeyDriversConfig default, so getSpreadMode does not return null on a default
		// instance.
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

		public Companion(DefaultConstructorMarker key) {
			this();
		}

		/**
		 * The result of LookupInvoker.resolveValue is cast, so an object of another type fails
		 * here with ClassCastException.
		 */
		public final KeyDriversWidgetRequest fromJson(String jsonString) {
			return (KeyDriversWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversWidgetRequest.class);
		}
	}
}
