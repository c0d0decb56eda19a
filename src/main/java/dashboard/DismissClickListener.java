/*
 * Stateless dialog button listener that closes the dialog whichever button fired it. Because it
 * keeps no state, the single INSTANCE can be reused for any dialog.
 */
package dashboard;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DashboardWebViewFragment.Companion companion = DashboardWebViewFragment.Companion;
        dialog.dismiss();
    }
}
