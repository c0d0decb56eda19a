/*
 * Single-choice display styles. Gson turns the JSON strings "0" through "6" into these constants
 * by @SerializedName, and getValue returns the matching int, so both forms agree for every
 * constant.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum SingleAppearance {
  @SerializedName("0")
  RADIO_BUTTON(0),
  @SerializedName("1")
  ANSWER_BUTTONS(1),
  @SerializedName("2")
  DROP_DOWN(2),
  @SerializedName("3")
  SLIDER(3),
  @SerializedName("4")
  HORIZONTAL_RATING_SCALE(4),
  @SerializedName("5")
  STAR_RATING(5),
  @SerializedName("6")
  GRID_BARS(6);

  private final int value;

  SingleAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
