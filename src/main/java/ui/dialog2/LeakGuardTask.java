/*
 * Runnable whose instances differ only by kind. BaseDialogFragment.onCreate posts CREATE_LOG, kind
 * 0, which logs the onCreate message; CLEANUP, kind 1, returns without doing anything when run.
 */
package ui.dialog2;

import app.logging.Logging;

public final class LeakGuardTask implements Runnable {
    public static final ui.dialog2.LeakGuardTask CREATE_LOG = new ui.dialog2.LeakGuardTask(0);
    public static final ui.dialog2.LeakGuardTask CLEANUP = new ui.dialog2.LeakGuardTask(1);
    /**
     * Set once in the constructor; any value other than 0 makes run do nothing.
     */
    public final int kind;

    @Override
    public final void run() {
        // Kind 0 logs the onCreate message. Any other kind returns.
        switch(this.kind) {
            case 0:
            int defaultIndex = BaseDialogFragment.DEFAULT_INDEX;
                Logging.instance.log("[DialogFragment] Empty Handler to resolve DialogFragment leak: onCreate");
                return;
            default:
                return;
        }
    }

    public LeakGuardTask(int kind) {
        this.kind = kind;
    }
}
