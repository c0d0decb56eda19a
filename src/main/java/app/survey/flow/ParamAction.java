package app.survey.flow;

import com.brabelia.mobilesdk.surveyengine.PageFlag;
import json.Code;
import app.survey.model.ActionInfo;

/**
 * Nothing here assigns param, so it stays null unless filled from outside.
 */
public final class ParamAction extends ActionInfo {
    @Code("p")
    private PageFlag param;

    public final PageFlag getParam() {
        return param;
    }
}
