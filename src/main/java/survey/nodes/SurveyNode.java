package survey.nodes;

import com.brabelia.mobilesdk.surveyengine.ItemType;

/**
 * Base survey element
 */
public class SurveyNode {

    /**
     * Node id
     */
    @mf.b_2("id") private String id;

    /**
     * Node type
     */
    @mf.b_2("t") private ItemType nodeType;

    /**
     * Id and type have no setters and are read-only through this class.
     */
    public final String getId() {
        return id;
    }

    public final ItemType getNodeType() {
        return nodeType;
    }
}
