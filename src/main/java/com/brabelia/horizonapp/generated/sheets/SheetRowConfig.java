/*
 * Holds the immutable configuration of one sheet row: a config id, a sheet type, a label, a
 * height, a visibility flag and an optional cell configuration. It is read and written with
 * Companion.fromJson and toJson. The nested deserializer and serializer map the type to
 * TableRowConfig for TABLE and DataGridRowConfig otherwise, so each JSON row becomes the subclass
 * for its sheet kind.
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

public class SheetRowConfig {
  public static final Companion Companion = new Companion();

  @SerializedName("configId")
  @NotNull
  private final String configId;

  @SerializedName("type")
  @NotNull
  private final SheetType type;

  @SerializedName("label")
  @NotNull
  private final String label;

  @SerializedName("height")
  private final float height;

  @SerializedName("show")
  private final boolean show;

  /**
   * May be null, both in the default instance and whenever the JSON carries no cell configuration.
   */
  @SerializedName("cellConfig")
  @Nullable
  private final SheetCellConfig cellConfig;

  /**
   * Defaults are an empty id and label, DATA_GRID, zero height, show false and no cell
   * configuration. Gson keeps these for fields the JSON leaves out.
   */
  public SheetRowConfig() {
    this.configId = "";
    this.type = SheetType.DATA_GRID;
    this.label = "";
    this.height = 0.0F;
    this.show = false;
    this.cellConfig = null;
  }

  public SheetRowConfig(@NotNull final String configId, @NotNull final SheetType type,
                        @NotNull final String label, final float height, final boolean show,
                        @Nullable final SheetCellConfig cellConfig) {
    this.configId = configId;
    this.type = type;
    this.label = label;
    this.height = height;
    this.show = show;
    this.cellConfig = cellConfig;
  }

  @Nullable
  public final SheetCellConfig getCellConfig() {
    return cellConfig;
  }

  @NotNull
  public final String getConfigId() {
    return configId;
  }

  public final float getHeight() {
    return height;
  }

  @NotNull
  public final String getLabel() {
    return label;
  }

  public final boolean getShow() {
    return show;
  }

  @NotNull
  public final SheetType getType() {
    return type;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class SheetRowConfigDeserializer extends TypedDeserializer<SheetRowConfig, SheetType> {
    @Override
    public Type processType(final SheetType type) {
      // Null comes from getType when the string matches no raw value, and it is treated like
      // DATA_GRID.
      if (type == null) return DataGridRowConfig.class;

      switch (type) {
        case TABLE:
          return TableRowConfig.class;
        case DATA_GRID:
          return DataGridRowConfig.class;
        // Reached only by a constant added later without its own case, since TABLE and DATA_GRID
        // are both handled above.
        default:
          return DataGridRowConfig.class;
      }
    }

    @Nullable
    @Override
    public SheetType getType(@NotNull final String typeString) {
      final SheetType sheetType;
      // The lookup is exact and case-sensitive. "table" gives TABLE, while " table" or "Table"
      // give null.
      sheetType = SheetType.Companion.fromRaw(typeString);
      return sheetType;
    }
  }

  public static final class SheetRowConfigSerializer extends TypedSerializer<SheetRowConfig> {
    @Override
    public Type processType(@NotNull final SheetRowConfig src) {
      // Uses the same type-to-class mapping as the deserializer, so a row written out keeps the
      // class it was read as.
      final SheetType type = src.getType();

      switch (type) {
        case TABLE:
          return TableRowConfig.class;
        case DATA_GRID:
          return DataGridRowConfig.class;
        default:
          return DataGridRowConfig.class;
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetRowConfig fromJson(@NotNull final String jsonString) {
      // Casts the LookupInvoker.resolveValue result to SheetRowConfig. Another type throws
      // ClassCastException.
      return (SheetRowConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetRowConfig.class);
    }
  }
}
