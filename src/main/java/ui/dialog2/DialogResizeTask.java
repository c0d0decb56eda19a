/*
 * Runnable posted on a configuration change that sets the dialog window to full width and to the
 * given height, then calls onDismiss on the fragment's base container.
 */
package ui.dialog2;

import android.app.Dialog;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class DialogResizeTask implements Runnable {
    public final BaseDialogFragment fragment;
    public final int height;

    public DialogResizeTask(BaseDialogFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public final void run() {
        BaseDialogFragment fragment = this.fragment;
        int height = this.height;
        int defaultIndex = BaseDialogFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Dialog dialog = fragment.getDialog();
        Dialog resizableDialog;
        // A missing dialog, or one that is not a ResizableDialog, skips the resize, but the
        // container call at the end still runs.
        if(dialog instanceof ResizableDialog) {
            resizableDialog = (ResizableDialog)dialog;
        } else {
            resizableDialog = null;
        }

        if(resizableDialog != null) {
            // heights below 50 fall back to match_parent
            if(height < 50) {
                // Example: 40 becomes -1, so the window fills the height, while 600 is used
                // unchanged.
                height = -1;
            }

            Window window = resizableDialog.getWindow();
            if(window != null) {
                window.setLayout(-1, height);
            }
        }

        // This runs whether or not a window was resized, and it throws if the fragment's container
        // was never set.
        fragment.getBaseDialogContainer().onDismiss();
    }
}
