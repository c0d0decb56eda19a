/*
 * Gson reads the JSON strings "0" and "1" into these constants through @SerializedName, and
 * getValue returns the same number.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum MultiAppearance {
  @SerializedName("0")
  CHECK_BOXES(0),
  @SerializedName("1")
  ANSWER_BUTTONS(1);

  private final int value;

  MultiAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
