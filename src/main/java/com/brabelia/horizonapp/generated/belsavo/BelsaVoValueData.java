/*
 * Holds one measurement in a series: which survey metric it is, how its value is typed, and the
 * number itself as a nullable Float. Instances are immutable and convert to and from JSON through
 * the same helpers as BelsaVoConfig.
 */
package com.brabelia.horizonapp.generated.belsavo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import app.reflect.LookupInvoker;

public class BelsaVoValueData 
{
	public BelsaVoValueData(SurveyMetricName name, SurveyMetricType type, Float value) 
	{
		this.name = name;
		this.type = type;
		this.value = value;
	}

	/**
	 * These defaults match the fallbacks of the two enum deserializers, COMPLETES and UNKNOWN, and
	 * leave value null.
	 */
	public BelsaVoValueData() {
		this.name = SurveyMetricName.COMPLETES;
		this.type = SurveyMetricType.UNKNOWN;
		this.value = null;
	}

	@SerializedName("name")
	private final SurveyMetricName name;

	public final SurveyMetricName getName() 
	{
		return this.name;
	}

	@SerializedName("type")
	private final SurveyMetricType type;

	public final SurveyMetricType getType() 
	{
		return this.type;
	}

	/**
	 * The value is boxed so that an absent number is null rather than 0.
	 */
	@SerializedName("value")
	private final Float value;

	public final Float getValue() 
	{
		return this.value;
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

		public final BelsaVoValueData fromJson(String jsonString) 
		{
			return (BelsaVoValueData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, BelsaVoValueData.class);
		}
	}
}
