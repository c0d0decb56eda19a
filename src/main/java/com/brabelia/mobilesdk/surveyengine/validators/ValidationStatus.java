/*
 * Numeric check outcomes: not numeric, precision error, scale error, or OK.
 */
package com.brabelia.mobilesdk.surveyengine.validators;

public enum ValidationStatus {
  NOT_NUMERIC,
  PRECISION_ERROR,
  SCALE_ERROR,
  OK
}
