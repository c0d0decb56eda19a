/*
 * Watches window insets to tell whether the soft keyboard is up, posting keyboardWillShow or
 * keyboardWillHide events. It then hands on insets whose bottom no longer includes the keyboard.
 * Each pass first lets the decor view apply the insets and derives a bottom offset from the system
 * and stable insets. It posts an event only when that offset differs from the previous one, then
 * rebuilds the insets with a capped bottom value.
 */
package app.ui.widgets;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.logging.Logging;

import messaging.MessageEvent;

public final class KeyboardInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * -1 cannot equal a computed offset built from non-negative inset values, so the first pass
     * posts an event.
     */
    public int lastOffset = -1;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View decorView, WindowInsetsCompat insets) {
        int offset;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decorView, "decorView");
        // The decor view's own inset handling runs first; every later value comes from what it
        // returns.
        WindowInsetsCompat result = WindowInsetsCompat.toWindowInsetsCompat(decorView.onApplyWindowInsets(insets.toWindowInsets()));
        Insets systemWindowInset = result.getSystemWindowInsets();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(systemWindowInset, "result.systemWindowInsets");
        Insets stableInset = result.getStableInsets();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stableInset, "result.stableInsets");
        // Offset is systemWindowInset.bottom minus stableInset.bottom, e.g. 900 - 126 = 774; when the system
        // value is smaller it is used alone.
        if (systemWindowInset.bottom >= stableInset.bottom) {
            offset = systemWindowInset.bottom - stableInset.bottom;
        } else {
            offset = systemWindowInset.bottom;
        }
        Logging.instance.logBug("[Keyboard] Start: systemWindowInset=" + systemWindowInset + ", stableInset=" + stableInset);
        // Events go out only on a change, so repeated inset passes with the same offset post
        // nothing.
        if (offset != this.lastOffset) {
            this.lastOffset = offset;
            Logging.instance.logBug(kotlin.jvm.internal.Intrinsics.stringPlus("[Keyboard] Offset difference: ", offset));
            // Offsets above 200 are reported as the keyboard showing, with the offset as payload;
            // anything up to 200 posts keyboardWillHide.
            if (offset > 200) {
                MessageEvent.keyboardWillShow.post("", offset);
            } else {
                MessageEvent.triggerDefault$default(MessageEvent.keyboardWillHide, null, 1);
            }
        }
        // The builder picks the platform's own insets builder for the running SDK level.
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(result);
        // Rebuilds the insets with the bottom value capped at the stable inset's bottom, keeping the
        // other three from result.
        builder.setSystemWindowInsets(Insets.of(result.getSystemWindowInsetLeft(), result.getSystemWindowInsetTop(), result.getSystemWindowInsetRight(), Math.min(result.getSystemWindowInsetBottom(), result.getStableInsets().bottom)));
        // With a system bottom of 900 and a stable bottom of 126, the returned bottom is 126, so
        // views below see the stable inset rather than the keyboard height.
        WindowInsetsCompat build = builder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "Builder(this)\n            .setSystemWindowInsets(\n                Insets.of(\n                    systemWindowInsetLeft,\n                    systemWindowInsetTop,\n                    systemWindowInsetRight,\n                    min(systemWindowInsetBottom, stableInsetBottom)\n                )\n\n            ).build()");
        Logging.instance.logInfo("[Keyboard] End: offset=" + offset + ", systemWindowInsets=" + build.getSystemWindowInsets());
        return build;
    }
}
