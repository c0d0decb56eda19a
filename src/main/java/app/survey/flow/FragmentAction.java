/*
 * Gson-mapped action holding one fragment id from "fid", which is 0 when the key is absent.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class FragmentAction extends ActionInfo {
    @SerializedName("fid")
    private int fragmentId;

    public final int getFragmentId() {
        return fragmentId;
    }
}
