/*
 * Holds results for the chart: a flag and a list of quadrants, each quadrant being a list of
 * KeyDriversExtendedItem. The wildcard constructor accepts lists of any item subtype, and the
 * no-argument constructor yields an empty result. toJson and Companion.fromJson convert to and
 * from JSON the same way as the other types in this package.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KeyDriversData {

	/**
	 * Companion's DefaultConstructorMarker constructor discards its argument, so passing null is fine.
	 */
	public static final KeyDriversData.Companion Companion = new KeyDriversData.Companion(null);

	@SerializedName("hasInsignificantDrivers")
	private final boolean hasInsignificantDrivers;
	@SerializedName("quadrants")
	private final List<List<KeyDriversExtendedItem>> quadrants;

	public KeyDriversData(boolean hasInsignificantDrivers,
						  List<? extends List<? extends KeyDriversExtendedItem>> quadrants) {
		Intrinsics.checkNotNullParameter(quadrants, "quadrants");
		this.hasInsignificantDrivers = hasInsignificantDrivers;
		// The cast through the raw List type lets a list of subtype lists be stored without
		// copying. The field then refers to the caller's list, so later changes by the caller show
		// here.
		this.quadrants = (List<List<KeyDriversExtendedItem>>) (List) quadrants;
	}

	public KeyDriversData() {
		// A fresh empty list rather than null, so getQuadrants is safe to iterate on a default
		// instance.
		this.hasInsignificantDrivers = false;
		this.quadrants = new ArrayList<>();
	}

	public final boolean getHasInsignificantDrivers() {
		return this.hasInsignificantDrivers;
	}

	public final List<List<KeyDriversExtendedItem>> getQuadrants() {
		return this.quadrants;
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

		public final KeyDriversData fromJson(String jsonString) {
			return (KeyDriversData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversData.class);
		}
	}
}
