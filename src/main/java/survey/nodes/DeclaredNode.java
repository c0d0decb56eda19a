/*
 * Survey node that carries a table descriptor under the JSON key "decl". When onJsonPostProcess
 * runs, it binds that descriptor to this node and its id. isAutoIncrement tests one bit of the
 * descriptor's specifier flags.
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.core.framework.JsonPostProcessable;
import com.brabelia.mobilesdk.surveyengine.AnswerFlags;

import survey.template.TableDescriptor;

/**
 * Node with a declarator
 */
public final class DeclaredNode extends SurveyNode implements JsonPostProcessable {

    @SerializedName("decl") private TableDescriptor declarator;

    /**
     * Only bit 0x2000 counts, so flags 0x2001 give true and 0x0001 give false.
     */
    public final boolean isAutoIncrement() {
        AnswerFlags autoIncrement = AnswerFlags.AUTO_INCREMENT;
        // 0x2000 is the AUTO_INCREMENT bit of the specifier flags
        return (declarator.specifierFlags & 0x2000) != 0;
    }

    public final TableDescriptor getDeclarator() {
        return declarator;
    }

    @Override
    public void onJsonPostProcess() {
        declarator.bindDeclaratorId(this, getId());
    }
}
