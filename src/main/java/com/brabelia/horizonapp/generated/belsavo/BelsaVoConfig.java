/*
 * Carries four formatting strings for a widget's display settings, mapped to JSON keys by
 * @SerializedName. Fields are final and are set only by a constructor; the full constructor stores
 * values as given, including null. toJson and the Companion's fromJson route conversion through
 * ViewUtilsKt.wrapObject and LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.belsavo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import app.reflect.LookupInvoker;

public class BelsaVoConfig 
{
	public BelsaVoConfig(String dateFormat, String numberFormat, String percentFormat, String chartColor) 
	{
		this.dateFormat = dateFormat;
		this.numberFormat = numberFormat;
		this.percentFormat = percentFormat;
		this.chartColor = chartColor;
	}

	/**
	 * Every field starts as an empty string, so an instance built without arguments never returns
	 * null from its getters.
	 */
	public BelsaVoConfig() {
		this.dateFormat = "";
		this.numberFormat = "";
		this.percentFormat = "";
		this.chartColor = "";
	}

	@SerializedName("dateFormat")
	private final String dateFormat;

	public final String getDateFormat() 
	{
		return this.dateFormat;
	}

	@SerializedName("numberFormat")
	private final String numberFormat;

	public final String getNumberFormat() 
	{
		return this.numberFormat;
	}

	@SerializedName("percentFormat")
	private final String percentFormat;

	public final String getPercentFormat() 
	{
		return this.percentFormat;
	}

	public final String toJson() 
	{
		return ViewUtilsKt.wrapObject(this).toJsonString();
	}

	public static final Companion Companion = new Companion(null);

	public static final class Companion 
	{
		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final BelsaVoConfig fromJson(String jsonString) 
		{
			// The string is passed both as the value and beside its parameter name, and the result
			// is cast, so anything other than a BelsaVoConfig coming back fails with a
			// ClassCastException.
			return (BelsaVoConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, BelsaVoConfig.class);
		}
	}

	@SerializedName("chartColor")
	private final String chartColor;

	public final String getChartColor()
	{
		return this.chartColor;
	}
}
