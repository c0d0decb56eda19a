/*
 * Holds the runtime selection for a filter as a list of DalteNiaRuntimeItemCdl entries, on top of
 * the fields RuntimeCdl keeps. The selection list is the one mutable field, and its setter rejects
 * null. The no-argument constructor starts the list empty, and Companion.fromJson reads an
 * instance from JSON text through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DalteNiaRuntimeCdl extends RuntimeCdl {
   @SerializedName("selected")
   private List<DalteNiaRuntimeItemCdl> selected;
   public static final DalteNiaRuntimeCdl.Companion Companion = new DalteNiaRuntimeCdl.Companion((DefaultConstructorMarker) null);

   public final List<DalteNiaRuntimeItemCdl> getSelected() {
      return this.selected;
   }

   public final void setSelected(List<DalteNiaRuntimeItemCdl> selected) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "<set-?>");
      this.selected = selected;
   }

   public DalteNiaRuntimeCdl() {
      super();
      this.selected = new ArrayList<>();
   }

   public DalteNiaRuntimeCdl(String entityId, String selector, RuntimeType type, List<DalteNiaRuntimeItemCdl> selected) {
      super(entityId, selector, type);
      // These checks run only after super(...) has received the same arguments, so RuntimeCdl sees
      // them before any null is rejected here.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "selected");
      this.selected = selected;
   }

   public static final class Companion {
      public final DalteNiaRuntimeCdl fromJson(String json) {
         return (DalteNiaRuntimeCdl) LookupInvoker.resolveValue(json, "jsonString", json, DalteNiaRuntimeCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
