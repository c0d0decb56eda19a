package app.survey.model;

import com.brabelia.mobilesdk.surveyengine.ActionType;

import annotations.Code;

/**
 * Not final, unlike the other models. type stays null until populated.
 */
public class ActionInfo {
    @Code("t")
    private ActionType type;

    public ActionType getType() {
        return this.type;
    }
}
