package dashboard;

import x0.s_2;

/**
 * Adds nothing to s_2; all behavior is inherited from it.
 */
public final class EmptyHomeFragment extends s_2 {
}
