/*
 * Builds a message by filling placeholders from a parameter map. setTemplate and setParameter
 * return this, so the calls chain before build.
 */
package templates;

import java.util.LinkedHashMap;
import java.util.Map;

import survey.engine.SurveyState;

/**
 * A localized message with '^'-delimited placeholders: every second segment of the template is a
 * parameter name, replaced by its value. For example "At most ^MAX_SIZE^ characters" with
 * MAX_SIZE=10 builds "At most 10 characters". A parameter without a value adds nothing.
 */
public final class MessageTemplate {
    /**
     * Empty by default, so build before setTemplate gives empty text.
     */
    private String template = "";
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public MessageTemplate(SurveyState surveyState) {
    }

    public MessageTemplate setTemplate(String template) {
        this.template = template;
        return this;
    }

    public MessageTemplate setParameter(String name, String value) {
        // A later value for the same name replaces the earlier one.
        parameters.put(name, value);
        return this;
    }

    public String build() {
        StringBuilder result = new StringBuilder();
        // The -1 limit keeps trailing empty parts, so "a^X^" splits into "a", "X" and an empty
        // part.
        String[] parts = template.split("\\^", -1);
        for (int i = 0; i < parts.length; i++) {
            // Odd indexes are names, so with an odd number of '^' the text after the last one is
            // looked up as a name: "50^%" looks up "%".
            String part = i % 2 != 0 ? parameters.get(parts[i]) : parts[i];
            if (part != null) {
                result.append(part);
            }
        }
        return result.toString();
    }
}
