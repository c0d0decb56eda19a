/*
 * Holds the size of one row header, its width and height, along with the sheet type it belongs to,
 * as an immutable model. It is read with Companion.fromJson and written with toJson. The nested
 * deserializer and serializer pick TableRowHeaderData for TABLE and DataGridRowHeaderData
 * otherwise, so a header is handled as the subclass for its sheet kind.
 */
package com.brabelia.horizonapp.generated.sheets;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SheetRowHeaderData {
  public static final Companion Companion = new Companion();

  @SerializedName("type")
  @NotNull
  private final SheetType type;

  @SerializedName("width")
  private final float width;

  @SerializedName("height")
  private final float height;

  /**
   * The default is DATA_GRID with zero width and height. Gson keeps these for fields the JSON
   * leaves out.
   */
  public SheetRowHeaderData() {
    this.type = SheetType.DATA_GRID;
    this.width = 0.0F;
    this.height = 0.0F;
  }

  public SheetRowHeaderData(@NotNull final SheetType type, final float width, final float height) {
    this.type = type;
    this.width = width;
    this.height = height;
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

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetRowHeaderData fromJson(@NotNull final String jsonString) {
      // Casts what LookupInvoker.resolveValue returns to SheetRowHeaderData, and a mismatched type
      // throws ClassCastException.
      return (SheetRowHeaderData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetRowHeaderData.class);
    }
  }

  public static final class SheetRowHeaderDataDeserializer extends TypedDeserializer<SheetRowHeaderData, SheetType> {
    @Override
    public Type processType(final SheetType type) {
      // A null type, which getType returns for strings with no matching raw value, maps to the
      // data grid class.
      if (type == null) return DataGridRowHeaderData.class;

      switch (type) {
        case TABLE:
          return TableRowHeaderData.class;
        case DATA_GRID:
          return DataGridRowHeaderData.class;
        default:
          // With two constants both handled, this branch is only reached by a constant added
          // later.
          return DataGridRowHeaderData.class;
      }
    }

    @Nullable
    @Override
    public SheetType getType(@NotNull final String typeString) {
      final SheetType sheetType;
      // The match is case-sensitive. "table" gives TABLE, while "Table" gives null and so, through
      // processType, the data grid class.
      sheetType = SheetType.Companion.fromRaw(typeString);
      return sheetType;
    }
  }

  public static final class SheetRowHeaderDataSerializer extends TypedSerializer<SheetRowHeaderData> {
    @Override
    public Type processType(@NotNull final SheetRowHeaderData src) {
      // Uses the same mapping as the deserializer, so a header written out keeps the class it was
      // read as.
      final SheetType type = src.getType();

      switch (type) {
        case TABLE:
          return TableRowHeaderData.class;
        case DATA_GRID:
          return DataGridRowHeaderData.class;
        default:
          return DataGridRowHeaderData.class;
      }
    }
  }
}
