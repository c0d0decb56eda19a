/*
 * Declarator model that adds an id, read from the JSON key "declId", to the inherited code and
 * type.
 */
package survey.template;

import com.google.gson.annotations.SerializedName;

public final class DeclaratorEntry extends BaseDeclarator {

    @SerializedName("declId")
    private String declaratorId;

    public final String getDeclaratorId() {
        return this.declaratorId;
    }
}
