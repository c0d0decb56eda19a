package survey.template;

import mf.b_2;

/**
 * Declarator that adds an id under the "declId" tag. The id is only read in this class.
 */
public final class DeclaratorEntry extends BaseDeclarator {

    @b_2("declId")
    private String declaratorId;

    public final String getDeclaratorId() {
        return this.declaratorId;
    }
}
