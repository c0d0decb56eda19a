package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import app.collections.e_2;

import mf.b_2;

import util.ViewUtilsKt;

/**
 * One selected hierarchy node. Every field is mutable through its setter after construction.
 */
public class DalteNiaRuntimeItemCdl {
   @b_2("key")
   private String key;
   @b_2("type")
   private HierarchyType type;
   /**
    * Any int is accepted; no range or sign check is made here.
    */
   @b_2("depth")
   private int depth;
   public static final DalteNiaRuntimeItemCdl.Companion Companion = new DalteNiaRuntimeItemCdl.Companion((e_2) null);

   public final String getKey() {
      return this.key;
   }

   public final void setKey(String key) {
      q8.b_2.e(key, "<set-?>");
      this.key = key;
   }

   public final HierarchyType getType() {
      return this.type;
   }

   public final void setType(HierarchyType type) {
      q8.b_2.e(type, "<set-?>");
      this.type = type;
   }

   public final int getDepth() {
      return this.depth;
   }

   public final void setDepth(int depth) {
      this.depth = depth;
   }

   /**
    * Defaults are an empty key, INDIVIDUAL and depth 0.
    */
   public DalteNiaRuntimeItemCdl() {
      this("", HierarchyType.INDIVIDUAL, 0);
   }

   public DalteNiaRuntimeItemCdl(String key, HierarchyType type, int depth) {
      q8.b_2.e(key, "key");
      q8.b_2.e(type, "type");
      super();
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

      public Companion(e_2 marker) {
         this();
      }
   }
}
