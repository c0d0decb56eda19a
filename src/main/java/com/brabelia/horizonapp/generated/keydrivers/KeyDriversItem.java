/*
 * Base record for one driver: a name, two optional Float measures, a float mean and a string form
 * of the mean percent. The constructor rejects a null name or meanPercentValue but leaves the
 * Float values nullable. toJson and Companion.fromJson convert the record to and from JSON.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KeyDriversItem {
	public static final KeyDriversItem.Companion Companion = new KeyDriversItem.Companion(null);

	@SerializedName("name")
	private final String name;
	/**
	 * This is a boxed Float, unlike meanValue, so an absent value stays null. Unboxing the
	 * getter's result into a float throws NullPointerException when it is null.
	 */
	@SerializedName("importance")
	private final Float importance;
	/**
	 * Nullable in the same way as importance; the constructor does not check it.
	 */
	@SerializedName("regCoeffTSigValue")
	private final Float regCoeffTSigValue;
	@SerializedName("meanValue")
	private final float meanValue;
	@SerializedName("meanPercentValue")

	private final String meanPercentValue;

	public KeyDriversItem(String name, Float importance, Float regCoeffTSigValue, float meanValue,
						  String meanPercentValue) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(meanPercentValue, "meanPercentValue");
		this.name = name;
		this.importance = importance;
		this.regCoeffTSigValue = regCoeffTSigValue;
		this.meanValue = meanValue;
		this.meanPercentValue = meanPercentValue;
	}

	public KeyDriversItem() {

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

	/**
	 * The object passed to ViewUtilsKt.wrapObject is this at runtime, so a KeyDriversExtendedItem
	 * calling toJson passes itself, not only its base part.
	 */
	public final String toJson() {
		return ViewUtilsKt.wrapObject(this).toJsonString();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker key) {
			this();
		}

		public final KeyDriversItem fromJson(String jsonString) {
			return (KeyDriversItem) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversItem.class);
		}
	}
}
