/*
 * Gson-mapped action holding a status string from key "s", left null when absent.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class StatusAction extends ActionInfo {
    @SerializedName("s")
    private String status;

    public final String getStatus() {
        return status;
    }
}
