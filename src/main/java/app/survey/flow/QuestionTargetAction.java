/*
 * Gson-mapped action carrying one question id read from "qid", null if the key is missing.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class QuestionTargetAction extends ActionInfo {
    @SerializedName("qid")
    private String questionId;

    public final String getQuestionId() {
        return questionId;
    }
}
