/*
 * Lists the survey metrics a value entry can name, each tied to the exact text used in JSON. The
 * Companion maps text back to a constant with fromRaw and lists every raw text with values. The
 * nested deserializer builds on fromRaw to turn a JSON element into a constant, substituting
 * COMPLETES for missing or unknown text.
 */
package com.brabelia.horizonapp.generated.belsavo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.data.LogHelper;

public enum SurveyMetricName {
	@SerializedName("Completes")
	COMPLETES("Completes"),
	@SerializedName("Respondents")
	RESPONDENTS("Respondents"),
	@SerializedName("Started")
	STARTED("Started"),
	@SerializedName("Invitations")
	INVITATIONS("Invitations"),
	@SerializedName("Completion Rate")
	COMPLETION_RATE("Completion Rate"),
	@SerializedName("Response Rate")
	RESPONSE_RATE("Response Rate"),
	@SerializedName("Incidence Rate")
	INCIDENCE_RATE("Incidence Rate");

	SurveyMetricName(String raw) {
		this.raw = raw;
	}

	private final String raw;
	public final String getRaw() 
	{
		return raw;
	}

	public final String toText() 
	{
		return this.toString();
	}

	public static final Companion Companion = new Companion(null);

	public static final class Companion 
	{
		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * This is a linear, case-sensitive scan in declaration order that returns null when
		 * nothing matches, including for null input, since no raw text is null. For example,
		 * "Response Rate" gives RESPONSE_RATE, but "response rate" gives null.
		 */
		public final SurveyMetricName fromRaw(String raw) 
		{
			SurveyMetricName result = null;
			for (SurveyMetricName value : SurveyMetricName.values()) {
				if (Intrinsics.areEqual(value.getRaw(), raw)) {
					result = value;
					break;
				}
			}

			return result;
		}

		/**
		 * Returns the raw texts in declaration order; for example, index 4 is "Completion Rate".
		 */
		public final List<String> values() 
		{
			SurveyMetricName[] values = SurveyMetricName.values();
			List<String> result = new ArrayList<String>(values.length);

			for (SurveyMetricName value: values) {
				result.add(value.getRaw());
			}

			return result;
		}
	}

	public static final class SurveyMetricNameEnumDeserializer implements JsonDeserializer<SurveyMetricName> 
	{
	    @Override
		public SurveyMetricName deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
		{
			// Missing or unrecognised values fall back to COMPLETES
			SurveyMetricName result = SurveyMetricName.COMPLETES;
			try
            {
                // getAsString can throw for elements that are not single primitives, and such
                // failures reach the catch below.
                String rawString = (json == null ? null : json.getAsString());

                if (rawString == null)
                {
                    return result;
                }

                result = SurveyMetricName.Companion.fromRaw(rawString);

                if (result == null)
                {
                    result = SurveyMetricName.COMPLETES;
                }
            }
            catch (Exception e)
            {
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                // Logging is skipped until the app context is initialized, but the exception is
                // rethrown either way.
                if (AppContextHolder.initialized)
                {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }

			return result;
		}
    }
}
