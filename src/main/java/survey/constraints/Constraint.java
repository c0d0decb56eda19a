package survey.constraints;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import mf.b_2;

/**
 * Base for every validation constraint. It holds only the type, and subclasses add their own
 * limits.
 */
public class Constraint {
    @b_2("t")
    private ValidationType type;

    public final ValidationType getType() {
        return type;
    }
}
