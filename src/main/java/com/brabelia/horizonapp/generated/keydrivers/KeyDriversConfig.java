/*
 * Immutable settings record that travels as JSON: a show-only-spread flag, two float thresholds, a
 * KeyDriversSpreadMode, parallel lists of quadrant titles and colors, and three display strings.
 * Instances come from the full constructor, which rejects null for every reference argument, or
 * from the no-argument constructor, which fills neutral defaults. toJson hands the instance to
 * ViewUtilsKt for serialization, and Companion.fromJson hands a string to
 * LookupInvoker.resolveValue. The @SerializedName keys on the fields are the names both directions
 * share.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KeyDriversConfig {

	/**
	 * Companion's DefaultConstructorMarker constructor discards its argument, so passing null is fine.
	 */
	public static final KeyDriversConfig.Companion Companion = new KeyDriversConfig.Companion(
         null);

	/**
	 * Gson reads and writes these keys, not the Java field names, so renaming a field keeps the
	 * JSON the same, while changing a key changes it.
	 */
	@SerializedName("showOnlySpread")
	private final boolean showOnlySpread;
	@SerializedName("satisfactionLimit")
	private final float satisfactionLimit;
	@SerializedName("importanceLimit")
	private final float importanceLimit;
	@SerializedName("spreadMode")
	private final KeyDriversSpreadMode spreadMode;
	@SerializedName("quadrantTitles")
	private final List<String> quadrantTitles;
	@SerializedName("quadrantColors")
	private final List<String> quadrantColors;
	@SerializedName("warningText")
	private final String warningText;
	@SerializedName("xAxisTitle")
	private final String xAxisTitle;
	@SerializedName("yAxisTitle")
	private final String yAxisTitle;

	public KeyDriversConfig(boolean showOnlySpread, float satisfactionLimit, float importanceLimit,
							KeyDriversSpreadMode spreadMode, List<String> quadrantTitles, List<String> quadrantColors, String warningText,
							String xAxisTitle, String yAxisTitle) {
		// The primitive parameters need no check. The six reference arguments are checked before
		// any field is set, so a failed check leaves no partly built object.
		Intrinsics.checkNotNullParameter(spreadMode, "spreadMode");
		Intrinsics.checkNotNullParameter(quadrantTitles, "quadrantTitles");
		Intrinsics.checkNotNullParameter(quadrantColors, "quadrantColors");
		Intrinsics.checkNotNullParameter(warningText, "warningText");
		Intrinsics.checkNotNullParameter(xAxisTitle, "xAxisTitle");
		Intrinsics.checkNotNullParameter(yAxisTitle, "yAxisTitle");
		this.showOnlySpread = showOnlySpread;
		this.satisfactionLimit = satisfactionLimit;
		this.importanceLimit = importanceLimit;
		this.spreadMode = spreadMode;
		this.quadrantTitles = quadrantTitles;
		this.quadrantColors = quadrantColors;
		this.warningText = warningText;
		this.xAxisTitle = xAxisTitle;
		this.yAxisTitle = yAxisTitle;
	}

	public KeyDriversConfig() {
		// Defaults are false, 0.0 for both limits, MEAN, two fresh empty ArrayLists and three
		// empty strings, so every getter returns non-null even on an instance built without data.
		this(false, 0.0F, 0.0F, KeyDriversSpreadMode.MEAN, new ArrayList<>(), new ArrayList<>(), "", "", "");
	}

	public final float getImportanceLimit() {
		return this.importanceLimit;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds to it changes what this
	 * config holds and what toJson later writes.
	 */
	public final List<String> getQuadrantColors() {
		return this.quadrantColors;
	}

	public final List<String> getQuadrantTitles() {
		return this.quadrantTitles;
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

	public final String getWarningText() {
		return this.warningText;
	}

	public final String getXAxisTitle() {
		return this.xAxisTitle;
	}

	public final String getYAxisTitle() {
		return this.yAxisTitle;
	}

	public final String toJson() {
		return ViewUtilsKt.wrapObject(this).toJsonString();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker key) {
			this();
		}

		/**
		 * LookupInvoker.resolveValue gets KeyDriversConfig.class as the target type and its result
		 * is cast, so anything other than a KeyDriversConfig or null fails here with
		 * ClassCastException.
		 */
		public final KeyDriversConfig fromJson(String jsonString) {
			return (KeyDriversConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversConfig.class);
		}
	}
}
