/*
 * Base for nodes that carry an ItemSource under JSON key "t". The value can be set only through
 * the constructor and is read with getType.
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.surveyengine.ItemSource;

public class TypedNode {

    @SerializedName("t") private final ItemSource type;

    public TypedNode(final ItemSource type) {
        this.type = type;
    }

    public final ItemSource getType() {
        return type;
    }
}
