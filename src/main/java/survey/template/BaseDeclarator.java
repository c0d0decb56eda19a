package survey.template;

import com.brabelia.mobilesdk.surveyengine.AnswerRole;

import mf.b_2;

/**
 * Common code and role shared by all declarators. Subclasses add an id or text.
 */
public class BaseDeclarator {

    @b_2("c")
    private String code;

    @b_2("t")
    private AnswerRole type;

    public final String getCode() {
        return this.code;
    }

    public final AnswerRole getType() {
        return this.type;
    }

}
