/*
 * An option block that carries a HubVariableDef alongside the inherited type; both option adapters
 * choose this class for DYNAMIC_LIST.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public class FilterDynamicOptionCdl extends FilterOptionCdl {
   @SerializedName("hubVariableDef")
   private final HubVariableDef hubVariableDef;
   public static final FilterDynamicOptionCdl.Companion Companion = new FilterDynamicOptionCdl.Companion((DefaultConstructorMarker) null);

   public final HubVariableDef getHubVariableDef() {
      return this.hubVariableDef;
   }

   /**
    * The type argument is not tied to this class: passing STATIC_LIST makes the serializer write
    * the instance as FilterStaticOptionCdl.
    */
   public FilterDynamicOptionCdl(FilterOptionType type, HubVariableDef hubVariableDef) {
      super(type);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hubVariableDef, "hubVariableDef");
      this.hubVariableDef = hubVariableDef;
   }

   /**
    * super() sets the type to UNKNOWN, so a default instance is written as FilterDefaultOptionCdl,
    * not as this class.
    */
   public FilterDynamicOptionCdl() {
      super();
      this.hubVariableDef = new HubVariableDef();
   }

   public static final class Companion {
      public final FilterDynamicOptionCdl fromJson(String json) {
         return (FilterDynamicOptionCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterDynamicOptionCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
