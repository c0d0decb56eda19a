/*
 * Describes the filter that both adapters in FilterCdl choose for the HIERARCHY type. It adds a
 * result limit and a drill-down flag to the common filter fields. Every field is final, so an
 * instance is fixed once built. The no-argument constructor fills each field with an empty or
 * neutral value. Companion.fromJson hands JSON text to LookupInvoker and casts what comes back.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DalteNiaCdl extends FilterCdl {
   /**
    * Stored as given with no range check; the no-argument constructor leaves it at 0.
    */
   @SerializedName("maxSearchResults")
   private final int maxSearchResults;
   @SerializedName("isDrilldown")
   private final boolean isDrilldown;
   public static final DalteNiaCdl.Companion Companion = new DalteNiaCdl.Companion((DefaultConstructorMarker) null);

   public final int getMaxSearchResults() {
      return this.maxSearchResults;
   }

   public final boolean isDrilldown() {
      return this.isDrilldown;
   }

   public DalteNiaCdl() {
      // Defaults are empty strings, FilterType.UNKNOWN, an option of type UNKNOWN, an empty list,
      // 0 and false. Because the type is UNKNOWN, FilterCdlSerializer writes a default instance as
      // DefaultFilterCdl, not as this class.
      this("", "", FilterType.UNKNOWN, "", "", false, new FilterOptionCdl(), new ArrayList<>(), 0, false);
   }

   public DalteNiaCdl(String entityId, String selector, FilterType type, String name, String label, boolean hide, FilterOptionCdl option, List<String> defaultValue, int maxSearchResults, boolean isDrilldown) {
      super(entityId, selector, type, name, label, hide, option, defaultValue);
      // Java requires the super call first, so FilterCdl has already checked these same arguments,
      // and a null fails there before reaching these lines.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(option, "option");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
      this.maxSearchResults = maxSearchResults;
      this.isDrilldown = isDrilldown;
   }

   public static final class Companion {
      public final DalteNiaCdl fromJson(String json) {
         return (DalteNiaCdl) LookupInvoker.resolveValue(json, "jsonString", json, DalteNiaCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
