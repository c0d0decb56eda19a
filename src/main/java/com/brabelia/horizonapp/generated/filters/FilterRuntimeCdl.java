/*
 * Extends RuntimeCdl with a mutable list of selected values. The setter rejects null, and the
 * no-argument constructor starts with an empty list. Companion.fromJson reads an instance from
 * JSON text through LookupInvoker and casts the result.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Runtime selection of a filter held as plain strings. DalteNiaRuntimeCdl holds structured
 * items instead.
 */
public class FilterRuntimeCdl extends RuntimeCdl {
   /**
    * The list passed to the constructor or setter is kept itself, so later changes by the caller
    * show up here.
    */
   @SerializedName("selected")
   private List<String> selected;
   public static final FilterRuntimeCdl.Companion Companion = new FilterRuntimeCdl.Companion((DefaultConstructorMarker) null);

   public final List<String> getSelected() {
      return this.selected;
   }

   public final void setSelected(List<String> selected) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "<set-?>");
      this.selected = selected;
   }

   public FilterRuntimeCdl() {
      super();
      this.selected = new ArrayList<>();
   }

   public FilterRuntimeCdl(String entityId, String selector, RuntimeType type, List<String> selected) {
      super(entityId, selector, type);
      // The null checks follow super(...), so RuntimeCdl receives the arguments before any of them
      // is rejected here.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "selected");
      this.selected = selected;
   }

   public static final class Companion {
      public final FilterRuntimeCdl fromJson(String json) {
         // The cast fails with ClassCastException if the lookup yields an object of another type.
         return (FilterRuntimeCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterRuntimeCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
