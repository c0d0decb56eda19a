/*
 * Lists the filter kinds, each paired with the exact lower-case text used for it in JSON, and so
 * drives the choice of FilterCdl subclass. Companion.fromRaw turns text into a constant, or null
 * when nothing matches. FilterTypeEnumDeserializer turns null and unmatched text into UNKNOWN.
 * FilterCdl's deserializer calls fromRaw directly and maps its null to DefaultFilterCdl.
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

public enum FilterType {
   @SerializedName("unknown")
   UNKNOWN("unknown"),
   @SerializedName("singleselect")
   SINGLESELECT("singleselect"),
   @SerializedName("multiselect")
   MULTISELECT("multiselect"),
   @SerializedName("date")
   DATE("date"),
   @SerializedName("hierarchy")
   HIERARCHY("hierarchy"),
   ;

   private final String raw;
   public static final FilterType.Companion Companion = new FilterType.Companion((DefaultConstructorMarker) null);

   public final String getRaw() {
      return this.raw;
   }

   public final String toText() {
      // Gives the constant name, e.g. "MULTISELECT", rather than the raw "multiselect".
      return super.toString();
   }

   private FilterType(String r) {
      this.raw = r;
   }

   // Maps unknown or missing raw values to UNKNOWN; logs and rethrows on failure.
   public static final class FilterTypeEnumDeserializer implements JsonDeserializer<FilterType> {
      @Override
      public FilterType deserialize(final JsonElement element, Type type, final JsonDeserializationContext context) {
         try {
            String elmStr;
            if (element == null) {
               elmStr = null;
            } else {
               // Throws for elements that are not a single primitive, which sends control to the
               // catch block.
               elmStr = element.getAsString();
            }

            // Null and unmatched text give UNKNOWN: "hierarchy" maps to HIERARCHY, but "Hierarchy"
            // or "range" finds no exact match and becomes UNKNOWN.
            if (elmStr == null) {
               return FilterType.UNKNOWN;
            } else {
               FilterType result = FilterType.Companion.fromRaw(elmStr);
               return result == null ? FilterType.UNKNOWN : result;
            }
         } catch (Exception e) {
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("Deserializer Enum Fail: ", element == null ? null : element.toString());
            // Logs only once AppContextHolder is initialized; the caught exception is rethrown in
            // both cases.
            if (AppContextHolder.initialized) {
               LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
            }
            throw e;
         }
      }
   }

   public static final class Companion {
      /**
       * Returns ["unknown", "singleselect", "multiselect", "date", "hierarchy"], in declaration
       * order.
       */
      public final List<String> values() {
         FilterType[] types = FilterType.values();
         List<String> destination = new ArrayList<>(types.length);

         for (FilterType it : types) {
            destination.add(it.getRaw());
         }

         return destination;
      }

      public final FilterType fromRaw(String raw) {
         // Compares every constant's raw text with equals and returns the first match, or null; a
         // null argument is rejected by throwing.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
         FilterType[] types = FilterType.values();
         int length = types.length;

         for (int i = 0; i < length; ++i) {
            FilterType it = types[i];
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
