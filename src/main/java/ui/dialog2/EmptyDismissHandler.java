package ui.dialog2;

import app.logging.Logging;

// Posted on dismiss so the handler queue does not keep the dialog fragment alive
public final class EmptyDismissHandler implements Runnable {
    /**
     * A single shared instance, so posting it keeps no reference to any fragment.
     */
    public static final ui.dialog2.EmptyDismissHandler INSTANCE = new ui.dialog2.EmptyDismissHandler();

    @Override
    public final void run() {
        int defaultIndex = BaseDialogFragment.DEFAULT_INDEX;
        Logging.instance.log("[DialogFragment] Empty Handler to resolve DialogFragment leak: OnDismiss");
    }
}
