/*
 * One View.OnTouchListener class serves three owners, and the constructor chosen sets both kind
 * and owner. onTouch branches on kind and casts owner to the matching type. Kind 0 passes the
 * event to an invite view's gesture detector and returns its result. The other kinds perform a
 * side effect and return false, so the touch still reaches the view.
 */
package app.sdk.content;

import android.view.MotionEvent;
import android.view.View;

import app.background.DashboardSearchDrawerPage;

import com.fenlanor.platform.ui.inputs.TextFieldView;

import dashboard.ServerSelectFragment;

import app.ui.views.CalendarStyle;

import util.ViewUtilsKt;

public final class SdkTouchListener implements View.OnTouchListener {
    // 0: invite view gestures, 1: clears the server field focus, 2: hides the keyboard
    public final int kind;
    /**
     * Typed as Object. Each constructor pairs it with one kind, and the casts in onTouch hold only
     * while kind and owner stay in step.
     */
    public final Object owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                androidx.core.view.GestureDetectorCompat gestureDetector = ((SdkInviteView) this.owner).gestureDetector;
                return gestureDetector.onTouchEvent(motionEvent);
            case 1:
                CalendarStyle calendarStyle = ((ServerSelectFragment) this.owner).getBinding();
                // Throws if the fragment's binding is null when the touch arrives.
                kotlin.jvm.internal.Intrinsics.checkNotNull(calendarStyle);
                ((TextFieldView) calendarStyle.txtCustomUrl).clearFocus();
                return false;
            // Any kind other than 0 or 1 lands here; only the third constructor produces one, with
            // kind 2.
            default:
                DashboardSearchDrawerPage dashboardSearchDrawerPage = (DashboardSearchDrawerPage) this.owner;
                DashboardSearchDrawerPage.Holder companion = DashboardSearchDrawerPage.Holder;
                // requireActivity throws if the page is not attached to an activity.
                androidx.fragment.app.FragmentActivity activity = dashboardSearchDrawerPage.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ViewUtilsKt.hideKeyboard(activity);
                return false;
        }
    }

    public SdkTouchListener(SdkInviteView sdkInviteView) {
        this.kind = 0;
        this.owner = sdkInviteView;
    }

    public SdkTouchListener(ServerSelectFragment serverSelectFragment) {
        this.kind = 1;
        this.owner = serverSelectFragment;
    }

    public SdkTouchListener(DashboardSearchDrawerPage dashboardSearchDrawerPage) {
        this.kind = 2;
        this.owner = dashboardSearchDrawerPage;
    }
}
