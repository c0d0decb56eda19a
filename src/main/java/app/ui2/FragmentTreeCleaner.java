/*
 * Walks a fragment manager tree depth first, dismissing every fragment of the base dialog type and
 * then descending into the child manager of each added fragment. It also exposes a shared switcher
 * field and a singleton instance.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog2.BaseDialogFragment;

public final class FragmentTreeCleaner {

    public static FragmentSwitcher switcher;
    public static final FragmentTreeCleaner INSTANCE = new FragmentTreeCleaner();

    // Dismisses dialogs in this manager and, recursively, in all child managers
    public final void dismissDialogs(FragmentManager manager) {
        // A null manager ends the recursion for that branch.
        if (manager == null) {
            return;
        }
        List<Fragment> fragments = manager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "manager.fragments");
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseDialogFragment) {
               ((BaseDialogFragment) fragment).removeAndDismiss();
            }
            // getChildFragmentManager throws for a fragment with no host, so only added fragments
            // are descended into.
            if (fragment.isAdded()) {
                dismissDialogs(fragment.getChildFragmentManager());
            }
        }
    }

}
