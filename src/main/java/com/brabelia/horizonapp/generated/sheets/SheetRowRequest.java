/*
 * Carries a mutable row update with a height and a visibility flag. Callers fill it through the
 * constructor or the setters, send it with toJson, and read one back with Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sheets;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import org.jetbrains.annotations.NotNull;

public class SheetRowRequest {
  public static final Companion Companion = new Companion();

  @SerializedName("height")
  private float height;

  @SerializedName("show")
  private boolean show;

  /**
   * Leaves height at 0 and show at false through Java field defaults.
   */
  public SheetRowRequest() {
  }

  public SheetRowRequest(final float height, final boolean show) {
    this.height = height;
    this.show = show;
  }

  public final float getHeight() {
    return height;
  }

  public final boolean getShow() {
    return show;
  }

  public final void setHeight(float height) {
    this.height = height;
  }

  public final void setShow(boolean show) {
    this.show = show;
  }

  public final String toJson() {
    return ViewUtilsKt.toJsonElement(this).toJsonString();
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final SheetRowRequest fromJson(@NotNull final String jsonString) {
      // Casts the LookupInvoker.resolveValue result to SheetRowRequest. Another type throws
      // ClassCastException.
      return (SheetRowRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetRowRequest.class);
    }
  }
}
