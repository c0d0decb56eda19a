/*
 * Carries a mutable column update with a width, a visibility flag and an optional chart
 * configuration. Callers fill it through the constructor or the setters and send it with toJson,
 * and Companion.fromJson reads one back from a string.
 */
package com.brabelia.horizonapp.generated.sheets;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SheetColumnRequest {
  public static final Companion Companion = new Companion();

  @SerializedName("width")
  private float width;

  @SerializedName("show")
  private boolean show;

  @SerializedName("chartConfig")
  @Nullable
  private DataGridChartConfig chartConfig;

  /**
   * Width stays 0 and show stays false through Java field defaults. Only chartConfig is assigned,
   * to null.
   */
  public SheetColumnRequest() {
    this.chartConfig = null;
  }

  public SheetColumnRequest(final float width, final boolean show,
                            @Nullable final DataGridChartConfig chartConfig) {
    this.width = width;
    this.show = show;
    this.chartConfig = chartConfig;
  }

  @Nullable
  public final DataGridChartConfig getChartConfig() {
    return chartConfig;
  }

  public final boolean getShow() {
    return show;
  }

  public final float getWidth() {
    return width;
  }

  /**
   * Passing null removes the chart configuration from the request.
   */
  public final void setChartConfig(@Nullable DataGridChartConfig dataGridChartConfig) {
    chartConfig = dataGridChartConfig;
  }

  public final void setShow(boolean show) {
    this.show = show;
  }

  public final void setWidth(float width) {
    this.width = width;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetColumnRequest fromJson(@NotNull final String jsonString) {
      // The result of LookupInvoker.resolveValue is cast to SheetColumnRequest. Any other type
      // fails with ClassCastException.
      return (SheetColumnRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetColumnRequest.class);
    }
  }
}
