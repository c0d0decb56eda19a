/*
 * Two getters: the node type as a QuestionType and the id as a plain string.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.QuestionType;

/**
 * One question of a survey page as the host renders it: its node id and kind.
 */
public interface Question {
    QuestionType getNodeType();

    String getId();
}
