/*
 * Describes how a whole sheet is set up: its type plus row and column configurations, each held in
 * a string-keyed map. The object is immutable after construction and goes in and out of JSON
 * through toJson and Companion.fromJson. The nested deserializer and serializer turn the type
 * field into TableConfig for TABLE and DataGridConfig otherwise, so a payload maps to the subclass
 * for its sheet kind.
 */
package com.brabelia.horizonapp.generated.sheets;

import util.ViewUtilsKt;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SheetConfig {
  public static final Companion Companion = new Companion();

  @SerializedName("type")
  @NotNull
  private final SheetType type;

  @SerializedName("rows")
  @NotNull
  private final Map<String, SheetRowConfig> rows;

  @SerializedName("columns")
  @NotNull
  private final Map<String, SheetColumnConfig> columns;

  /**
   * LinkedHashMap keeps insertion order, so a default instance iterates its rows and columns in
   * the order they were put in.
   */
  public SheetConfig() {
    this.type = SheetType.DATA_GRID;
    this.rows = new LinkedHashMap();
    this.columns = new LinkedHashMap();
  }

  public SheetConfig(@NotNull final SheetType type, @NotNull final Map<String, ? extends SheetRowConfig> rows,
                     @NotNull final Map<String, ? extends SheetColumnConfig> columns) {
    this.type = type;
    // Both maps are stored by reference, not copied, so changes made by the caller show through
    // getRows and getColumns.
    this.rows = (Map<String, SheetRowConfig>) rows;
    this.columns = (Map<String, SheetColumnConfig>) columns;
  }

  @NotNull
  public final Map<String, SheetColumnConfig> getColumns() {
    return columns;
  }

  @NotNull
  public final Map<String, SheetRowConfig> getRows() {
    return rows;
  }

  @NotNull
  public final SheetType getType() {
    return type;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class SheetConfigDeserializer extends TypedDeserializer<SheetConfig, SheetType> {
    @Override
    public Type processType(final SheetType type) {
      // A null type, which getType yields for an unrecognised string, maps to DataGridConfig, the
      // same as DATA_GRID.
      if (type == null) return DataGridConfig.class;

      switch (type) {
        case TABLE:
          return TableConfig.class;
        case DATA_GRID:
          return DataGridConfig.class;
        // Only two constants exist, so this branch catches only a constant added later without its
        // own case.
        default:
          return DataGridConfig.class;
      }
    }

    @Nullable
    @Override
    public SheetType getType(@NotNull final String typeString) {
      final SheetType sheetType;
      // The lookup is case-sensitive. "dataGrid" gives DATA_GRID, while "datagrid" gives null.
      sheetType = SheetType.Companion.fromRaw(typeString);
      return sheetType;
    }
  }

  public static final class SheetConfigSerializer extends TypedSerializer<SheetConfig> {
    @Override
    public Type processType(@NotNull final SheetConfig src) {
      final SheetType type = src.getType();

      // Chooses the class from the instance's type with the same mapping as the deserializer, so
      // reading and writing agree.
      switch (type) {
        case TABLE:
          return TableConfig.class;
        case DATA_GRID:
          return DataGridConfig.class;
        default:
          return DataGridConfig.class;
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetConfig fromJson(@NotNull final String jsonString) {
      // Casts the result of LookupInvoker.resolveValue to SheetConfig. A mismatched type fails
      // with ClassCastException.
      return (SheetConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetConfig.class);
    }
  }
}
