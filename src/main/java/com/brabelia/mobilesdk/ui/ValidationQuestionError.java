/*
 * Immutable pair of a CheckType code and its message for a question validation error; the
 * constructor rejects null for either value.
 */
package com.brabelia.mobilesdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesdk.surveyengine.CheckType;

public final class ValidationQuestionError {
  private final CheckType code;
  private final String message;

  public ValidationQuestionError(CheckType code, String message) {
    Intrinsics.checkNotNullParameter(code, "code");
    Intrinsics.checkNotNullParameter(message, "message");

    this.code = code;
    this.message = message;
  }

  public final CheckType getCode() {
    return this.code;
  }

  public final String getMessage() {
    return this.message;
  }
}
