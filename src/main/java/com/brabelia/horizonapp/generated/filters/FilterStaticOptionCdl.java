/*
 * An option block holding a fixed list of OptionCdl items; both option adapters choose this class
 * for STATIC_LIST.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FilterStaticOptionCdl extends FilterOptionCdl {
   @SerializedName("items")
   private final List<OptionCdl> items;
   public static final FilterStaticOptionCdl.Companion Companion = new FilterStaticOptionCdl.Companion((DefaultConstructorMarker) null);

   public final List<OptionCdl> getItems() {
      return this.items;
   }

   /**
    * The unchecked cast lets a list of any OptionCdl subtype be stored as List<OptionCdl>; the
    * list object itself is kept, not copied.
    */
   @SuppressWarnings("unchecked")
   public FilterStaticOptionCdl(FilterOptionType type, List<? extends OptionCdl> items) {
      super(type);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
      this.items = (List<OptionCdl>) items;
   }

   public FilterStaticOptionCdl() {
      // super() sets the type to UNKNOWN, so a default instance is written as
      // FilterDefaultOptionCdl, not as this class.
      super();
      this.items = new ArrayList<>();
   }

   public static final class Companion {
      public final FilterStaticOptionCdl fromJson(String json) {
         return (FilterStaticOptionCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterStaticOptionCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
