package survey.constraints;

import mf.b_2;

/**
 * Holds only a fragment id. This class exposes no accessor for it.
 */
public final class FragmentConstraint extends Constraint {
    @b_2("fid")
    private int fragmentId;
}
