/*
 * Holds SurveyMessage lists grouped by string key in insertion order; callers add and read through
 * the public map directly.
 */
package app.survey2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import binding.TabBarBinding;

/**
 * ValidationMessages
 * ------------------
 * Stores engine messages grouped by key.
 */
public final class ValidationMessages extends TabBarBinding {
    public Map<String,List<SurveyMessage>> messagesByQuestion = new LinkedHashMap<String, List<SurveyMessage>>();

    public ValidationMessages() {
        super(3);
    }
}
