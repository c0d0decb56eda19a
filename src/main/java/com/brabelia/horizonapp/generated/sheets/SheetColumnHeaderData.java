/*
 * Holds one column header of a sheet as an immutable Gson model with a config id, a sheet type, a
 * width, a height and a list of child headers, so headers nest into a tree. Instances are read
 * with Companion.fromJson and written back with toJson. The nested deserializer and serializer map
 * the type field to a concrete class. TABLE maps to TableColumnHeaderData, and anything else maps
 * to DataGridColumnHeaderData, so each payload is handled with the subclass that matches its type.
 */
package com.brabelia.horizonapp.generated.sheets;

import util.ViewUtilsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SheetColumnHeaderData {
  public static final Companion Companion = new Companion();

  @SerializedName("configId")
  @NotNull
  private final String configId;

  @SerializedName("type")
  @NotNull
  private final SheetType type;

  @SerializedName("width")
  private final float width;

  @SerializedName("height")
  private final float height;

  /**
   * Each child is itself a SheetColumnHeaderData, so nesting has no fixed depth. Both constructors
   * leave this non-null as long as callers pass a list.
   */
  @SerializedName("children")
  @NotNull
  private final List<SheetColumnHeaderData> children;

  /**
   * Used when no values are supplied. It gives an empty id, DATA_GRID, zero sizes and an empty
   * mutable children list, and Gson keeps these for any field the JSON leaves out.
   */
  public SheetColumnHeaderData() {
    this.configId = "";
    this.type = SheetType.DATA_GRID;
    this.width = 0.0F;
    this.height = 0.0F;
    this.children = new ArrayList<>();
  }

  public SheetColumnHeaderData(@NotNull final String configId, @NotNull final SheetType type,
                               final float width, final float height, @NotNull final List<? extends SheetColumnHeaderData> children) {
    this.configId = configId;
    this.type = type;
    this.width = width;
    this.height = height;
    // The list is stored as passed, not copied, so later changes by the caller show through
    // getChildren.
    this.children = (List<SheetColumnHeaderData>) children;
  }

  @NotNull
  public final List<SheetColumnHeaderData> getChildren() {
    return children;
  }

  @NotNull
  public final String getConfigId() {
    return configId;
  }

  public final float getHeight() {
    return height;
  }

  @NotNull
  public final SheetType getType() {
    return type;
  }

  public final float getWidth() {
    return width;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class SheetColumnHeaderDataDeserializer extends TypedDeserializer<SheetColumnHeaderData, SheetType> {
    @Override
    public Type processType(final SheetType type) {
      // A null type maps to the data grid class, the same as DATA_GRID. Null is what getType
      // returns for a string that matches no raw value.
      if (type == null) return DataGridColumnHeaderData.class;

      switch (type) {
        case TABLE:
          return TableColumnHeaderData.class;
        case DATA_GRID:
          return DataGridColumnHeaderData.class;
        // Only two constants exist, so this branch is reached only by a constant added later
        // without its own case.
        default:
          return DataGridColumnHeaderData.class;
      }
    }

    @Nullable
    @Override
    public SheetType getType(@NotNull final String typeString) {
      // fromRaw compares case-sensitively against each constant's raw value, so "table" gives
      // TABLE while "TABLE" gives null.
      final SheetType sheetType;
      sheetType = SheetType.Companion.fromRaw(typeString);
      return sheetType;
    }
  }

  public static final class SheetColumnHeaderDataSerializer extends TypedSerializer<SheetColumnHeaderData> {
    @Override
    public Type processType(@NotNull final SheetColumnHeaderData src) {
      final SheetType type = src.getType();

      // Picks the concrete class from the instance's own type. The mapping mirrors processType in
      // the deserializer, so a value keeps the same class when written out as when read in.
      switch (type) {
        case TABLE:
          return TableColumnHeaderData.class;
        case DATA_GRID:
          return DataGridColumnHeaderData.class;
        default:
          return DataGridColumnHeaderData.class;
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetColumnHeaderData fromJson(@NotNull final String jsonString) {
      // Casts whatever LookupInvoker.resolveValue returns for the string to this class. A result
      // of any other type fails here with ClassCastException.
      return (SheetColumnHeaderData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetColumnHeaderData.class);
    }
  }
}
