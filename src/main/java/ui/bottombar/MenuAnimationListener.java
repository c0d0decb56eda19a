/*
 * Animator listener that acts only when an animation ends without being cancelled. If the bar has
 * a nonzero pending k0_3 id, it applies that id, then shifts the action menu by running a
 * MenuTranslateTask, either posted or at once. The bar, menu view, offset and animate flag are
 * fixed at construction and handed to that task.
 */
package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuAnimationListener extends AnimatorListenerAdapter {
    /**
     * Set on cancel and never cleared, so after one cancel this listener skips its end work for
     * good. The check is needed because Android calls onAnimationEnd after onAnimationCancel.
     */
    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuOffset;
    public final boolean animateMenu;

    public MenuAnimationListener(
            BottomAppBar bar, final ActionMenuView actionMenu, final int menuOffset, final boolean animate) {
        this.bar = bar;
        menuView = actionMenu;
        this.menuOffset = menuOffset;
        animateMenu = animate;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            int menuResId = bar.k0_3;
            // A pending menu is inflated first, so the translation waits for the next layout pass.
            boolean shouldAnimateDelayed = menuResId != 0;
            if (menuResId != 0) {
                // k0_3 is set to 0 before the menu is cleared and rebuilt, so a later end callback
                // reads 0 and does not apply the same id again. For example, a nonzero id means
                // the task is posted, while 0 means it runs at once.
                bar.k0_3 = 0;
                bar.getMenu().clear();
                bar.n(menuResId);
            }

            MenuTranslateTask task =
                    new MenuTranslateTask(bar, menuView, menuOffset, animateMenu);
            if (shouldAnimateDelayed) {
                menuView.post(task);
            } else {
                task.run();
            }
        }
    }
}
