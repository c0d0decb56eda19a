package com.brabelia.horizonapp.generated.keydrivers;

import app.collections.SentinelKey;

import util.ViewUtilsKt;

import annotations.Code;

import app.reflect.LookupInvoker;

import checks.Checks;

public class KeyDriversItem {
	public static final KeyDriversItem.Companion Companion = new KeyDriversItem.Companion(null);

	@Code("name")
	private final String name;
	/**
	 * importance and regCoeffTSigValue are boxed and never checked, so either may be null.
	 * Unboxing one without a test throws NullPointerException.
	 */
	@Code("importance")
	private final Float importance;
	@Code("regCoeffTSigValue")
	private final Float regCoeffTSigValue;
	@Code("meanValue")
	private final float meanValue;
	/**
	 * This annotation still applies to meanPercentValue despite the blank line.
	 */
	@Code("meanPercentValue")

	private final String meanPercentValue;

	public KeyDriversItem(String name, Float importance, Float regCoeffTSigValue, float meanValue,
						  String meanPercentValue) {
		Checks.checkNotNullParameter(name, "name");
		Checks.checkNotNullParameter(meanPercentValue, "meanPercentValue");
		this.name = name;
		this.importance = importance;
		this.regCoeffTSigValue = regCoeffTSigValue;
		this.meanValue = meanValue;
		this.meanPercentValue = meanPercentValue;
	}

	public KeyDriversItem() {

		// Defaults: empty name and percent text so the null checks pass, null for both Float
		// values, and meanValue 0.
		this("", null, null, 0.0F, "");
	}

	public final Float getImportance() {
		return this.importance;
	}

	public final String getMeanPercentValue() {
		return this.meanPercentValue;
	}

	public final float getMeanValue() {
		return this.meanValue;
	}

	public final String getName() {
		return this.name;
	}

	public final Float getRegCoeffTSigValue() {
		return this.regCoeffTSigValue;
	}

	public final String toJson() {
		return ViewUtilsKt.wrapObject(this).toJsonString();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(SentinelKey key) {
			this();
		}

		public final KeyDriversItem fromJson(String jsonString) {
			return (KeyDriversItem) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversItem.class);
		}
	}
}
