package com.brabelia.mobilesdk.ui;

import serialization.Code;

public enum OpenTextAppearance {
  @Code("0")
  TEXT_FIELD(0),
  @Code("1")
  PARAGRAPH(1),
  @Code("2")
  ESSAY(2);

  private final int value;

  OpenTextAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
