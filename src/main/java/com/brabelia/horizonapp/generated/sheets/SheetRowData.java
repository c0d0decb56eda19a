/*
 * Represents one node of the sheet's row tree: a config id, a sheet type, child rows, and an
 * optional header and optional content. The object is immutable after construction and moves
 * through JSON with toJson and Companion.fromJson. The nested deserializer and serializer choose
 * TableRowData for TABLE and DataGridRowData otherwise, so each row in a payload becomes the
 * subclass for its sheet kind.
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

public class SheetRowData {
  public static final Companion Companion = new Companion();

  @SerializedName("configId")
  @NotNull
  private final String configId;

  @SerializedName("type")
  @NotNull
  private final SheetType type;

  /**
   * Child rows are the same type, so rows nest to any depth. The default instance starts with an
   * empty mutable list.
   */
  @SerializedName("children")
  @NotNull
  private final List<SheetRowData> children;

  /**
   * Both header and content may be null. The default instance has neither, so callers must check
   * before use.
   */
  @SerializedName("header")
  @Nullable
  private final SheetRowHeaderData header;

  @SerializedName("content")
  @Nullable
  private final SheetRowContentData content;

  public SheetRowData() {
    this.configId = "";
    this.type = SheetType.DATA_GRID;
    this.children = new ArrayList<>();
    this.header = null;
    this.content = null;
  }

  public SheetRowData(@NotNull final String configId, @NotNull final SheetType type,
                      @NotNull final List<? extends SheetRowData> children,
                      @Nullable final SheetRowHeaderData header,
                      @Nullable final SheetRowContentData content) {
    this.configId = configId;
    this.type = type;
    // Stored by reference, not copied, so later changes by the caller appear through getChildren.
    this.children = (List<SheetRowData>) children;
    this.header = header;
    this.content = content;
  }

  @NotNull
  public final List<SheetRowData> getChildren() {
    return children;
  }

  @NotNull
  public final String getConfigId() {
    return configId;
  }

  @Nullable
  public final SheetRowContentData getContent() {
    return content;
  }

  @Nullable
  public final SheetRowHeaderData getHeader() {
    return header;
  }

  @NotNull
  public final SheetType getType() {
    return type;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetRowData fromJson(@NotNull final String jsonString) {
      // The LookupInvoker.resolveValue result is cast to SheetRowData, and any other type throws
      // ClassCastException.
      return (SheetRowData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetRowData.class);
    }
  }

  public static final class SheetRowDataDeserializer extends TypedDeserializer<SheetRowData, SheetType> {
    @Override
    public Type processType(final SheetType type) {
      // A null type, which getType returns for an unrecognised string, is handled as DATA_GRID.
      if (type == null) return DataGridRowData.class;

      switch (type) {
        case TABLE:
          return TableRowData.class;
        case DATA_GRID:
          return DataGridRowData.class;
        // Only a constant added later without its own case reaches this branch.
        default:
          return DataGridRowData.class;
      }
    }

    @Nullable
    @Override
    public SheetType getType(@NotNull final String typeString) {
      final SheetType sheetType;
      // Matching is exact and case-sensitive. "dataGrid" gives DATA_GRID, while "DATA_GRID" gives
      // null.
      sheetType = SheetType.Companion.fromRaw(typeString);
      return sheetType;
    }
  }

  public static final class SheetRowDataSerializer extends TypedSerializer<SheetRowData> {
    @Override
    public Type processType(@NotNull final SheetRowData src) {
      // Chooses the concrete class from the row's own type with the same mapping as the
      // deserializer.
      final SheetType type = src.getType();

      switch (type) {
        case TABLE:
          return TableRowData.class;
        case DATA_GRID:
          return DataGridRowData.class;
        default:
          return DataGridRowData.class;
      }
    }
  }
}
