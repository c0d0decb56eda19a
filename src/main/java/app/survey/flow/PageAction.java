/*
 * Gson-mapped action carrying a TypedNode page from the key "p", which is null when absent.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;
import survey.nodes.TypedNode;

public final class PageAction extends ActionInfo {
    @SerializedName("p")
    private TypedNode page;

    public final TypedNode getPage() {
        return page;
    }
}
