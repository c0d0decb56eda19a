/*
 * Counterpart of BarHideListener with the same start handling, incrementing bar.j0. Its end
 * callback, also reached after a cancel, calls BottomAppBar.w(bar) and then sets e0 to null
 * instead of f0.
 */
package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BarShowListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarShowListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.j0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.w(bar);
        bar.e0 = null;
    }
}
