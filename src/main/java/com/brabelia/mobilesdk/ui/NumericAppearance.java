/*
 * Gson maps "0" and "1" to field or slider through @SerializedName, and value repeats that number
 * as an int.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum NumericAppearance {
  @SerializedName("0")
  NUMERIC_FIELD(0),
  @SerializedName("1")
  NUMERIC_SLIDER(1);
  private final int value;

  NumericAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
