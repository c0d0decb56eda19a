/*
 * Adds nothing to FilterOptionCdl. Both option adapters fall back to this class when the option
 * type is UNKNOWN or unrecognized, so such options still have a class to be read into and written
 * as.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public class FilterDefaultOptionCdl extends FilterOptionCdl {
   public static final FilterDefaultOptionCdl.Companion Companion = new FilterDefaultOptionCdl.Companion((DefaultConstructorMarker) null);

   public FilterDefaultOptionCdl(FilterOptionType type) {
      super(type);
      // The superclass constructor has already rejected a null type before this check runs.
      Intrinsics.checkNotNullParameter(type, "type");
   }

   public FilterDefaultOptionCdl() {
      super();
   }

   public static final class Companion {
      public final FilterDefaultOptionCdl fromJson(String json) {
         return (FilterDefaultOptionCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterDefaultOptionCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
