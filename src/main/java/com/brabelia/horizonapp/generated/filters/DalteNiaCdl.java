package com.brabelia.horizonapp.generated.filters;

import app.reflect.LookupInvoker;

import app.collections.e_2;

import java.util.ArrayList;
import java.util.List;

import mf.b_2;

/**
 * Hierarchy filter that adds a search result limit and a drilldown flag to the shared filter
 * fields.
 */
public class DalteNiaCdl extends FilterCdl {
   /**
    * This is a plain int with no range check here; the default is 0.
    */
   @b_2("maxSearchResults")
   private final int maxSearchResults;
   @b_2("isDrilldown")
   private final boolean isDrilldown;
   public static final DalteNiaCdl.Companion Companion = new DalteNiaCdl.Companion((e_2) null);

   public final int getMaxSearchResults() {
      return this.maxSearchResults;
   }

   public final boolean isDrilldown() {
      return this.isDrilldown;
   }

   /**
    * The default type is UNKNOWN, not HIERARCHY. Because FilterCdlSerializer chooses the class
    * from the type, it would pick DefaultFilterCdl for such an instance.
    */
   public DalteNiaCdl() {
      this("", "", FilterType.UNKNOWN, "", "", false, new FilterOptionCdl(), new ArrayList<>(), 0, false);
   }

   public DalteNiaCdl(String entityId, String selector, FilterType type, String name, String label, boolean hide, FilterOptionCdl option, List<String> defaultValue, int maxSearchResults, boolean isDrilldown) {
      q8.b_2.e(entityId, "entityId");
      q8.b_2.e(selector, "selector");
      q8.b_2.e(type, "type");
      q8.b_2.e(name, "name");
      q8.b_2.e(label, "label");
      q8.b_2.e(option, "option");
      q8.b_2.e(defaultValue, "defaultValue");
      super(entityId, selector, type, name, label, hide, option, defaultValue);
      this.maxSearchResults = maxSearchResults;
      this.isDrilldown = isDrilldown;
   }

   public static final class Companion {
      public final DalteNiaCdl fromJson(String json) {
         return (DalteNiaCdl) LookupInvoker.resolveValue(json, "jsonString", json, DalteNiaCdl.class);
      }

      private Companion() {
      }

      public Companion(e_2 marker) {
         this();
      }
   }
}
