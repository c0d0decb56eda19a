/*
 * Holds the fields shared by every filter description, plus two adapters that pick a concrete
 * subclass from the filter's FilterType. When writing, FilterCdlSerializer reads getType() from
 * the instance. When reading, FilterCdlDeserializer first turns the raw type text into a
 * FilterType with fromRaw, then maps it to a class, with null and UNKNOWN both landing on
 * DefaultFilterCdl. The two adapters use the same mapping, so a filter written as one class is
 * read back as that class. Only option can be replaced after construction.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import com.google.gson.annotations.SerializedName;

import util.ViewUtilsKt;

public class FilterCdl {
   @SerializedName("entityId")
   private final String entityId;
   @SerializedName("selector")
   private final String selector;
   @SerializedName("type")
   private final FilterType type;
   @SerializedName("name")
   private final String name;
   @SerializedName("label")
   private final String label;
   @SerializedName("hide")
   private final boolean hide;
   /**
    * The only non-final field; setOption replaces it and rejects null.
    */
   @SerializedName("option")
   private FilterOptionCdl option;
   /**
    * Stored by reference, so the caller's list and this filter share any later changes.
    */
   @SerializedName("defaultValue")
   private final List<String> defaultValue;
   public static final FilterCdl.Companion Companion = new FilterCdl.Companion((DefaultConstructorMarker) null);

   public final String getEntityId() {
      return this.entityId;
   }

   public final String getSelector() {
      return this.selector;
   }

   public final FilterType getType() {
      return this.type;
   }

   public final String getName() {
      return this.name;
   }

   public final String getLabel() {
      return this.label;
   }

   public final boolean getHide() {
      return this.hide;
   }

   public final FilterOptionCdl getOption() {
      return this.option;
   }

   public final void setOption(FilterOptionCdl value) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.option = value;
   }

   public final List<String> getDefaultValue() {
      return this.defaultValue;
   }

   public FilterCdl() {
      // The UNKNOWN type chosen here makes both adapters treat a default instance as
      // DefaultFilterCdl.
      this("", "", FilterType.UNKNOWN, "", "", false, new FilterOptionCdl(), new ArrayList<>());
   }

   public FilterCdl(String entityId, String selector, FilterType type, String name, String label, boolean hide, FilterOptionCdl option, List<String> defaultValue) {
      super();
      // Every reference argument must be non-null; hide is a primitive and needs no check.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(option, "option");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
      this.entityId = entityId;
      this.selector = selector;
      this.type = type;
      this.name = name;
      this.label = label;
      this.hide = hide;
      this.option = option;
      this.defaultValue = defaultValue;
   }

   public final String toJson() {
      return ViewUtilsKt.wrapObject(this).toJsonString();
   }

   // Picks the concrete filter class to serialize by the filter's type.
   public static final class FilterCdlSerializer extends TypedSerializer<FilterCdl> {
      /**
       * Chooses by the stored type, not the runtime class, so a FilterCdl built with type DATE is
       * written as DateFilterCdl; UNKNOWN goes to the default branch.
       */
      @Override
      public Type processType(FilterCdl src) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
         Type result;
         switch (src.getType()) {
         case SINGLESELECT:
            result = SingleSelectFilterCdl.class;
            break;
         case MULTISELECT:
            result = MultiSelectFilterCdl.class;
            break;
         case DATE:
            result = DateFilterCdl.class;
            break;
         case HIERARCHY:
            result = DalteNiaCdl.class;
            break;
         default:
            result = DefaultFilterCdl.class;
         }

         return result;
      }
   }

   // Picks the concrete filter class to deserialize by the raw type; unknown types fall back to the default class.
   public static final class FilterCdlDeserializer extends TypedDeserializer<FilterCdl, FilterType> {
      @Override
      public FilterType getType(String typeString) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeString, "typeString");
         // Exact, case-sensitive match on the raw text: "date" gives DATE, while "Date" or
         // "slider" gives null, which processType then turns into DefaultFilterCdl.
         return FilterType.Companion.fromRaw(typeString);
      }

      @Override
      public Type processType(FilterType type) {
         Type result;
         // Null here means getType found no matching raw value.
         if (type == null) {
            result = DefaultFilterCdl.class;
         } else {
            switch (type) {
            case SINGLESELECT:
               result = SingleSelectFilterCdl.class;
               break;
            case MULTISELECT:
               result = MultiSelectFilterCdl.class;
               break;
            case DATE:
               result = DateFilterCdl.class;
               break;
            case HIERARCHY:
               result = DalteNiaCdl.class;
               break;
            default:
               // Covers UNKNOWN, the only constant not named above.
               result = DefaultFilterCdl.class;
            }
         }

         return result;
      }
   }

   public static final class Companion {
      public final FilterCdl fromJson(String json) {
         // Passes the text, the label "jsonString" and the target class to
         // LookupInvoker.resolveValue, then casts; a result of another type fails the cast with
         // ClassCastException.
         return (FilterCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
