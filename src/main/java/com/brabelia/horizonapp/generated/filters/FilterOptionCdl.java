/*
 * Base type for a filter's option block, carrying only a FilterOptionType, plus two adapters that
 * map that type to a concrete subclass. FilterOptionCdlSerializer reads the instance's stored
 * type. FilterOptionCdlDeserializer converts raw text with fromRaw, then picks the class.
 * STATIC_LIST goes to FilterStaticOptionCdl, DYNAMIC_LIST to FilterDynamicOptionCdl, and
 * everything else, including no match, to FilterDefaultOptionCdl.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import com.google.gson.annotations.SerializedName;

import util.ViewUtilsKt;

public class FilterOptionCdl {
   @SerializedName("type")
   private final FilterOptionType type;
   public static final FilterOptionCdl.Companion Companion = new FilterOptionCdl.Companion((DefaultConstructorMarker) null);

   public final FilterOptionType getType() {
      return this.type;
   }

   public FilterOptionCdl() {
      this(FilterOptionType.UNKNOWN);
   }

   public FilterOptionCdl(FilterOptionType type) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      this.type = type;
   }

   public final String toJson() {
      return ViewUtilsKt.wrapObject(this).toJsonString();
   }

   // Picks the concrete option class to serialize by the option's type.
   public static final class FilterOptionCdlSerializer extends TypedSerializer<FilterOptionCdl> {
      @Override
      public Type processType(FilterOptionCdl src) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
         Type result;
         switch (src.getType()) {
         case STATIC_LIST:
            result = FilterStaticOptionCdl.class;
            break;
         case DYNAMIC_LIST:
            result = FilterDynamicOptionCdl.class;
            break;
         default:
            result = FilterDefaultOptionCdl.class;
         }

         return result;
      }
   }

   // Picks the concrete option class to deserialize by the raw type; unknown types fall back to the default class.
   public static final class FilterOptionCdlDeserializer extends TypedDeserializer<FilterOptionCdl, FilterOptionType> {
      @Override
      public FilterOptionType getType(String typeString) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeString, "typeString");
         // Exact, case-sensitive lookup: "dynamiclist" gives DYNAMIC_LIST, but "DynamicList" gives
         // null.
         return FilterOptionType.Companion.fromRaw(typeString);
      }

      @Override
      public Type processType(FilterOptionType type) {
         Type result;
         // Null means the raw text matched no constant.
         if (type == null) {
            result = FilterDefaultOptionCdl.class;
         } else {
            switch (type) {
            case STATIC_LIST:
               result = FilterStaticOptionCdl.class;
               break;
            case DYNAMIC_LIST:
               result = FilterDynamicOptionCdl.class;
               break;
            // Reached only for UNKNOWN.
            default:
               result = FilterDefaultOptionCdl.class;
            }
         }

         return result;
      }
   }

   public static final class Companion {
      public final FilterOptionCdl fromJson(String json) {
         // Casts whatever LookupInvoker.resolveValue returns for the text, the "jsonString" label
         // and this class.
         return (FilterOptionCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterOptionCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
