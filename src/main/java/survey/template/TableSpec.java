package survey.template;

import com.brabelia.mobilesdk.surveyengine.GroupMode;

import java.util.List;

import mf.b_2;

import survey.nodes.TextItem;

/**
 * Table definition as held in the template. Fields are tagged by short keys and only exposed
 * through getters.
 */
public final class TableSpec {

    @b_2("tid")
    private int tableId;

    @b_2("t")
    private GroupMode type;

    @b_2("title")
    private List<TextItem> title;

    @b_2("text")
    private List<TextItem> text;
    
    @b_2("inst")
    private List<TextItem> instruction;

    /**
     * Passed unchanged into TableDescriptor.specifierFlags.
     */
    @b_2("spec")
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
