/*
 * Text input styles. Gson maps "0" through "2" onto them in order via @SerializedName, and value
 * holds the same number.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum OpenTextAppearance {
  @SerializedName("0")
  TEXT_FIELD(0),
  @SerializedName("1")
  PARAGRAPH(1),
  @SerializedName("2")
  ESSAY(2);

  private final int value;

  OpenTextAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
