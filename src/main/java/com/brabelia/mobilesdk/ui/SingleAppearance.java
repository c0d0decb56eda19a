package com.brabelia.mobilesdk.ui;

import serialization.Code;

public enum SingleAppearance {
  @Code("0")
  RADIO_BUTTON(0),
  @Code("1")
  ANSWER_BUTTONS(1),
  @Code("2")
  DROP_DOWN(2),
  @Code("3")
  SLIDER(3),
  @Code("4")
  HORIZONTAL_RATING_SCALE(4),
  @Code("5")
  STAR_RATING(5),
  @Code("6")
  GRID_BARS(6);

  private final int value;

  SingleAppearance(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
