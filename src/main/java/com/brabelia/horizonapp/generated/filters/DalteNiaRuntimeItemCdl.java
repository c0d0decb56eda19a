/*
 * One entry of a DalteNiaRuntimeCdl selection: a key, a HierarchyType and an integer depth, each
 * replaceable through a setter. toJson writes a single entry to JSON text through
 * ViewUtilsKt.wrapObject. Companion.fromJson reads one back through LookupInvoker and casts the
 * result to this class.
 */
package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import util.ViewUtilsKt;

public class DalteNiaRuntimeItemCdl {
   @SerializedName("key")
   private String key;
   @SerializedName("type")
   private HierarchyType type;
   /**
    * Plain int with no bounds; setDepth accepts negative values, and the default is 0.
    */
   @SerializedName("depth")
   private int depth;
   public static final DalteNiaRuntimeItemCdl.Companion Companion = new DalteNiaRuntimeItemCdl.Companion((DefaultConstructorMarker) null);

   public final String getKey() {
      return this.key;
   }

   public final void setKey(String key) {
      // Rejects null, so the key can only be replaced by another string, possibly an empty one.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "<set-?>");
      this.key = key;
   }

   public final HierarchyType getType() {
      return this.type;
   }

   public final void setType(HierarchyType type) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "<set-?>");
      this.type = type;
   }

   public final int getDepth() {
      return this.depth;
   }

   public final void setDepth(int depth) {
      this.depth = depth;
   }

   public DalteNiaRuntimeItemCdl() {
      // Defaults are an empty key, HierarchyType.INDIVIDUAL and depth 0.
      this("", HierarchyType.INDIVIDUAL, 0);
   }

   public DalteNiaRuntimeItemCdl(String key, HierarchyType type, int depth) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      this.key = key;
      this.type = type;
      this.depth = depth;
   }

   public final String toJson() {
      return ViewUtilsKt.wrapObject(this).toJsonString();
   }

   public static final class Companion {
      public final DalteNiaRuntimeItemCdl fromJson(String json) {
         return (DalteNiaRuntimeItemCdl) LookupInvoker.resolveValue(json, "jsonString", json, DalteNiaRuntimeItemCdl.class);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
