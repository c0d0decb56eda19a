/*
 * Declarator model that adds a list of text items, read from the JSON key "text", to the inherited
 * code and type.
 */
package survey.template;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import survey.nodes.TextItem;

public class TextDeclarator extends BaseDeclarator {

    @SerializedName("text")
    private List<TextItem> text;

    public final List<TextItem> getText() {
        return this.text;
    }
}
