/*
 * Animator listener for a BottomAppBar. On start it increments the bar's j0. On end, which Android
 * also calls after a cancel, it calls BottomAppBar.w(bar) and then sets f0 to null.
 */
package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BarHideListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarHideListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.j0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.w(bar);
        bar.f0 = null;
    }
}
