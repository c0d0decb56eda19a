/*
 * Gson model for a table definition read from short JSON keys: "tid" for the id, "t" for the group
 * mode, "title", "text" and "inst" for text lists, and "spec" for integer specifiers.
 */
package survey.template;

import com.brabelia.mobilesdk.surveyengine.GroupMode;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import survey.nodes.TextItem;

public final class TableSpec {

    @SerializedName("tid")
    private int tableId;

    @SerializedName("t")
    private GroupMode type;

    @SerializedName("title")
    private List<TextItem> title;

    @SerializedName("text")
    private List<TextItem> text;
    
    @SerializedName("inst")
    private List<TextItem> instruction;

    /**
     * Read as a plain int and copied unchanged into TableDescriptor.specifierFlags; a missing key
     * leaves it at 0.
     */
    @SerializedName("spec")
    private int specifiers;

    public final List<TextItem> getInstruction() {
        return this.instruction;
    }

    public final int getSpecifiers() {
        return this.specifiers;
    }

    public final int getTableId() {
        return this.tableId;
    }

    public final List<TextItem> getText() {
        return this.text;
    }

    public final List<TextItem> getTitle() {
        return this.title;
    }

    public final GroupMode getType() {
        return this.type;
    }
}
