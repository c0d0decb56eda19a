package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.surveyengine.ItemType;

/**
 * Base survey element
 */
public class SurveyNode {

    /**
     * Node id
     */
    @SerializedName("id") private String id;

    /**
     * Node type
     */
    @SerializedName("t") private ItemType nodeType;

    /**
     * Id and type have no setters and are read-only through this class.
     */
    public final String getId() {
        return id;
    }

    public final ItemType getNodeType() {
        return nodeType;
    }

    /** The node type, as the engine's validators and question loader read it. */
    public final ItemType getItemType() {
        return nodeType;
    }
}
