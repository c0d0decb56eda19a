package com.brabelia.mobilesdk.ui;

import serialization.Code;

public enum NumericAppearance {
  @Code("0")
  NUMERIC_FIELD(0),
  @Code("1")
  NUMERIC_SLIDER(1);
  private final int value;

  NumericAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
