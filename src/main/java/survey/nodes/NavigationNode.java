package survey.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Node describing a navigation operation
 */
public final class NavigationNode extends TypedNode {

    /**
     * Title shown to the user
     */
    @SerializedName("title") private List<TextItem> title;

    /**
     * Type of navigation operation
     */
    @SerializedName("nav") private int navigationType;

    /**
     * Identifier of the state to return to
     */
    @SerializedName("retId") private int returnStateId;

    /**
     * Ids of the questions of the operation
     */
    @SerializedName("q") private List<String> questions;

    /**
     * navigationType and returnStateId are 0 when never set.
     */
    public final int getNavigationType() {
        return navigationType;
    }

    public final List<String> getQuestions() {
        return questions;
    }

    public final int getReturnStateId() {
        return returnStateId;
    }

    public final List<TextItem> getTitle() {
        return title;
    }

    /**
     * The type is left null. Because this constructor is protected in a final class, only code in
     * this package can reach it.
     */
    protected NavigationNode() {
        super(null);
    }
}
