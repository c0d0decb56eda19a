/*
 * Lists the option kinds a filter option can declare, each paired with the exact lower-case text
 * used for it in JSON. Companion.fromRaw turns that text back into a constant and returns null
 * when nothing matches. FilterOptionTypeEnumDeserializer builds on fromRaw so that missing or
 * unmatched text becomes UNKNOWN instead. FilterOptionCdl's deserializer calls the same fromRaw.
 */
package com.brabelia.horizonapp.generated.filters;

import app.data.LogHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

public enum FilterOptionType {
   @SerializedName("unknown")
   UNKNOWN("unknown"),
   @SerializedName("staticlist")
   STATIC_LIST("staticlist"),
   @SerializedName("dynamiclist")
   DYNAMIC_LIST("dynamiclist"),
   ;

   private final String raw;
   public static final FilterOptionType.Companion Companion = new FilterOptionType.Companion((DefaultConstructorMarker) null);

   public final String getRaw() {
      return this.raw;
   }

   public final String toText() {
      // Returns the constant name, e.g. "STATIC_LIST", not the raw "staticlist".
      return super.toString();
   }

   private FilterOptionType(String r) {
      this.raw = r;
   }

   // Maps unknown or missing raw values to UNKNOWN; logs and rethrows on failure.
   public static final class FilterOptionTypeEnumDeserializer implements JsonDeserializer<FilterOptionType> {
      @Override
      public FilterOptionType deserialize(final JsonElement element, Type type, final JsonDeserializationContext context) {
         try {
            String elmStr;
            if (element == null) {
               elmStr = null;
            } else {
               // getAsString throws for elements that are not a single primitive, which sends
               // control to the catch block.
               elmStr = element.getAsString();
            }

            // Null input and unmatched text both give UNKNOWN: "staticlist" maps to STATIC_LIST,
            // while "StaticList" has no exact match and ends as UNKNOWN.
            if (elmStr == null) {
               return FilterOptionType.UNKNOWN;
            } else {
               FilterOptionType result = FilterOptionType.Companion.fromRaw(elmStr);
               return result == null ? FilterOptionType.UNKNOWN : result;
            }
         } catch (Exception e) {
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("Deserializer Enum Fail: ", element == null ? null : element.toString());
            // Logging is skipped until AppContextHolder is initialized; the caught exception is
            // rethrown either way.
            if (AppContextHolder.initialized) {
               LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
            }
            throw e;
         }
      }
   }

   public static final class Companion {
      /**
       * Raw strings in declaration order: ["unknown", "staticlist", "dynamiclist"].
       */
      public final List<String> values() {
         FilterOptionType[] types = FilterOptionType.values();
         List<String> destination = new ArrayList<>(types.length);

         for (FilterOptionType it : types) {
            destination.add(it.getRaw());
         }

         return destination;
      }

      public final FilterOptionType fromRaw(String raw) {
         // Linear scan with equals that returns the first match or null; a null argument is
         // rejected by throwing.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
         FilterOptionType[] types = FilterOptionType.values();
         int length = types.length;

         for (int i = 0; i < length; ++i) {
            FilterOptionType it = types[i];
            if (kotlin.jvm.internal.Intrinsics.areEqual(it.getRaw(), raw)) {
               return it;
            }
         }

         return null;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
