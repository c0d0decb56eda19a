/*
 * Lists the two spread modes, each paired with a lowercase raw string equal to its @SerializedName
 * value. Companion.fromRaw maps a raw string back to a constant, and Companion.values lists the
 * raw strings. The nested deserializer turns a JSON element into a constant and falls back to MEAN
 * when the value is absent or unknown.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

import kotlin.jvm.internal.Intrinsics;

public enum KeyDriversSpreadMode {

	@SerializedName("mean")
	MEAN("mean"),
	@SerializedName("median")
	MEDIAN("median");

	public static final KeyDriversSpreadMode.Companion Companion = new KeyDriversSpreadMode.Companion(null);

	/**
	 * This raw string is what fromRaw matches against, and it differs in case from the constant
	 * name.
	 */
	private final String raw;

	KeyDriversSpreadMode(String raw) {
		this.raw = raw;
	}

	public final String getRaw() {
		return raw;
	}

	/**
	 * Enum toString is not overridden here, so this returns the constant name: MEDIAN.toText()
	 * gives "MEDIAN", while MEDIAN.getRaw() gives "median".
	 */
	public final String toText() {
		return this.toString();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker key) {
			this();
		}

		/**
		 * Exact, case-sensitive match in declaration order. For example, "median" gives MEDIAN,
		 * but "Median" or "" finds nothing and returns null.
		 */
		public final KeyDriversSpreadMode fromRaw(String raw) {
			Intrinsics.checkNotNullParameter(raw, "raw");

			KeyDriversSpreadMode result = null;
			for (KeyDriversSpreadMode enum_ : KeyDriversSpreadMode.values()) {
				if (Intrinsics.areEqual(enum_.getRaw(), raw)) {
					result = enum_;
					break;
				}
			}
			return result;
		}

		/**
		 * Returns the raw strings in declaration order, ["mean", "median"], as a new list on each
		 * call.
		 */
		public final List<String> values() {
			KeyDriversSpreadMode[] vals = KeyDriversSpreadMode.values();
			final List<String> result = new ArrayList<>(vals.length);

			for (KeyDriversSpreadMode enum_ : vals) {
				result.add(enum_.getRaw());
			}

			return result;

		}
	}

	public static final class KeyDriversSpreadModeEnumDeserializer implements JsonDeserializer<KeyDriversSpreadMode> {
		@Override
		public KeyDriversSpreadMode deserialize(JsonElement p, Type typeOfT, JsonDeserializationContext context) {
			try {
				// A missing element gives MEAN. getAsString on an element that is not a primitive,
				// such as a JSON object, throws and lands in the catch block.
				String rawValue = (p == null ? null : p.getAsString());
				if (rawValue == null) {
					return KeyDriversSpreadMode.MEAN;
				}

				KeyDriversSpreadMode enumValue = KeyDriversSpreadMode.Companion.fromRaw(rawValue);
				// An unrecognised string such as "average" becomes MEAN rather than null, so a
				// normal return is never null.
				return enumValue == null
						? (KeyDriversSpreadMode.MEAN)
						: enumValue;
			} catch (Exception e) {
				String logText = "Deserializer Enum Fail: " + (p == null ? null : p.toString());
				Intrinsics.checkNotNullParameter(logText, "message");
				// Logging runs only once AppContextHolder reports it is initialized. The exception
				// is rethrown either way, so the caller still sees the failure.
				if (AppContextHolder.initialized) {
					LogHelper.logError("‼️", ' ', logText, "PlatformLib", e);
				}

				throw e;
			}
		}
	}
}
