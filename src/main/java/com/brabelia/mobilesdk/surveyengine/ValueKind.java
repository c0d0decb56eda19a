package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * Codes follow declaration order, with UNKNOWN as code 0.
 */
public enum ValueKind {
    @Code("0")UNKNOWN,
    @Code("1")STRING,
    @Code("2")SCRIPT;
}
