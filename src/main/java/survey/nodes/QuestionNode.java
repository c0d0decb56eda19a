/*
 * Reference to a question by id, with an optional title and body text, and an item source passed
 * up to TypedNode. The constructor stores the given lists as they are. The title and text getters
 * turn a null list into an empty one, so callers can iterate without null checks.
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.surveyengine.ItemSource;

import java.util.Collections;
import java.util.List;

/**
 * Reference to a question by its id
 */
public final class QuestionNode extends TypedNode {

    /**
     * Id of the referenced question
     */
    @SerializedName("qid") private final String questionId;

    /**
     * Title, may be null
     */
    @SerializedName("title") private final List<TextItem> _title;

    /**
     * Text body, may be null
     */
    @SerializedName("text") private final List<TextItem> _text;

    public QuestionNode(
        final ItemSource questionType,
        final String questionId,
        final List<TextItem> title,
        final List<TextItem> text
    ) {
        super(questionType);

        // The id is stored without checks, so null or empty ids pass through to getQuestionId.
        this.questionId = questionId;

        this._title = title;
        this._text = text;
    }

    public final String getQuestionId() {
        return questionId;
    }

    /**
     * Collections.emptyList() is immutable, so adding to the result when the text was null throws
     * UnsupportedOperationException.
     */
    public final List<TextItem> getText() {
        return _text == null ? Collections.emptyList() : _text;
    }

    /**
     * Same null handling as getText: a missing title reads as an empty list.
     */
    public final List<TextItem> getTitle() {
        return _title == null ? Collections.emptyList() : _title;
    }
}
