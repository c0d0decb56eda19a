package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import app.collections.e_2;

import mf.b_2;

/**
 * Option whose values come from hubVariableDef; the option serializers choose it for DYNAMIC_LIST.
 */
public class FilterDynamicOptionCdl extends FilterOptionCdl {
   @b_2("hubVariableDef")
   private final HubVariableDef hubVariableDef;
   public static final FilterDynamicOptionCdl.Companion Companion = new FilterDynamicOptionCdl.Companion((e_2) null);

   public final HubVariableDef getHubVariableDef() {
      return this.hubVariableDef;
   }

   public FilterDynamicOptionCdl(FilterOptionType type, HubVariableDef hubVariableDef) {
      q8.b_2.e(type, "type");
      q8.b_2.e(hubVariableDef, "hubVariableDef");
      super(type);
      this.hubVariableDef = hubVariableDef;
   }

   /**
    * A fresh HubVariableDef is created so the field is set on this path as well as the other.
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

      public Companion(e_2 marker) {
         this();
      }
   }
}
