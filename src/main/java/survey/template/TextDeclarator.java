package survey.template;

import java.util.List;

import mf.b_2;

import survey.nodes.TextItem;

/**
 * Declarator that also carries text items under the "text" tag.
 */
public class TextDeclarator extends BaseDeclarator {

    @b_2("text")
    private List<TextItem> text;

    public final List<TextItem> getText() {
        return this.text;
    }
}
