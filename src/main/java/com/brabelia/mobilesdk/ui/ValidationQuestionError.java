package com.brabelia.mobilesdk.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a ValidationError code with its display message; neither may be null.
 */
public final class ValidationQuestionError {
  private final ValidationError code;
  private final String message;

  public ValidationQuestionError(ValidationError code, String message) {
    Intrinsics.checkNotNullParameter(code, "code");
    Intrinsics.checkNotNullParameter(message, "message");

    this.code = code;
    this.message = message;
  }

  public final ValidationError getCode() {
    return this.code;
  }

  public final String getMessage() {
    return this.message;
  }
}
