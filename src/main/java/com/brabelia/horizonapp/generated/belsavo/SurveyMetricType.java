/*
 * Lists the kinds of value a metric entry can carry, each bound to its lowercase JSON text.
 * fromRaw and values in the Companion convert between constants and that text. The nested
 * deserializer uses fromRaw and returns UNKNOWN when the element is absent or its text matches no
 * constant.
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

public enum SurveyMetricType {
	@SerializedName("unknown")
	UNKNOWN("unknown"),
	@SerializedName("date")
	DATE("date"),
	@SerializedName("rate")
	RATE("rate"),
	@SerializedName("value")
	VALUE("value");

	SurveyMetricType(String raw) {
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
		 * Exact, case-sensitive match over all four constants: "rate" yields RATE, while "Rate" or
		 * null yields null.
		 */
		public final SurveyMetricType fromRaw(String raw) 
		{
			SurveyMetricType result = null;
			for (SurveyMetricType value : SurveyMetricType.values()) {
				if (Intrinsics.areEqual(value.getRaw(), raw)) {
					result = value;
					break;
				}
			}

			return result;
		}

		/**
		 * Returns ["unknown", "date", "rate", "value"] in declaration order.
		 */
		public final List<String> values() 
		{
			SurveyMetricType[] values = SurveyMetricType.values();
			List<String> result = new ArrayList<String>(values.length);

			for (SurveyMetricType value: values) {
				result.add(value.getRaw());
			}

			return result;
		}
	}

	public static final class SurveyMetricTypeEnumDeserializer implements JsonDeserializer<SurveyMetricType> 
	{
	    @Override
		public SurveyMetricType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
		{
			// Missing or unrecognised values fall back to UNKNOWN
			SurveyMetricType result = SurveyMetricType.UNKNOWN;
			try
            {
                String rawString = (json == null ? null : json.getAsString());

                // A missing element leaves result at UNKNOWN and returns early without calling
                // fromRaw.
                if (rawString == null)
                {
                    return result;
                }

                result = SurveyMetricType.Companion.fromRaw(rawString);

                // Unmatched text such as "percent" also becomes UNKNOWN instead of null.
                if (result == null)
                {
                    result = SurveyMetricType.UNKNOWN;
                }
            }
            catch (Exception e)
            {
                // The failing element's JSON text goes into the log message, and the original
                // exception is rethrown after logging.
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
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
