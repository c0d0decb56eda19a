/*
 * Animator listener that holds a BottomAppBar; its only override is the start callback, which does
 * not read the bar field.
 */
package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BarStartListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarStartListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
