package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import app.collections.e_2;

import q8.b_2;

/**
 * Option with no fields beyond its type. Both option serializer directions pick it for UNKNOWN,
 * null, or any type other than the two list kinds.
 */
public class FilterDefaultOptionCdl extends FilterOptionCdl {
   public static final FilterDefaultOptionCdl.Companion Companion = new FilterDefaultOptionCdl.Companion((e_2) null);

   public FilterDefaultOptionCdl(FilterOptionType type) {
      b_2.e(type, "type");
      super(type);
   }

   /**
    * The type comes out as UNKNOWN through the base default constructor.
    */
   public FilterDefaultOptionCdl() {
      super();
   }

   public static final class Companion {
      public final FilterDefaultOptionCdl fromJson(String json) {
         return (FilterDefaultOptionCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterDefaultOptionCdl.class);
      }

      private Companion() {
      }

      public Companion(e_2 marker) {
         this();
      }
   }
}
