/*
 * Touch listener that hides the soft keyboard of the SsoSelectFragment's activity on every touch.
 */
package dashboard;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtilsKt;

public final class KeyboardHideTouchListener implements View.OnTouchListener {

   public final SsoSelectFragment fragment;

   public KeyboardHideTouchListener(SsoSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ViewUtilsKt.hideKeyboard(activity);
      // Returning false leaves the touch unconsumed, so the touched view still receives and
      // handles it normally.
      return false;
   }
}
