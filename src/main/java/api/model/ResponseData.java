/*
 * Immutable response record whose fields Gson maps to the PascalCase JSON keys named in each
 * annotation. It bundles respondent and response ids, three string-to-string maps, an optional
 * program scenario, an interview history list and an interview id.
 */
package api.model;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ResponseData {

    @SerializedName("RespondentId")
    private final int respondentId;

    @SerializedName("ResponseId")
    private final int responseId;

    @SerializedName("RespondentValues")
    private final Map<String, String> respondentValues;

    @SerializedName("ResponseValues")
    private final Map<String, String> responseValues;

    @SerializedName("ResponseControlValues")
    private final Map<String, String> responseControlValues;

    @SerializedName("DigitalFeedbackContext")
    private final ProgramScenario digitalFeedbackContext;

    @SerializedName("InterviewHistory")
    private final List<String> interviewHistory;

    @SerializedName("InterviewId")
    private final int interviewId;

    public ResponseData(int respondentId,
                        int responseId,
                        Map<String, String> respondentValues,
                        Map<String, String> responseValues,
                        Map<String, String> responseControlValues,
                        ProgramScenario digitalFeedbackContext,
                        List<String> interviewHistory,
                        int interviewId) {
        // Only the three value maps are checked, so the scenario and history may be null. When
        // Gson builds an instance of a class with no no-argument constructor, it skips this
        // constructor, so these checks cover only direct construction.
        Intrinsics.checkParameterIsNotNull(respondentValues, "respondentValues");
        Intrinsics.checkParameterIsNotNull(responseValues, "responseValues");
        Intrinsics.checkParameterIsNotNull(responseControlValues, "responseControlValues");
        this.respondentId = respondentId;
        this.responseId = responseId;
        // The maps are stored as given, not copied, so later changes the caller makes to them show
        // through this object.
        this.respondentValues = respondentValues;
        this.responseValues = responseValues;
        this.responseControlValues = responseControlValues;
        this.digitalFeedbackContext = digitalFeedbackContext;
        this.interviewHistory = interviewHistory;
        this.interviewId = interviewId;
    }
}
