package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;

import java.util.ArrayList;
import java.util.List;

import mf.b_2;

/**
 * Runtime selection of a filter held as plain strings. DalteNiaRuntimeCdl holds structured
 * items instead.
 */
public class FilterRuntimeCdl extends RuntimeCdl {
   /**
    * The list is replaceable through setSelected and is stored as given, without a copy, in both
    * the setter and the constructor.
    */
   @b_2("selected")
   private List<String> selected;
   public static final FilterRuntimeCdl.Companion Companion = new FilterRuntimeCdl.Companion((e_2) null);

   public final List<String> getSelected() {
      return this.selected;
   }

   public final void setSelected(List<String> selected) {
      q8.b_2.e(selected, "<set-?>");
      this.selected = selected;
   }

   /**
    * Starts as an empty list, not null.
    */
   public FilterRuntimeCdl() {
      super();
      this.selected = new ArrayList<>();
   }

   public FilterRuntimeCdl(String entityId, String selector, RuntimeType type, List<String> selected) {
      q8.b_2.e(entityId, "entityId");
      q8.b_2.e(selector, "selector");
      q8.b_2.e(type, "type");
      q8.b_2.e(selected, "selected");
      super(entityId, selector, type);
      this.selected = selected;
   }

   public static final class Companion {
      public final FilterRuntimeCdl fromJson(String json) {
         return (FilterRuntimeCdl) LookupInvoker.resolveValue(json, "jsonString", json, FilterRuntimeCdl.class);
      }

      private Companion() {
      }

      public Companion(e_2 marker) {
         this();
      }
   }
}
