package app.ui.widgets;

import android.os.Build;
import android.view.View;

import k0.w_2;

import app.logging.Logging;

import messaging.MessageEvent;

public final class KeyboardInsetsListener implements k0.l_2 {
    /**
     * Starts at -1, which no offset from non-negative insets can equal, so the first pass posts an
     * event.
     */
    public int lastOffset = -1;

    @Override
    public w_2 a(View decorView, w_2 insets) {
        int offset;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decorView, "decorView");
        w_2 result = w_2.i(decorView.onApplyWindowInsets(insets.h()));
        d0.b_2 systemWindowInset = result.a.h();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(systemWindowInset, "result.systemWindowInsets");
        d0.b_2 stableInset = result.a.g();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stableInset, "result.stableInsets");
        // Offset is systemWindowInset.d minus stableInset.d, e.g. 900 - 126 = 774; when the system
        // value is smaller it is used alone.
        if (systemWindowInset.d >= stableInset.d) {
            offset = systemWindowInset.d - stableInset.d;
        } else {
            offset = systemWindowInset.d;
        }
        Logging.instance.logBug("[Keyboard] Start: systemWindowInset=" + systemWindowInset + ", stableInset=" + stableInset);
        // Events go out only when the offset changes, so repeated passes with the same value post
        // nothing.
        if (offset != this.lastOffset) {
            this.lastOffset = offset;
            Logging.instance.logBug(kotlin.jvm.internal.Intrinsics.stringPlus("[Keyboard] Offset difference: ", offset));
            // Above 200 posts keyboardWillShow with the offset; 200 or less posts
            // keyboardWillHide.
            if (offset > 200) {
                MessageEvent.keyboardWillShow.post("", offset);
            } else {
                MessageEvent.triggerDefault$default(MessageEvent.keyboardWillHide, null, 1);
            }
        }
        w_2.d_2 builder;
        if (Build.VERSION.SDK_INT >= 30) {
            builder = new w_2.c_2(result);
        } else if (Build.VERSION.SDK_INT >= 29) {
            builder = new w_2.b_2(result);
        } else {
            builder = new w_2.a_2(result);
        }
        // Rebuilds the insets with the last value capped at the stable inset's d, keeping the
        // other three from result.
        builder.d(d0.b_2.a(result.c(), result.e(), result.d(), Math.min(result.b(), result.a.g().d)));
        w_2 build = builder.b();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "Builder(this)\n            .setSystemWindowInsets(\n                Insets.of(\n                    systemWindowInsetLeft,\n                    systemWindowInsetTop,\n                    systemWindowInsetRight,\n                    min(systemWindowInsetBottom, stableInsetBottom)\n                )\n\n            ).build()");
        Logging.instance.logInfo("[Keyboard] End: offset=" + offset + ", systemWindowInsets=" + build.a.h());
        return build;
    }
}
