/*
 * Keeps a focusPending flag that is checked on each window-focus change; when the window has focus
 * and the flag is set, a ViewRunnable for this view is posted if the view itself holds focus, and
 * the flag is cleared either way.
 */
package com.fenlanor.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import dashboard.ViewRunnable;
import kotlin.jvm.internal.Intrinsics;

/**
 *  An EditText that holds back a pending focus action until its window has focus again.
 */
public final class FixedKeyboardEditText extends AppCompatEditText {

    public static final int STABILITY = 0;

    public boolean focusPending;

    public FixedKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentDescription("custom_edit_text");
    }

    public final void applyPendingFocus() {
        if(hasWindowFocus() && focusPending) {
            if(isFocused()) {
                // Posting queues the runnable to run after the current focus callback returns, not
                // inside it.
                post(new ViewRunnable(this));
            }
            focusPending = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        applyPendingFocus();
    }

}
