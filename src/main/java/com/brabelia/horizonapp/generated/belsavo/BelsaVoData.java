/*
 * Describes one labelled data series: a label, a start and an end date held as strings, and a list
 * of BelsaVoValueData entries. BelsaVoWidgetData carries one of these as its dataSet, and each
 * entry takes its metric name and type from the SurveyMetricName and SurveyMetricType enums. JSON
 * conversion goes through the same wrapObject and resolveValue helpers as BelsaVoConfig.
 */
package com.brabelia.horizonapp.generated.belsavo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import app.reflect.LookupInvoker;

public class BelsaVoData 
{
	public BelsaVoData(String label, String startDate, String endDate, List<? extends BelsaVoValueData> valueDataSet) 
	{
		this.label = label;
		this.startDate = startDate;
		this.endDate = endDate;
		// The caller's list is stored by reference through an unchecked cast, so later changes to
		// that list show through getValueDataSet.
		this.valueDataSet = (List<BelsaVoValueData>) valueDataSet;
	}

	public BelsaVoData() {
		this.label = "";
		this.startDate = "";
		this.endDate = "";
		// The default series has empty strings and an empty, mutable ArrayList rather than null.
		this.valueDataSet = new ArrayList<BelsaVoValueData>();
	}

	@SerializedName("label")
	private final String label;

	public final String getLabel() 
	{
		return this.label;
	}

	@SerializedName("startDate")
	private final String startDate;

	public final String getStartDate() 
	{
		return this.startDate;
	}

	@SerializedName("endDate")
	private final String endDate;

	public final String getEndDate() 
	{
		return this.endDate;
	}

	@SerializedName("valueDataSet")
	private final List<BelsaVoValueData> valueDataSet;

	public final List<BelsaVoValueData> getValueDataSet() 
	{
		return this.valueDataSet;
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

		public final BelsaVoData fromJson(String jsonString) 
		{
			return (BelsaVoData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, BelsaVoData.class);
		}
	}
}
