/*
 * Adds a title, a satisfaction score and a significance flag to the fields of KeyDriversItem;
 * these items fill the quadrant lists of KeyDriversData. The constructor passes the five inherited
 * values up first and then checks the string arguments. Companion.fromJson parses one item from
 * JSON.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import checks.ArgumentChecks;

public class KeyDriversExtendedItem extends KeyDriversItem {
	public static final KeyDriversExtendedItem.Companion Companion = new KeyDriversExtendedItem.Companion(
         null);

	@SerializedName("title")
	private final String title;
	@SerializedName("satisfaction")
	private final float satisfaction;
	@SerializedName("isSignificant")
	private final boolean isSignificant;

	public KeyDriversExtendedItem(String name, Float importance, Float regCoeffTSigValue, float meanValue,
								  String meanPercentValue, String title, float satisfaction, boolean isSignificant) {
		super(name, importance, regCoeffTSigValue, meanValue, meanPercentValue);
		// The superclass constructor has already run and checked name and meanPercentValue itself,
		// so only title is new to this check. importance and regCoeffTSigValue stay unchecked
		// because they may be null.
		ArgumentChecks.checkNotNullPairs(name, "name", meanPercentValue, "meanPercentValue", title, "title");
		this.title = title;
		this.satisfaction = satisfaction;
		this.isSignificant = isSignificant;
	}

	public KeyDriversExtendedItem() {
		// Both boxed Float values default to null rather than 0, so getImportance and
		// getRegCoeffTSigValue can return null on a default item.
		this("", (Float) null, (Float) null, 0.0F, "", "", 0.0F, false);
	}

	public final float getSatisfaction() {
		return this.satisfaction;
	}

	public final String getTitle() {
		return this.title;
	}

	public final boolean isSignificant() {
		return this.isSignificant;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker key) {
			this();
		}

		public final KeyDriversExtendedItem fromJson(String jsonString) {
			return (KeyDriversExtendedItem) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversExtendedItem.class);
		}
	}
}
