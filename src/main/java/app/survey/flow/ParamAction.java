/*
 * Gson-mapped action holding a PageFlag read from key "p", the same key name that PageAction maps
 * to a different type.
 */
package app.survey.flow;

import com.brabelia.mobilesdk.surveyengine.PageFlag;
import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class ParamAction extends ActionInfo {
    @SerializedName("p")
    private PageFlag param;

    public final PageFlag getParam() {
        return param;
    }
}
