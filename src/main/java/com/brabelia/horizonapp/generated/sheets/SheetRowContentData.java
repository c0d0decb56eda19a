/*
 * Holds the body of one sheet row as an immutable model: a height and the cell data in that row.
 * It is read with Companion.fromJson and written with toJson.
 */
package com.brabelia.horizonapp.generated.sheets;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import org.jetbrains.annotations.NotNull;

public class SheetRowContentData {
  public static final Companion Companion = new Companion();

  @SerializedName("height")
  private final float height;

  @SerializedName("cells")
  @NotNull
  private final List<SheetCellData> cells;

  public SheetRowContentData() {
    this.height = 0.0F;
    this.cells = new ArrayList<>();
  }

  /**
   * The cells list is stored as passed, not copied, so the caller's later edits show through
   * getCells.
   */
  public SheetRowContentData(final float height, @NotNull final List<? extends SheetCellData> cells) {
    this.height = height;
    this.cells = (List<SheetCellData>) cells;
  }

  @NotNull
  public final List<SheetCellData> getCells() {
    return cells;
  }

  public final float getHeight() {
    return height;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetRowContentData fromJson(@NotNull final String jsonString) {
      // Casts the value from LookupInvoker.resolveValue to SheetRowContentData. A different type
      // throws ClassCastException.
      return (SheetRowContentData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetRowContentData.class);
    }
  }
}
