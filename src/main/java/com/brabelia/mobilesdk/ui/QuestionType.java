/*
 * Declaration order sets the ordinals, from INFO at 0 to NOT_SUPPORTED at 5.
 */
package com.brabelia.mobilesdk.ui;

/**
 * The kind of a question on a survey page, which picks the view that renders it.
 */
public enum QuestionType {
    INFO,
    SINGLE,
    MULTI,
    TEXT,
    NUMERIC,
    NOT_SUPPORTED
}
