package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import app.collections.e_2;

import java.lang.reflect.Type;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import mf.b_2;

import util.ViewUtilsKt;

/**
 * Base option type. The type is fixed at construction and decides which subclass is used on the
 * wire.
 */
public class FilterOptionCdl {
   @b_2("type")
   private final FilterOptionType type;
   public static final FilterOptionCdl.Companion Companion = new FilterOptionCdl.Companion((e_2) null);

   public final FilterOptionType getType() {
      return this.type;
   }

   /**
    * With no type given, the option is UNKNOWN.
    */
   public FilterOptionCdl() {
      this(FilterOptionType.UNKNOWN);
   }

   public FilterOptionCdl(FilterOptionType type) {
      q8.b_2.e(type, "type");
      super();
      this.type = type;
   }

   public final String toJson() {
      return ViewUtilsKt.wrapObject(this).toJsonString();
   }

   // Picks the concrete option class to serialize by the option's type.
   public static final class FilterOptionCdlSerializer extends TypedSerializer<FilterOptionCdl> {
      @Override
      public Type processType(FilterOptionCdl src) {
         q8.b_2.e(src, "src");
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
         q8.b_2.e(typeString, "typeString");
         return FilterOptionType.Companion.fromRaw(typeString);
      }

      @Override
      public Type processType(FilterOptionType type) {
         Type result;
         // A null type means an unmatched raw string and maps like UNKNOWN.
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
            default:
               result = FilterDefaultOptionCdl.class;
            }
         }

         return result;
      }
   }

   public static final class Companion {
      public final FilterOptionCdl fromJson(String json) {
         return (FilterOptionCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterOptionCdl.class);
      }

      private Companion() {
      }

      public Companion(e_2 marker) {
         this();
      }
   }
}
