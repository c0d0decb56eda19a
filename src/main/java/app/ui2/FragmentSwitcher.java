/*
 * Runs fragment transactions in a single container for one fragment manager. It can replace the
 * shown fragment, with a slide direction set by the navigation direction, or remove a dialog
 * fragment, with an optional slide. The manager sits in a delegate keyed by a property reference
 * that the static block builds once, and the constructor stores it there before either method
 * reads it. Both methods return without doing anything when the manager is null, and both commit
 * with reordering allowed.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;

import kotlin.reflect.KProperty;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import delegates.DelegateHolder;

import ui.dialog2.BaseDialogWrapperFragment;

public final class FragmentSwitcher {

    /**
     * Slot 0 holds the fragmentManager property reference, which every delegate read and write
     * uses.
     */
    public static final KProperty[] $$delegatedProperties;
    public final int containerId;
    public final DelegateHolder fragmentManager$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(FragmentSwitcher.class), "fragmentManager",
                "getFragmentManager()Landroidx/fragment/app/FragmentManager;");
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public FragmentSwitcher(FragmentManager _fragmentManager, int _containerId) {
        containerId = _containerId;
        // Delegate that backs the fragmentManager property
        fragmentManager$delegate = new DelegateHolder((Object) null);
        // Writing through the delegate with the same reference lets getFragmentManager read the
        // manager back.
        fragmentManager$delegate.setValue($$delegatedProperties[0], _fragmentManager);
    }

    public final FragmentManager getFragmentManager() {
        return (FragmentManager) fragmentManager$delegate.getValue($$delegatedProperties[0]);
    }

    /**
     * Removes the given dialog fragment in one committed transaction, and withAnim adds the dialog
     * slide pair.
     */
    public final void showDialog(BaseDialogWrapperFragment dialog, boolean withAnim) {
        FragmentManager fragmentManager = getFragmentManager();
        // With no manager no transaction starts, so the call has no effect.
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animations apply only to operations added after them, so they are set before the
        // dialog is removed.
        if (withAnim) {
            transaction.setCustomAnimations(R.anim.dialog_slide_in, R.anim.dialog_slide_out);
        }
        transaction.remove(dialog);
        transaction.setReorderingAllowed(true);
        // commit schedules the transaction to run later on the main thread rather than running it
        // at once.
        transaction.commit();
    }

    public final void replaceFragment(Fragment fragment, boolean withAnim, boolean isNavigateNext) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (withAnim) {
            int enter;
            int exit;
            // Slide direction follows the navigation direction
            if (isNavigateNext) {
                enter = R.anim.enter_from_right;
                exit = R.anim.exit_to_left;
            }
            else {
                enter = R.anim.enter_from_left;
                exit = R.anim.exit_to_right;
            }
            // For example, isNavigateNext set to true makes the new fragment enter from the right
            // while the old one exits to the left.
            transaction.setCustomAnimations(enter, exit);
        }
        // Replace removes whatever fragments sit in containerId and adds the given one.
        transaction.replace(containerId, fragment);
        transaction.setReorderingAllowed(true);
        transaction.commit();
    }
}
