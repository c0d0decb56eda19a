package com.brabelia.mobilesdk.ui;

import serialization.Code;

public enum MultiAppearance {
  @Code("0")
  CHECK_BOXES(0),
  @Code("1")
  ANSWER_BUTTONS(1);

  private final int value;

  MultiAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
