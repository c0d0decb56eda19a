/*
 * FloatingActionButton.a_2 callback whose a method first sets the button's X translation to
 * bar.A(offset). It then passes fab.m a second a_2, along with true, whose b method calls
 * BottomAppBar.w(bar).
 */
package ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslationCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int offset;

    public FabTranslationCallback(BottomAppBar bar, int offset) {
        this.bar = bar;
        this.offset = offset;
    }

    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.A(offset));

        fab.m(new FloatingActionButton.a_2() {
            @Override
            public void b(FloatingActionButton fab) {
                BottomAppBar.w(bar);
            }
        }, true);
    }
}
