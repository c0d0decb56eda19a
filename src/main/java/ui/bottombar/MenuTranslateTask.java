/*
 * Runnable that sets the action menu's X translation to bar.z(menuView, offset, animate). Because
 * z is called inside run, a posted task uses the bar's state at the time it runs, not when it was
 * built.
 */
package ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuTranslateTask implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public MenuTranslateTask(BottomAppBar bar, final ActionMenuView actionMenu, final int menuOffset,
                             final boolean animateMenu) {
        this.bar = bar;
        menuView = actionMenu;
        offset = menuOffset;
        animate = animateMenu;
    }

    @Override
    public void run() {
        menuView.setTranslationX(bar.z(menuView, offset, animate));
    }
}
