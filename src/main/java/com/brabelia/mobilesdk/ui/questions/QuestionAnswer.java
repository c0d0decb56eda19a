/*
 * Holds one answer option of a choice question: its code, its display text, whether it is a group
 * header, and, for a header, the answers nested under it.
 */
package com.brabelia.mobilesdk.ui.questions;

import java.util.ArrayList;
import java.util.List;

public final class QuestionAnswer {

    private final String code;
    private final QuestionText text;
    private final boolean isHeader;
    /**
     * Starts empty and is filled only through the add method, so a plain answer normally keeps an
     * empty list.
     */
    private List<QuestionAnswer> currentAnswers;

    public final String getCode() {
        return code;
    }

    public final QuestionText getText() {
        return text;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public final List<QuestionAnswer> getAnswers() {
        return currentAnswers;
    }

    public final boolean isHeader() {
        return isHeader;
    }

    /**
     * Appends to this answer's nested list without any check for duplicates or for whether this
     * answer is a header.
     */
    public final void add$mobilesdk_release(QuestionAnswer answer) {
        currentAnswers.add(answer);
    }

    public QuestionAnswer(String code, QuestionText text, boolean isHeader) {
        this.code = code;
        this.text = text;
        this.isHeader = isHeader;
        this.currentAnswers = new ArrayList<>();
    }

    // Creates an answer that is not a group header.
    public QuestionAnswer(String code, QuestionText text) {
        this(code, text, false);
    }
}
