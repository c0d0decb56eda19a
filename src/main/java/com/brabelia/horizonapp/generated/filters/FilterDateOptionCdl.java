/*
 * Describes one selectable date option: an id, a DateOptionOperator, a label, optional start and
 * end numbers and a selected flag. Every field is final, so an instance is fixed once built.
 * toJson and Companion.fromJson convert an option to and from JSON text, through ViewUtilsKt and
 * LookupInvoker respectively.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import util.ViewUtilsKt;

public class FilterDateOptionCdl {
   @SerializedName("entityId")
   private final String entityId;
   @SerializedName("type")
   private final DateOptionOperator type;
   @SerializedName("label")
   private final String label;
   /**
    * Boxed so it can be null; the no-argument constructor leaves both start and end null.
    */
   @SerializedName("start")
   private final Integer start;
   @SerializedName("end")
   private final Integer end;
   @SerializedName("selected")
   private final boolean selected;
   public static final FilterDateOptionCdl.Companion Companion = new FilterDateOptionCdl.Companion((DefaultConstructorMarker) null);

   public final String getEntityId() {
      return this.entityId;
   }

   public final DateOptionOperator getType() {
      return this.type;
   }

   public final String getLabel() {
      return this.label;
   }

   public final Integer getStart() {
      return this.start;
   }

   public final Integer getEnd() {
      return this.end;
   }

   public final boolean getSelected() {
      return this.selected;
   }

   public FilterDateOptionCdl() {
      // Defaults to operator IN_QUARTER, with an empty id and label, no start or end, and not
      // selected.
      this("", DateOptionOperator.IN_QUARTER, "", null, null, false);
   }

   public FilterDateOptionCdl(String entityId, DateOptionOperator type, String label, Integer start, Integer end, boolean selected) {
      super();
      // Only the three reference fields that must be present are checked; start and end are stored
      // as given, with no check of one against the other.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
      this.entityId = entityId;
      this.type = type;
      this.label = label;
      this.start = start;
      this.end = end;
      this.selected = selected;
   }

   public final String toJson() {
      return ViewUtilsKt.wrapObject(this).toJsonString();
   }

   public static final class Companion {
      public final FilterDateOptionCdl fromJson(String json) {
         return (FilterDateOptionCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterDateOptionCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
