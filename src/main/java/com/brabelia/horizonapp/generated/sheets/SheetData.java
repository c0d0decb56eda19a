/*
 * Holds one immutable snapshot of a laid-out sheet: the top-level column headers, the top-level
 * rows, three measures and a view-all flag. Nothing is computed here, because every value comes
 * from the constructor or from JSON through Companion.fromJson. Nested headers and rows are
 * reached through each element's own children list.
 */
package com.brabelia.horizonapp.generated.sheets;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import org.jetbrains.annotations.NotNull;

public class SheetData {
  public static final Companion Companion = new Companion();

  @SerializedName("columnHeaders")
  @NotNull
  private final List<SheetColumnHeaderData> columnHeaders;

  @SerializedName("rows")
  @NotNull
  private final List<SheetRowData> rows;

  /**
   * The three measures are stored as supplied. Nothing here checks them against the headers or
   * rows, so totalColumnHeaderWidth need not equal the sum of the header widths.
   */
  @SerializedName("maxRowHeaderWidth")
  private final float maxRowHeaderWidth;

  @SerializedName("totalColumnHeaderWidth")
  private final float totalColumnHeaderWidth;

  @SerializedName("maxColumnHeaderHeight")
  private final float maxColumnHeaderHeight;

  @SerializedName("showViewAll")
  private final boolean showViewAll;

  /**
   * The default instance has no headers, no rows, all measures at 0 and showViewAll false.
   */
  public SheetData() {
    this.columnHeaders = new ArrayList<>();
    this.rows = new ArrayList<>();
    this.maxRowHeaderWidth = 0.0F;
    this.totalColumnHeaderWidth = 0.0F;
    this.maxColumnHeaderHeight = 0.0F;
    this.showViewAll = false;
  }

  public SheetData(@NotNull final List<? extends SheetColumnHeaderData> columnHeaders,
                   @NotNull final List<? extends SheetRowData> rows, final float maxRowHeaderWidth,
                   final float totalColumnHeaderWidth, final float maxColumnHeaderHeight,
                   final boolean showViewAll) {
    // Both lists are kept by reference. Edits the caller makes afterwards show through
    // getColumnHeaders and getRows.
    this.columnHeaders = (List<SheetColumnHeaderData>) columnHeaders;
    this.rows = (List<SheetRowData>) rows;
    this.maxRowHeaderWidth = maxRowHeaderWidth;
    this.totalColumnHeaderWidth = totalColumnHeaderWidth;
    this.maxColumnHeaderHeight = maxColumnHeaderHeight;
    this.showViewAll = showViewAll;
  }

  @NotNull
  public final List<SheetColumnHeaderData> getColumnHeaders() {
    return columnHeaders;
  }

  public final float getMaxColumnHeaderHeight() {
    return maxColumnHeaderHeight;
  }

  public final float getMaxRowHeaderWidth() {
    return maxRowHeaderWidth;
  }

  @NotNull
  public final List<SheetRowData> getRows() {
    return rows;
  }

  public final boolean getShowViewAll() {
    return showViewAll;
  }

  public final float getTotalColumnHeaderWidth() {
    return totalColumnHeaderWidth;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetData fromJson(@NotNull final String jsonString) {
      // The value from LookupInvoker.resolveValue is cast to SheetData, and any other type throws
      // ClassCastException.
      return (SheetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetData.class);
    }
  }
}
