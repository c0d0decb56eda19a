/*
 * Builds a table's runtime description from a parsed TableSpec by copying its id, text lists and
 * specifier flags. It is later bound to a declarator id and, when the bound node is a question, to
 * that question's loop qualifiers and data type.
 */
package survey.template;

import com.brabelia.mobilesdk.surveyengine.PageVisibility;

import java.util.ArrayList;
import java.util.List;

import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;
import survey.nodes.TextItem;

public final class TableDescriptor {
    
    /**
     * Empty until bindDeclaratorId runs; labels and mode likewise keep these defaults unless the
     * bound node is a QuestionDefinition.
     */
    public String declaratorId = "";

    public List<String> labels = new ArrayList<>();
    
    public PageVisibility mode = PageVisibility.NORMAL;

    public final int tableId;
    public final List<TextItem> titles;
    public final List<TextItem> texts;
    public final List<TextItem> instructions;

    public final int specifierFlags;

    public List<? extends BaseDeclarator> children;

    public TableDescriptor(TableSpec spec) {
        this.tableId = spec.getTableId();
        this.titles = spec.getTitle();
        this.texts = spec.getText();
        this.instructions = spec.getInstruction();
        this.specifierFlags = spec.getSpecifiers();
        // Children start as an empty list and are not filled from the spec.
        this.children = new ArrayList<>();
    }

    public final void bindDeclaratorId(SurveyNode node, String declaratorId) {
        this.declaratorId = declaratorId;
        if (node instanceof QuestionDefinition) {
            this.labels = ((QuestionDefinition)node).getLoopQualifiers();
            this.mode = ((QuestionDefinition)node).getDataType();
        }
    }
}
